/*
 * Offers the BingeOnPlansScreen itself to its component, so injected code reaches its Device and
 * Provider through the getters.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class BingeOnPlansScreen$BingeOnPlansScreenModule {
	@NonNull private final BingeOnPlansScreen screen;

	BingeOnPlansScreen$BingeOnPlansScreenModule(@NonNull BingeOnPlansScreen screen) {
		this.screen = screen;
	}

	@PerScreen
	public BingeOnPlansScreen provideScreen() {
		return screen;
	}
}
