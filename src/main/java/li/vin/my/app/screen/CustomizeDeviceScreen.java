/*
 * Describes a screen for customizing one Device, using the screen_customize_device layout. On
 * scope creation it casts the parent scope's Dagger component to AppComponent and requests a
 * customize-device subcomponent whose module supplies this screen's device to CustomizeDeviceView.
 * The Device's own equals and hashCode decide when two such screens are the same and which scope
 * name they get.
 */
package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;
import li.vin.my.app.net.Device;
import li.vin.my.app.view.CustomizeDeviceView;

import mortar.MortarScope;

@Layout(R.layout.screen_customize_device)
public class CustomizeDeviceScreen extends Screen {

	@NonNull
	final Device device;

	public CustomizeDeviceScreen(@NonNull Device device) {
		this.device = device;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CustomizeDeviceScreen that = (CustomizeDeviceScreen) o;

		return device.equals(that.device);
	}

	@Override public int hashCode() {
		return device.hashCode();
	}

	@Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
		// Throws ClassCastException if the parent scope's component is not an AppComponent.
		return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
			.customizeDeviceScreenComponent(new CustomizeDeviceScreenModule(this));
	}

	@NonNull @Override protected String getScopeName() {
		// The scope name is the inherited name plus device.hashCode(), so any change to how Device
		// hashes changes the scope name too.
		return super.getScopeName() + hashCode();
	}

	@PerScreen @Subcomponent(modules = {CustomizeDeviceScreenModule.class})
	public interface CustomizeDeviceScreenComponent {
		void inject(CustomizeDeviceView customizeDeviceView);
	}

	@Module
	public static class CustomizeDeviceScreenModule {

		@NonNull
		private final CustomizeDeviceScreen appScreen;

		CustomizeDeviceScreenModule(@NonNull CustomizeDeviceScreen appScreen) {
			this.appScreen = appScreen;
		}

		@Provides @PerScreen
		public Device provideDevice() {
			return appScreen.device;
		}
	}
}
