/*
 * Runs the plug-in screen. On attach it registers for Otto events, shows the launcher logo and
 * add-vehicle title, and closes and locks the drawer; detach unregisters and may unlock the
 * drawer. The back button is swallowed, and Continue moves to CheckConnectScreen for this screen's
 * deviceId. The locator link opens a web page in a Custom Tab when a supporting package is found,
 * or through a plain view intent otherwise. Link clicks are debounced through a static timestamp
 * shared by every instance.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import flow.Flow;

import li.vin.appcore.mortarflow.android.MortarFlowAppCompatActivity;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.CheckConnectScreen;
import li.vin.my.app.screen.PlugInScreen;
import li.vin.my.app.util.CustomTabsHelper;
import li.vin.my.app.view.CheckConnectView;
import li.vin.my.app.view.PlugInView;

/**
 * Presents the PlugInView.
 **/

public class PlugInPresenter extends ScreenViewPresenter<PlugInView> {
  /** Logging tag. **/
  private static final String TAG = PlugInPresenter.class.getSimpleName();

  private final ActionBarPresenter actionBarPresenter;
  private final SessionManager sessionManager;
  private final DrawerPresenter drawerPresenter;
  private final PlugInScreen screen;

  /**
   * Set when the screen is entered from anything but CheckConnectView; once true it stays true for
   * this presenter, and detach then unlocks the drawer.
   */
  private boolean shouldUnlockAndOpenDrawer;

  PlugInPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter,
                  DrawerPresenter drawerPresenter, PlugInScreen screen) {
    this.sessionManager = sessionManager;
    this.actionBarPresenter = actionBarPresenter;
    this.drawerPresenter = drawerPresenter;
    this.screen = screen;
  }

  @Nullable
  @Override protected Bundle onProvideTransientParams(@NonNull PlugInView view, @NonNull
      View previousView, Bundle params) {
    Bundle ret = super.onProvideTransientParams(view, previousView, params);
    if (!(previousView instanceof CheckConnectView)) {
      shouldUnlockAndOpenDrawer = true;
    }
    // Always returns a Bundle, substituting an empty one when the base class gives null.
    ret = ret == null ? new Bundle() : ret;
    return ret;
  }

  @Override protected boolean shouldPersistReceivedTransientParams() {
    return true;
  }

  @Override protected void onAttachedToWindow(@NonNull PlugInView view) {
    super.onAttachedToWindow(view);
    // Registration takes the view and this presenter; onDetachedFromWindow unregisters this
    // presenter, so the two calls must stay paired.
    OttoService.register(view, this);
    actionBarPresenter.startConfiguration()
      .logo(R.mipmap.ic_launcher)
      .titleTypeface(getString(R.string.isw_medium))
      .title("  " + getString(R.string.action_vehicleadd))
      .commit();
    drawerPresenter.closeDrawer();
    drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
  }

  @Override protected void onDetachedFromWindow(@NonNull PlugInView view) {
    super.onDetachedFromWindow(view);
    if (shouldUnlockAndOpenDrawer) {
      drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    OttoService.unregister(this);
  }

  @Override protected boolean onBackPressed(@NonNull PlugInView view) {
    // don't back up from here
    return true;
  }

  public void onContinueClick(@NonNull PlugInView view) {
    if (hasView()) {
      Flow.get(view).set(new CheckConnectScreen(screen.deviceId));
    }
  }

  public void onLocatorClick(@NonNull PlugInView view) {
    if (!hasView()) {
      return;
    }
    linkWithCustomTabs("https://www.vehicle-maker.example/compatibility");
  }

  /**
   * Static, so the 1500 ms debounce spans all PlugInPresenter instances in the process; it starts
   * at 0, so the first click passes.
   */
  private static long lastLinkAttempt;

  private void linkWithCustomTabs(String url) {
    if (!hasView()) {
      return;
    }

    // debounce rapid clicking on the link
    final long curTime = System.currentTimeMillis();
    // Example: a click at 10000 ms stores 10000; one at 11000 is 1000 ms later and is ignored
    // without updating the stamp; one at 11600 is 1600 ms later and proceeds. The stamp is updated
    // before launching, so a failed launch still blocks clicks for the next 1500 ms.
    if (curTime - lastLinkAttempt < 1500) {
      return;
    }
    lastLinkAttempt = curTime;

    final MortarFlowAppCompatActivity activity = StartActivityService.getActivity(getView());
    // This throw sits outside the try blocks below, so it propagates to the caller.
    if (activity == null) {
      throw new NullPointerException();
    }

    final Uri linkUri = Uri.parse(url);
    final String customTabsPackageName = CustomTabsHelper.getPackageNameToUse(activity);
    // A null package name means no Custom Tabs provider was picked, so the link goes to a generic
    // ACTION_VIEW intent; either branch logs failures and shows a toast.
    if (customTabsPackageName == null) {
      try {
        StartActivityService.getStartActivityService(getView().getContext())
          .startActivity(new Intent(Intent.ACTION_VIEW, linkUri), null);
      } catch (Exception ex) {
        Log.e(TAG, "openCustomTab failed", ex);
        toastShort("Invalid link");
      }
    } else {
      try {
        final CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        CustomTabsHelper.addKeepAliveExtra(getView().getContext(), customTabsIntent.intent);
        customTabsIntent.intent.setPackage(customTabsPackageName);
        customTabsIntent.launchUrl(activity, linkUri);
      } catch (Exception ex) {
        Log.e(TAG, "openCustomTab failed", ex);
        toastShort("Invalid link");
      }
    }
  }
}
