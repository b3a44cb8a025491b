/*
 * Defines a screen tied to one activation link id, shown with the screen_create_pin layout. Its
 * scope's Dagger subcomponent is obtained from the parent scope's AppComponent, using a module
 * that offers this screen itself, so CreatePinView can read activationLinkId after injection.
 * Equals, hashCode and the scope name depend on activationLinkId alone.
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
import li.vin.my.app.view.CreatePinView;

import mortar.MortarScope;

@Layout(R.layout.screen_create_pin)
public class CreatePinScreen extends Screen {

	@NonNull public final String activationLinkId;

	public CreatePinScreen(@NonNull String activationLinkId) {
		this.activationLinkId = activationLinkId;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CreatePinScreen that = (CreatePinScreen) o;

		// String equality, so two screens built from equal ids compare equal even when they are
		// distinct objects.
		return activationLinkId.equals(that.activationLinkId);

	}

	@Override public int hashCode() {
		return activationLinkId.hashCode();
	}

	@Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
		return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
			.createPinScreenComponent(new CreatePinScreenModule(this));
	}

	@NonNull @Override protected String getScopeName() {
		// For an id with hash 7 the result is the inherited scope name followed by 7, so equal ids
		// map to the same scope.
		return super.getScopeName() + hashCode();
	}

	@PerScreen
	@Subcomponent(
		modules = {
			CreatePinScreenModule.class
		}
	)
	public interface CreatePinScreenComponent {
		void inject(CreatePinView createPinView);
	}

	@Module
	public static class CreatePinScreenModule {

		@NonNull private final CreatePinScreen screen;

		CreatePinScreenModule(@NonNull CreatePinScreen screen) {
			this.screen = screen;
		}

		@Provides
		@PerScreen
		public CreatePinScreen provideScreen() {
			return screen;
		}
	}
}
