/*
 * Holds the six app-slot views of the splash screen together with the splash presenter. The
 * constructor binds the slots from the given view, then copies them in slot order into a fixed
 * six-element array so callers can loop over them.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import li.vin.my.app.R;
import li.vin.my.app.presenter.AppSplashPresenter;

public class SplashView$SplashAppsBinder {
  @Bind(R.id.splash_app_1)
  View app1;
  @Bind(R.id.splash_app_2)
  View app2;
  @Bind(R.id.splash_app_3)
  View app3;
  @Bind(R.id.splash_app_4)
  View app4;
  @Bind(R.id.splash_app_5)
  View app5;
  @Bind(R.id.splash_app_6)
  View app6;

  final View[] allApps = new View[6];
  final AppSplashPresenter presenter;

  public SplashView$SplashAppsBinder(@NonNull View view, @NonNull AppSplashPresenter presenter) {
    this.presenter = presenter;
    // Binding has to come before the array is filled, because in the other order every array entry
    // would be null.
    ButterKnife.bind(this, view);

    // Init all apps array.
    allApps[0] = app1;
    allApps[1] = app2;
    allApps[2] = app3;
    allApps[3] = app4;
    allApps[4] = app5;
    allApps[5] = app6;
  }

  /**
   * Returns the internal array itself, so a caller's writes into it are seen by every later
   * caller.
   */
  public View[] getAllApps() {
    return allApps;
  }
}
