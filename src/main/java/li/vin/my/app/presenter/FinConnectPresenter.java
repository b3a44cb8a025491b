/*
 * Presents the setup step that asks the user to connect a vehicle. While attached it is registered
 * with OttoService, shows a logo and title, and keeps the navigation drawer closed and locked.
 * onDetachedFromWindow unlocks the drawer only if onProvideTransientParams saw the user leave for
 * a screen outside SetupComplete and SetVehicle. Back presses are consumed, and onContinueClick
 * picks the next setup step from the vehicle data held by the screen.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.FinConnectScreen;
import li.vin.my.app.screen.SetOdometerScreen;
import li.vin.my.app.screen.SetVehicleScreen;
import li.vin.my.app.view.FinConnectView;
import li.vin.my.app.view.SetVehicleView;
import li.vin.my.app.view.SetupCompleteView;

public class FinConnectPresenter extends ScreenViewPresenter<FinConnectView> {
  private static final String TAG = FinConnectPresenter.class.getSimpleName();

  private final SessionManager sessionManager;
  private final ActionBarPresenter actionBarPresenter;
  private final DrawerPresenter drawerPresenter;
  private final FinConnectScreen screen;

  /**
   * Set in onProvideTransientParams and read in onDetachedFromWindow to decide whether to unlock
   * the drawer.
   */
  private boolean shouldUnlockAndOpenDrawer;

  FinConnectPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter,
                      DrawerPresenter drawerPresenter, FinConnectScreen screen) {
    this.sessionManager = sessionManager;
    this.actionBarPresenter = actionBarPresenter;
    this.drawerPresenter = drawerPresenter;
    this.screen = screen;
  }

  @Override @Nullable protected Bundle onProvideTransientParams(
          @NonNull FinConnectView view, @NonNull View eventView, Bundle bundle) {
    bundle = super.onProvideTransientParams(view, eventView, bundle);
    if (!(eventView instanceof SetupCompleteView) && !(eventView instanceof SetVehicleView)) {
      // Leaving the setup flow, so the drawer is unlocked again on detach.
      shouldUnlockAndOpenDrawer = true;
    }
    // Always returns a bundle, even when super returns none.
    return bundle != null ? bundle : new Bundle();
  }

  @Override protected boolean shouldPersistReceivedTransientParams() {
    return true;
  }

  @Override protected void onAttachedToWindow(@NonNull FinConnectView view) {
    super.onAttachedToWindow(view);
    // This registration is paired with the unregister in onDetachedFromWindow.
    OttoService.register(view, this);
    actionBarPresenter.startConfiguration()
                      .logo(R.drawable.ic_logo)
                      .titleTypeface(getString(R.string.font_light))
                      .title("  " + getString(R.string.connect_your_vehicle))
                      .commit();
    drawerPresenter.closeDrawer();
    // locked closed
    drawerPresenter.setDrawerLockMode(1);
  }

  @Override protected void onDetachedFromWindow(@NonNull FinConnectView view) {
    super.onDetachedFromWindow(view);
    if (shouldUnlockAndOpenDrawer) {
      // unlocked
      drawerPresenter.setDrawerLockMode(0);
    }
    OttoService.unregister(this);
  }

  @Override protected boolean onBackPressed(@NonNull FinConnectView view) {
    // Every back press is reported as handled, whatever the state of the view.
    return true;
  }

  public void onContinueClick(@NonNull FinConnectView view) {
    // Without an attached view the click does nothing.
    if (hasView()) {
      // The user picks a vehicle only when make, model and year are all null. If any one is known,
      // for example a make with no model or year, setup goes straight to the odometer step.
      if (screen.vehicleStatus.getMake() == null && screen.vehicleStatus.getModel() == null
          && screen.vehicleStatus.getYear() == null) {
        Flow.get(getView()).set(new SetVehicleScreen(screen.deviceId, screen.vehicleStatus));
      } else {
        Flow.get(view).set(new SetOdometerScreen(screen.deviceId, screen.vehicleStatus));
      }
    }
  }

  @Module public static class FinConnectPresenterModule {
    @Provides @PerScreen FinConnectPresenter provideFinConnectPresenter(
        SessionManager sessionManager, ActionBarPresenter actionBarPresenter,
        DrawerPresenter drawerPresenter, FinConnectScreen screen) {
      return new FinConnectPresenter(sessionManager, actionBarPresenter, drawerPresenter, screen);
    }
  }
}
