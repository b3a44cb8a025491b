/*
 * Supplies the Device carried by an AntiTheftScreen to that screen's component, reading the
 * screen's field again on each call.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.Device;

public class AntiTheftScreen$AntiTheftScreenModule {
	@NonNull
	private final AntiTheftScreen screen;

	AntiTheftScreen$AntiTheftScreenModule(@NonNull AntiTheftScreen screen) {
		this.screen = screen;
	}

	@PerScreen
	public Device provideDevice() {
		return screen.device;
	}
}
