/*
 * Supplies the CatalogApp held by an AppScreen to that screen's component, returning the screen's
 * field on each call.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.net.CatalogApp;

public class AppScreen$AppScreenModule {
	@NonNull
	private final AppScreen appScreen;

	AppScreen$AppScreenModule(@NonNull AppScreen appScreen) {
		this.appScreen = appScreen;
	}

	@PerScreen
	public CatalogApp provideCatalogApp() {
		return appScreen.catalogApp;
	}
}
