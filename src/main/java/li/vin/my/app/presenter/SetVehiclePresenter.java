/*
 * Drives the year, make and model step of vehicle setup. Each choice comes back through transient
 * params after a visit to SetVehiclePropScreen and is written out again when the presenter
 * provides params, so the three values travel between the two screens. setupUi turns the current
 * choices into one of four display states and enables continue only when all three are set.
 * Continue sends the choices through SessionManager and then moves to SetOdometerScreen. While
 * attached, the drawer is closed and locked, and a flag decides whether detaching unlocks it.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.SetOdometerScreen;
import li.vin.my.app.screen.SetVehiclePropScreen;
import li.vin.my.app.screen.SetVehicleScreen;
import li.vin.my.app.view.SetVehiclePropView;
import li.vin.my.app.view.SetVehicleView;
import li.vin.my.app.view.SetupCompleteView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SetVehiclePresenter extends ScreenViewPresenter<SetVehicleView> {
    private final static String TAG = SetVehiclePresenter.class.getSimpleName();

    /**
     * Filled in the order year, make, model. setupUi treats any other combination as invalid and
     * clears all three.
     */
    private String chosenYear, chosenMake, chosenModel;
    /**
     * Set in onProvideTransientParams and read on detach. No code here sets it back to false.
     */
    private boolean shouldUnlockAndOpenDrawer;

    private final SessionManager sessionManager;
    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;
    final SetVehicleScreen screen;
    /**
     * Checked at the start of onContinueClick and cleared in the error callback.
     */
    Subscription setVehicleSubscription;

    SetVehiclePresenter(@NonNull SessionManager sessionManager,
                        @NonNull ActionBarPresenter actionBarPresenter,
                        @NonNull DrawerPresenter drawerPresenter,
                        @NonNull SetVehicleScreen screen) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    @Override
    protected void onReceiveTransientParams(@NonNull SetVehicleView view, @Nullable Bundle transientParams) {
        super.onReceiveTransientParams(view, transientParams);
        // A null bundle clears all three choices. A key missing from the bundle also yields null
        // from getString.
        chosenYear = (transientParams == null ? null :
                transientParams.getString("chosenYear"));

        chosenMake = (transientParams == null ? null :
                transientParams.getString("chosenMake"));

        chosenModel = (transientParams == null ? null :
                transientParams.getString("chosenModel"));

    }

    @Override
    @Nullable
    protected Bundle onProvideTransientParams(@NonNull SetVehicleView view, @NonNull View firstView, Bundle transientParams) {
        final Bundle transientParams0 = super.onProvideTransientParams(view, firstView, transientParams);

        // The drawer stays locked when firstView is a SetupCompleteView or a SetVehiclePropView.
        // Any other view sets the flag that unlocks it on detach.
        if (!(firstView instanceof SetupCompleteView) &&
                !(firstView instanceof SetVehiclePropView)) {
            this.shouldUnlockAndOpenDrawer = true;
        }

        final Bundle ret = (transientParams0 != null ? transientParams0 : new Bundle());
        // Writes the three choices under the same keys that onReceiveTransientParams reads. Null
        // choices are stored as null.
        ret.putString("chosenYear", chosenYear);
        ret.putString("chosenMake", chosenMake);
        ret.putString("chosenModel", chosenModel);
        return ret;
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Override
    protected void onAttachedToWindow(@NonNull SetVehicleView view) {
        super.onAttachedToWindow(view);

        // Registration is bound to the view and undone in onDetachedFromWindow, so the two calls
        // must stay paired.
        OttoService.register(view, this);

        actionBarPresenter.startConfiguration()
                .logo(R.drawable.ic_logo_clip_42x34)
                .titleTypeface(getString(R.string.font__regular))
                .title("  " + getString(R.string.main__activation_id))
                .commit();

        // Closed first, then locked closed, so the drawer cannot be opened while the vehicle is
        // being chosen.
        drawerPresenter.closeDrawer();
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Runs after the transient params have set the choices, so the view reflects them on each
        // attach.
        setupUi();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull SetVehicleView view) {
        super.onDetachedFromWindow(view);
        if (this.shouldUnlockAndOpenDrawer)
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        OttoService.unregister(this);
    }

    @Override
    protected boolean onBackPressed(@NonNull SetVehicleView view) {
        return true;
    }

    public void onContinueClick(@NonNull SetVehicleView view) {
        // Returns early when no view is attached or when the subscription field is non-null.
        if (!hasView() || setVehicleSubscription != null) {
            return;
        }

        // The choices are sent as they are, and this method does not check them. setupUi, however,
        // enables continue only when all three are non-null.
        final Observable<Boolean> setVehicleRequest =
                sessionManager.updateVehicle(
                        chosenYear,
                        chosenMake,
                        chosenModel,
                        screen.vehicleStatus.getId(),
                        screen.deviceId
                )
                        .standardNetworkRetry()
                        .buildRequest()
                ;

        // The continue button and a progress drawable go to ViewGroupLoader with the request. The
        // returned Observable is the one that gets subscribed.
        Observable<Boolean> autoCleanup = ViewGroupLoader.wrapAndGo(setVehicleRequest,
                view.getContinueBtn(), R.drawable.progress__white_18x18,
                0, 1500, 1000);

        autoCleanup
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setVehicleSubscription = null;
                        toastShort(R.string.setvehicle__failed);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (hasView()) {
                            // A null or false result shows a save-failed toast, but the flow still
                            // moves on to SetOdometerScreen. Only onError keeps the user on this
                            // screen.
                            if (result == null || !result) {
                                toastShort(R.string.setvehicle__save_failed);
                            }
                            // Passes the same device id and vehicle status on to the odometer
                            // step.
                            Flow.get(getView()).set(
                                    new SetOdometerScreen(screen.deviceId, screen.vehicleStatus)
                            );
                        }
                    }
                });
    }

    public void onYearClick(@NonNull SetVehicleView view) {
        if (hasView()) {
            // Make and model are chosen after the year, so a new year clears both of them as well.
            chosenYear = chosenMake = chosenModel = null;
            Flow.get(view).set(new SetVehiclePropScreen());
        }
    }

    public void onMakeClick(@NonNull SetVehicleView view) {
        if (hasView()) {
            // Clears the model too, since it depends on the make.
            chosenMake = chosenModel = null;
            Flow.get(view).set(new SetVehiclePropScreen());
        }
    }

    public void onModelClick(@NonNull SetVehicleView view) {
        if (hasView()) {
            chosenModel = null;
            Flow.get(view).set(new SetVehiclePropScreen());
        }
    }

    private void setupUi() {
        if (hasView()) {
            // The four valid states, in pick order, are: nothing chosen, year only, year and make,
            // and all three. "*" marks the field to pick next, fields after it show null, and
            // continue is enabled only in the last state. For example, a year of "2015" alone
            // shows year 2015, make "*", a blank model and continue off.
            if (chosenYear == null && chosenMake == null && chosenModel == null) {
                getView().setYear("*");
                getView().setMake(null);
                getView().setModel(null);
                getView().setContinueEnabled(false);
            } else if (chosenYear != null && chosenMake == null && chosenModel == null) {
                getView().setYear(chosenYear);
                getView().setMake("*");
                getView().setModel(null);
                getView().setContinueEnabled(false);
            } else if (chosenYear != null && chosenMake != null && chosenModel == null) {
                getView().setYear(chosenYear);
                getView().setMake(chosenMake);
                getView().setModel("*");
                getView().setContinueEnabled(false);
            } else if (chosenYear != null && chosenMake != null && chosenModel != null) {
                getView().setYear(chosenYear);
                getView().setMake(chosenMake);
                getView().setModel(chosenModel);
                getView().setContinueEnabled(true);
            } else {
                // Any other combination, such as a make with no year, resets all three choices and
                // falls back to the starting state.
                chosenYear = chosenMake = chosenModel = null;
                getView().setYear("*");
                getView().setMake(null);
                getView().setModel(null);
                getView().setContinueEnabled(false);
            }
        }
    }

    @Module
    public static class SetVehiclePresenterModule {
        /**
         * Builds a new presenter from the four injected dependencies under PerScreen scope.
         */
        @Provides
        @PerScreen
        SetVehiclePresenter provideSetVehiclePresenter(@NonNull SessionManager sessionManager,
                                                       @NonNull ActionBarPresenter actionBarPresenter,
                                                       @NonNull DrawerPresenter drawerPresenter,
                                                       @NonNull SetVehicleScreen screen) {
            return new SetVehiclePresenter(sessionManager, actionBarPresenter, drawerPresenter, screen);
        }
    }
}
