/*
 * Offers the CheckConnectScreen itself to its component, so injected code can read the public
 * deviceId field.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class CheckConnectScreen$CheckConnectScreenModule {
	@NonNull private final CheckConnectScreen screen;

	CheckConnectScreen$CheckConnectScreenModule(@NonNull CheckConnectScreen screen) {
		this.screen = screen;
	}

	@PerScreen
	public CheckConnectScreen provideScreen() {
		return screen;
	}
}
