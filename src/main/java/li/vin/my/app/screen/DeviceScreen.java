/*
 * Represents a screen for a single Device, with layout screen_device. When the screen's scope
 * opens, createDaggerComponent obtains the AppComponent from the parent scope and creates a device
 * subcomponent whose module exposes this screen's device, which is then injected into DeviceView.
 * Equality, hash code and scope name all come from the Device.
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
import li.vin.my.app.view.DeviceView;

import mortar.MortarScope;

@Layout(R.layout.screen_device)
public class DeviceScreen extends Screen {

	@NonNull
	final Device device;

	public DeviceScreen(@NonNull Device device) {
		this.device = device;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final DeviceScreen that = (DeviceScreen) o;
		// Uses Device.equals, so two screens for equal devices are treated as the same screen.
		return device.equals(that.device);
	}

	@Override public int hashCode() {
		return device.hashCode();
	}

	@Override @Nullable protected Object createDaggerComponent(final Resources resources, final MortarScope parentScope) {
		return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
			.deviceScreenComponent(new DeviceScreenModule(this));
	}

	@Override @NonNull protected String getScopeName() {
		// For a device whose hashCode is -5, the name becomes the inherited name followed by -5.
		return super.getScopeName() + hashCode();
	}

	@PerScreen
	@Subcomponent(
		modules = {
			DeviceScreenModule.class
		}
	)
	public interface DeviceScreenComponent {
		void inject(final DeviceView deviceView);
	}

	@Module
	public static class DeviceScreenModule {

		@NonNull
		private final DeviceScreen appScreen;

		DeviceScreenModule(@NonNull DeviceScreen appScreen) {
			this.appScreen = appScreen;
		}

		@Provides
		@PerScreen
		public Device provideDevice() {
			// Hands back the constructor's Device unchanged, so the view sees the same object the
			// screen holds.
			return appScreen.device;
		}
	}
}
