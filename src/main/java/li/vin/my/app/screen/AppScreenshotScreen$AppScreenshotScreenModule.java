/*
 * Hands an AppScreenshotScreen's screenshot URL array and its selected index to the screen's
 * component. Both methods read the screen's fields on every call, and the array reference is
 * returned as held.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class AppScreenshotScreen$AppScreenshotScreenModule {
	@NonNull
	private final AppScreenshotScreen appScreen;

	AppScreenshotScreen$AppScreenshotScreenModule(@NonNull AppScreenshotScreen appScreen) {
		this.appScreen = appScreen;
	}

	@PerScreen
	public String[] provideScreenshotUrls() {
		return appScreen.screenshotUrls;
	}

	@PerScreen
	public int provideSelectedScreenshot() {
		return appScreen.selectedScreenshot;
	}
}
