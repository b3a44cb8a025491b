/*
 * Drives the settings screen. On attach it registers on the Otto bus, configures the action bar,
 * fills the view from the current session and closes the drawer; on detach it unregisters.
 * Choosing a different unit in the spinner calls submitSettings, which sends
 * sessionManager.updateUserUnits through a loader view and delivers the outcome on the main thread
 * to submitSettingsObserver. That observer shows a toast and, on success, posts
 * SessionUpdatedEvent; while the presenter is registered, onSessionUpdated then refreshes the UI.
 * updateSubcription marks an update in flight: while it is set, further submits are refused and
 * back presses are consumed.
 */
package li.vin.my.app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.event.SessionUpdatedEvent;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.NetModule.EnvOverrider;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Terms.TermsType;
import li.vin.my.app.screen.SupportScreen;
import li.vin.my.app.screen.TermsScreen;
import li.vin.my.app.view.SettingsView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsPresenter extends ScreenViewPresenter<SettingsView> {
  static final String TAG = SettingsPresenter.class.getSimpleName();
  /**
   * Set just before a submit subscribes and cleared by the observer callbacks, so at most one
   * toast is shown per submit.
   */
  SubmitSettingsResultHandler submitSettingsHandler;
  /**
   * A non-null Session in onNext means success, and a null Session means failure. onError and
   * onCompleted both release the subscription so that a new submit can start.
   */
  final private Observer<Session> submitSettingsObserver = new Observer<Session>() {
    @Override public void onCompleted() {
      cleanupUpdateSubscription();
      // Clears the handler even if onNext never fired, and in that case no toast is shown.
      submitSettingsHandler = null;
    }

    @Override public void onError(Throwable e) {
      Log.i(TAG, "submitSettingsObserver onError", e);
      cleanupUpdateSubscription();
      // The handler is already null if onNext ran first, so an error after a value does not show a
      // second toast.
      if (submitSettingsHandler != null) {
        settingsSubmitErr(submitSettingsHandler.appContext);
        submitSettingsHandler = null;
      }
    }

    @Override public void onNext(Session unit) {
      if (submitSettingsHandler != null) {
        if (unit != null) {
          settingsSubmitSuccess(submitSettingsHandler.appContext);
          submitSettingsHandler.bus.post(new SessionUpdatedEvent());
        } else {
          settingsSubmitErr(submitSettingsHandler.appContext);
        }
        submitSettingsHandler = null;
      }
    }
  };
  private final ActionBarPresenter actionBarPresenter;
  private final SessionManager sessionManager;
  private final DrawerPresenter drawerPresenter;
  private final EnvOverrider envOverrider;
  /**
   * Non-null only while a unit update is running; submitSettings and onBackPressed both check it.
   */
  private Subscription updateSubcription;
  /**
   * Adapter index of the unit last applied. It comes from indexOf, so it is -1 if the session's
   * unit is not in the list.
   */
  int currentUnitSelection;

  SettingsPresenter(final ActionBarPresenter actionBarPresenter,
      final SessionManager sessionManager,
      final DrawerPresenter drawerPresenter, EnvOverrider envOverrider) {
    this.actionBarPresenter = actionBarPresenter;
    this.sessionManager = sessionManager;
    this.drawerPresenter = drawerPresenter;
    this.envOverrider = envOverrider;
  }

  @Override protected void onAttachedToWindow(@NonNull SettingsView view) {
    super.onAttachedToWindow(view);

    // Registering here and unregistering on detach limits onSessionUpdated to the time the view is
    // attached.
    OttoService.register(view, this);

    actionBarPresenter.startConfiguration().up()
        .titleTypeface(getString(R.string.roboto_thin))
        .title(getString(R.string.settings_screen_name)).commit();

    updateUi();

    drawerPresenter.closeDrawer();
  }

  @Override protected void onDetachedFromWindow(@NonNull SettingsView view) {
    super.onDetachedFromWindow(view);

    OttoService.unregister(this);
  }

  @Override protected boolean onBackPressed(@NonNull SettingsView view) {
    // Returns true, meaning the back press is handled, while an update runs, so the user cannot
    // leave mid-request; otherwise the default handling decides.
    return updateSubcription != null || super.onBackPressed(view);
  }

  @Subscribe public void onSessionUpdated(SessionUpdatedEvent event) {
    updateUi();
  }

  public void onTermsClick(final @NonNull SettingsView view) {
    if (hasView()) {
      Flow.get(getView()).set(new TermsScreen(TermsType.VINLI_MAIN));
    }
  }

  public void onPrivacyPolicyClick(final @NonNull SettingsView view) {
    try {
      view.getContext().startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.example/#/user/privacy")));
    } catch (final Exception e) {
      Log.e(AppDrawerPresenter.class.getSimpleName(), "launch privacy in browser failed", e);
      toastShort(R.string.drawer_no_browser_msg);
    }
  }

  public void onSupportClick(final @NonNull SettingsView view) {
    Flow.get(view.getContext()).set(new SupportScreen());
  }

  public void onEnvProdClick(final @NonNull SettingsView view) {
    if (hasView()) {
    }
  }

  public void onEnvQaClick(final @NonNull SettingsView view) {
    if (hasView()) {
    }
  }

  public void onEnvDevClick(final @NonNull SettingsView view) {
    if (hasView()) {
    }
  }

  /**
   * The index is recorded only if a request actually started. For example, with current 0
   * (IMPERIAL), picking 1 while idle starts a request and stores 1. Picking 0 while that request
   * is pending is refused, so current stays 1.
   */
  public void onUnitSelected(final @NonNull SettingsView view, int unitSelection) {
    if (hasView() && unitSelection != currentUnitSelection) {
      if (submitSettings()) {
        currentUnitSelection = unitSelection;
      }
    }
  }

  /**
   * Returns true only when a request was started. The unit is read from the spinner's selected
   * item, not from the index passed to onUnitSelected.
   */
  private boolean submitSettings() {
    boolean result = false;
    if (updateSubcription == null && hasView()) {
      final MeasurementUnit unitSelection =
          MeasurementUnit.class.cast(getView().getUnitSpinner().getSelectedItem());
      if (unitSelection != null) {
        result = true;

        // The handler keeps the application context, so toasts after the request can still be
        // shown if the view is gone.
        submitSettingsHandler = new SubmitSettingsResultHandler(getView().getContext(),
            OttoService.getOttoService(getView().getContext()).getBus());

        WindowService.getWindowService(getView().getContext()).hideSoftKeyboard();

        cleanupUpdateSubscription();

        // The results are observed on the main thread, so the toasts and the bus post in the
        // observer run on the UI thread.
        updateSubcription =
            ViewGroupLoader.wrapAndGo(sessionManager.updateUserUnits(unitSelection),
                getView().getAppSettings(), R.layout.view_loader, 0L, 1500L, 1000L).observeOn(
                AndroidSchedulers.mainThread()).subscribe(submitSettingsObserver);
      }
    }

    return result;
  }

  /**
   * Does nothing without a view or a current session. The version text reads like "1.2 (12)" for
   * versionName "1.2" and versionCode 12, and any exception replaces it with "--".
   */
  @SuppressLint("SetTextI18n") private void updateUi() {
    final SettingsView view = getView();
    if (view != null) {
      final Session session = sessionManager.currentSession();
      if (session != null) {
        try {
          PackageInfo pInfo = view.getContext().getPackageManager().getPackageInfo(
              view.getContext().getPackageName(), 0);

          view.getVersion().setText(pInfo.versionName + " (" + pInfo.versionCode + ")");
        } catch (final Exception e) {
          view.getVersion().setText("--");
        }

        UnitSpinnerAdapter adapter = new UnitSpinnerAdapter();
        // This order fixes IMPERIAL at index 0 and METRIC at index 1, so a METRIC session yields
        // currentUnitSelection 1.
        adapter.setItems(Arrays.asList(MeasurementUnit.IMPERIAL, MeasurementUnit.METRIC));
        currentUnitSelection = adapter.indexOf(session.getUnit());
        view.getUnitSpinner().setAdapter(adapter);
        view.getUnitSpinner().setSelection(currentUnitSelection);

        // The environment label and list are hidden on every refresh.
        getView().getEnvsLabel().setVisibility(View.GONE);
        getView().getEnvs().setVisibility(View.GONE);
      }
    }
  }

  /**
   * Can be called repeatedly. Nulling the field returns the presenter to the idle state that
   * submitSettings and onBackPressed check.
   */
  final void cleanupUpdateSubscription() {
    if (updateSubcription != null) {
      if (!updateSubcription.isUnsubscribed()) {
        updateSubcription.unsubscribe();
      }
      updateSubcription = null;
    }
  }

  final void settingsSubmitErr(final Context ctx) {
    Toast.makeText(ctx, "Could not update settings.", Toast.LENGTH_SHORT).show();
  }

  final void settingsSubmitSuccess(final Context ctx) {
    Toast.makeText(ctx, "Settings updated.", Toast.LENGTH_SHORT).show();
  }

  @Module public static class SettingsPresenterModule {
    @Provides @PerScreen SettingsPresenter provideSettingsPresenter(ActionBarPresenter abp,
        SessionManager sm, DrawerPresenter dp, @Nullable EnvOverrider eo) {
      return new SettingsPresenter(abp, sm, dp, eo);
    }
  }

  static class SubmitSettingsResultHandler {
    final Context appContext;
    final Bus bus;

    SubmitSettingsResultHandler(final Context context, final Bus bus) {
      this.appContext = context.getApplicationContext();
      this.bus = bus;
    }
  }

  /**
   * Keeps its own list: setItems copies the given items into it and then notifies the spinner of
   * the change.
   */
  static class UnitSpinnerAdapter extends BaseAdapter {

    private List<MeasurementUnit> items;

    UnitSpinnerAdapter() {
      items = new ArrayList<MeasurementUnit>();
    }

    public void setItems(List<MeasurementUnit> updatedItems) {
      items.clear();
      items.addAll(updatedItems);
      notifyDataSetChanged();
    }

    public int indexOf(@NonNull final MeasurementUnit unit) {
      return items.indexOf(unit);
    }

    @Override public int getCount() {
      return items.size();
    }

    @Override public Object getItem(int position) {
      return items.get(position);
    }

    @Override public long getItemId(int position) {
      return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // Reuses convertView as a TextView when one is given; otherwise it inflates item_unit. The
      // label comes from the unit's toCopyString.
      TextView v = TextView.class.cast(convertView);
      if (v == null) {
        v = TextView.class.cast(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit, parent, false));
      }
      v.setText(MeasurementUnit.class.cast(getItem(position)).toCopyString(v.getResources()));
      return v;
    }
  }
}
