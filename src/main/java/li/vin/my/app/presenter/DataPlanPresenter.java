/*
 * Drives the screen that shows one data plan and lets the user buy it for the current device.
 * onPurchaseClick builds an Rx chain that first reads whether the device's plan is recurring, then
 * asks SessionManager to buy with a confirmation dialog, and sends the outcome to
 * purchaseDataObserver. At most one purchase runs at a time, tracked by purchasePlanSubscription.
 * requestAddPayment and showWifiUsage are set before leaving and become transient params for the
 * next screen. finishedRecurringSetup, read from incoming params, makes the next attach start a
 * purchase by itself.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dagger.Module;
import dagger.Provides;

import flow.Flow;
import flow.History;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.ViewUtil.DialogCanceledException;
import li.vin.my.app.net.DataPlan;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.SessionManager.NoCardsException;
import li.vin.my.app.net.SessionManager.PlanPurchaseInfo;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.view.DataPlanView;
import li.vin.my.app.view.MainView;
import li.vin.my.app.view.ProfileView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class DataPlanPresenter extends ScreenViewPresenter<DataPlanView> {
  static final String TAG = DataPlanPresenter.class.getSimpleName();

  private final ActionBarPresenter actionBarPresenter;
  final DataPlan dataPlan;
  final SessionManager sessionManager;
  /**
   * Both flags are set by purchaseDataObserver just before navigating away, and are read in
   * onProvideTransientParams.
   */
  boolean requestAddPayment, showWifiUsage;

  /**
   * Non-null while a purchase is in flight; onPurchaseClick refuses to start another until
   * cleanupPurchasePlanSubscription sets it back to null.
   */
  private Subscription purchasePlanSubscription;

  private boolean finishedRecurringSetup;

  DataPlanPresenter(ActionBarPresenter actionBarPresenter, DataPlan dataPlan, SessionManager sessionManager) {
    this.actionBarPresenter = actionBarPresenter;
    this.dataPlan = dataPlan;
    this.sessionManager = sessionManager;
  }

  @Override @Nullable
  protected Bundle onProvideTransientParams(@NonNull DataPlanView view, @NonNull View eventView, @Nullable Bundle transientParams) {
    transientParams = super.onProvideTransientParams(view, eventView, transientParams);

    // The plan goes to the profile screen only when the user was sent there to add a payment
    // method. The bundle is created lazily, so the result stays null if super returned null and
    // neither case applies.
    if (eventView instanceof ProfileView && requestAddPayment) {
      if (transientParams == null) transientParams = new Bundle();
      transientParams.putSerializable("requestDataPlan", dataPlan);

    } else if (eventView instanceof MainView && showWifiUsage) {
      if (transientParams == null) transientParams = new Bundle();
      transientParams.putBoolean("showWifiUsage", true);
    }

    return transientParams;
  }

  @Override protected void onReceiveTransientParams(@NonNull DataPlanView view, @Nullable Bundle transientParams) {
    super.onReceiveTransientParams(view, transientParams);
    // getBoolean returns false for a missing key, so a null bundle and a bundle without the key
    // both leave the flag false.
    this.finishedRecurringSetup = transientParams != null && transientParams.getBoolean("finishedRecurringSetup");
  }

  @Override protected @NonNull String getPersistedTransientParamsKey() {
    // The key comes from the plan's hashCode, so persisted params are found again only for a plan
    // with the same hash.
    return String.valueOf(dataPlan.hashCode());
  }

  @Override protected void onAttachedToWindow(@NonNull DataPlanView view) {
    super.onAttachedToWindow(view);
    actionBarPresenter.startConfiguration()
            .up()
            .titleTypeface(getString(R.string.font_light))
            .title(getString(R.string.buy_data))
            .commit();

    view.getDataPlanAmount().setText(dataPlan.getUserAmountStr());
    view.getDataPlanCost().setText(dataPlan.getUserCostStr());
    view.getDataPlanTitle().setText(dataPlan.getTitle());
    view.getDataPlanDescription().setText(dataPlan.getDescription() == null
            ? getString(R.string.please_call_or_email_for_assistance)
            : dataPlan.getDescription());

    if (finishedRecurringSetup) {
      // The flag is cleared before the click so a later re-attach does not buy again; callOnClick
      // runs the button's click listener as if it were tapped.
      finishedRecurringSetup = false;
      view.getDataPlanPurchase().callOnClick();
    }
  }

  @Override protected void onDetachedFromWindow(@NonNull DataPlanView view) {
    super.onDetachedFromWindow(view);
    // Detaching cancels any purchase still running, which also lets onPurchaseClick start a new
    // one after the next attach.
    cleanupPurchasePlanSubscription();
  }

  public void onPurchaseClick(@NonNull DataPlanView v) {
    final Device device = sessionManager.currentDevice();
    // Without a current device or its id there is nothing to buy for, so the click is ignored.
    if (device == null || device.getId() == null) return;
    if (purchasePlanSubscription != null) return;
    cleanupPurchasePlanSubscription();

    Observable<Boolean> o = sessionManager.getDeviceDataPlanIsRecurring(device)
            .standardNetworkRetry()
            .buildRequest()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(new Func1<Boolean, Observable<Boolean>>() {
              @Override public Observable<Boolean> call(Boolean recurring) {
                return sessionManager.purchaseData(device, recurring, dataPlan, new Func1<SessionManager.PlanPurchaseInfo, Observable<Void>>() {
                  @Override public Observable<Void> call(PlanPurchaseInfo planPurchaseInfo) {
                    // The confirmation dialog needs a view context; with none, the purchase ends
                    // in an error instead of going ahead unconfirmed.
                    if (!hasView()) return Observable.error(new RuntimeException("no view."));
                    return ViewUtil.yesNoAlert(getView().getContext(), R.color.red_alert,
                            getString(R.string.confirm), String.format(
                                    getString(R.string.confirm_plan_purchase_message_format),
                                    planPurchaseInfo.card.getLast4(), dataPlan.getUserCostStr()),
                            getString(R.string.purchase), getString(android.R.string.cancel), true);
                  }
                }, null).standardNetworkRetry().buildRequest();
              }
            });
    // The result is observed on the main thread because the observer shows toasts and dialogs and
    // drives Flow navigation.
    purchasePlanSubscription = ViewGroupLoader.wrapAndGo(o, v.getDataPlanPurchase(), R.color.green_dark, 0, 1500, 500)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(purchaseDataObserver);
  }

  private final Observer<Boolean> purchaseDataObserver = new Observer<Boolean>() {
    @Override public void onCompleted() {
      Log.i(TAG, "purchaseDataObserver onCompleted");
      cleanupPurchasePlanSubscription();
    }

    @Override public void onError(Throwable e) {
      Log.i(TAG, "purchaseDataObserver onError", e);
      cleanupPurchasePlanSubscription();
      // A missing card offers to go to the profile screen. A canceled confirmation stays silent,
      // and any other error shows the failure toast.
      if (e instanceof NoCardsException && hasView()) {
        ViewUtil.yesNoAlert(getView().getContext(), R.color.red_alert,
                getString(R.string.no_payment_methods), getString(R.string.must_add_payment_method))
                .single()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                  @Override public void onCompleted() {}
                  @Override public void onError(Throwable e) {}
                  // Setting requestAddPayment before navigating makes onProvideTransientParams
                  // attach the plan for the profile screen.
                  @Override public void onNext(Void aVoid) {
                    if (hasView()) {
                      requestAddPayment = true;
                      Flow.get(getView().getContext()).set(new ProfileScreen());
                    }
                  }
                });
      } else if (!(e instanceof DialogCanceledException)) {
        toastShort(R.string.payment_failed);
      }
    }

    @Override public void onNext(Boolean aBoolean) {
      Log.i(TAG, "purchaseDataObserver onNext " + aBoolean);
      if (aBoolean != null && aBoolean) {
        toastShort(R.string.data_purchase_complete);
        if (hasView()) {
          // After a short delay, go back to the main screen and show the wifi usage.
          getView().postDelayed(new Runnable() {
            @Override public void run() {
              if (hasView()) {
                showWifiUsage = true;
                // The history is replaced by a single MainScreen, and showWifiUsage makes
                // onProvideTransientParams tell that screen to show wifi usage.
                Flow.get(getView().getContext()).setHistory(History.single(new MainScreen(sessionManager.currentSession())), Flow.Direction.BACKWARD);
              }
            }
          }, 800);
        }
      } else {
        toastShort(R.string.payment_failed);
      }
    }
  };

  /**
   * Does nothing when no purchase is tracked. Otherwise it unsubscribes if the subscription is
   * still active and drops the reference, so the guard in onPurchaseClick lets the next click
   * through.
   */
  final void cleanupPurchasePlanSubscription() {
    if (purchasePlanSubscription != null) {
      if (!purchasePlanSubscription.isUnsubscribed()) {
        purchasePlanSubscription.unsubscribe();
      }
      purchasePlanSubscription = null;
    }
  }

  @Module public static class DataPlanPresenterModule {
    @Provides @PerScreen DataPlanPresenter provideDataPlanPresenter(ActionBarPresenter actionBarPresenter, DataPlan dataPlan, SessionManager sessionManager) {
      return new DataPlanPresenter(actionBarPresenter, dataPlan, sessionManager);
    }
  }
}
