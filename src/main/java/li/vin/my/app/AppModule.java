/*
 * Dagger module that supplies three kinds of binding: the application Context, four named Typeface
 * bindings, and one Segues table of animated transitions between screen views. Each font is loaded
 * from a path stored in a string resource. The String constants are the @Named qualifiers that
 * injection sites must use to choose among bindings of the same type. Every provider reads the
 * single application context captured in the constructor.
 */
package li.vin.my.app;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import li.vin.appcore.TypefaceUtil;
import li.vin.appcore.mortarflow.FramePathContainerView;
import li.vin.appcore.segue.SegueFactories;
import li.vin.appcore.segue.Segues;
import li.vin.my.app.view.AntiTheftView;
import li.vin.my.app.view.AppView;
import li.vin.my.app.view.AppstoreView;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.SetVehiclePropView;
import li.vin.my.app.view.SetVehicleView;
import li.vin.my.app.view.SignInView;
import li.vin.my.app.view.SplashView;

@Module
public class AppModule {

	public static final String APP_CONTEXT       = "appContext";
	public static final String OPENSANS_BOLD     = "openSansBold";
	public static final String OPENSANS_SEMIBOLD = "openSansSemiBold";
	public static final String OPENSANS_REGULAR  = "openSansRegular";
	public static final String BEBASNEUE_REGULAR = "bebasNeueRegular";

	private final Context appContext;

	public AppModule(@NonNull Context appContext) {
		// Keeps the application context rather than the one passed in, so the module never holds
		// on to an activity. @NonNull is not enforced here, and a null argument throws a
		// NullPointerException on this call.
		this.appContext = appContext.getApplicationContext();
	}

	/**
	 * Not scoped, but every call returns the same stored context anyway.
	 */
	@Provides @Named(APP_CONTEXT)
	Context provideAppContext() {
		return appContext;
	}

	@Provides @Named(OPENSANS_BOLD) @Singleton
	Typeface provideOpenSansBold() {
		return TypefaceUtil.getTypeface(
			appContext, appContext.getString(R.string.font_path_opensans_bold)
		);
	}

	@Provides @Named(OPENSANS_SEMIBOLD) @Singleton
	Typeface provideOpenSansSemiBold() {
		return TypefaceUtil.getTypeface(
			appContext, appContext.getString(R.string.font_path_opensans_semibold)
		);
	}

	@Provides @Named(OPENSANS_REGULAR) @Singleton
	Typeface provideOpenSansRegular() {
		return TypefaceUtil.getTypeface(
			appContext, appContext.getString(R.string.font_path_opensans_regular)
		);
	}

	@Provides @Named(BEBASNEUE_REGULAR) @Singleton
	Typeface provideBebasNeueRegular() {
		return TypefaceUtil.getTypeface(
			appContext, appContext.getString(R.string.font_path_bebasneue_regular)
		);
	}

	@Provides @Singleton
	Segues provideSegues() {
		// Each entry is keyed by container class, source view and target view. putFactory covers
		// only the listed direction. For example, MainView to AppstoreView scales down, and the
		// separate reverse entry scales up.
		Segues segues = new Segues();
		segues.putFactory(
			FramePathContainerView.class, SplashView.class, MainView.class,
			SegueFactories.FADE
		);
		segues.putFactory(
			FramePathContainerView.class, MainView.class, AppstoreView.class,
			SegueFactories.SCALE_DOWN_AND_FADE
		);
		segues.putFactory(
			FramePathContainerView.class, AppstoreView.class, MainView.class,
			SegueFactories.SCALE_UP_AND_FADE
		);
		// A single bidirectional call registers HORIZONTAL_LEFT_SLIDE for navigation both ways
		// between MainView and SignInView.
		segues.putBiDirectionalFactory(
			FramePathContainerView.class, MainView.class, SignInView.class,
			SegueFactories.HORIZONTAL_LEFT_SLIDE
		);
		segues.putBiDirectionalFactory(
			FramePathContainerView.class, SetVehicleView.class, SetVehiclePropView.class,
			SegueFactories.HORIZONTAL_LEFT_SLIDE
		);
		segues.putFactory(
			FramePathContainerView.class, MainView.class, AppView.class,
			SegueFactories.SCALE_UP_AND_FADE
		);
		segues.putFactory(
			FramePathContainerView.class, AppView.class, MainView.class,
			SegueFactories.FADE
		);
		// The AntiTheftView pair is registered as two one-way entries that both use
		// VERTICAL_UP_SLIDE, rather than as one bidirectional call.
		segues.putFactory(
			FramePathContainerView.class, MainView.class, AntiTheftView.class,
			SegueFactories.VERTICAL_UP_SLIDE
		);
		segues.putFactory(
			FramePathContainerView.class, AntiTheftView.class, MainView.class,
			SegueFactories.VERTICAL_UP_SLIDE
		);
		return segues;
	}
}
