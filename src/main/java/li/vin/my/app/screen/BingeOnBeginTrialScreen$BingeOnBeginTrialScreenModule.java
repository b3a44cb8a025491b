/*
 * Offers the BingeOnBeginTrialScreen itself to its component, so injected code can read the
 * screen's Device and Provider through its getters.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule {
	@NonNull private final BingeOnBeginTrialScreen screen;

	BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule(@NonNull BingeOnBeginTrialScreen screen) {
		this.screen = screen;
	}

	@PerScreen
	public BingeOnBeginTrialScreen provideScreen() {
		return screen;
	}
}
