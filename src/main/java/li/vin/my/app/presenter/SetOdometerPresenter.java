/*
 * Drives the odometer-entry step of vehicle setup. It reads a numeric reading and a unit from the
 * view, sends them through SessionManager for the screen's vehicle, and on success replaces the
 * Flow history with MainScreen followed by SetupCompleteScreen. While attached, the presenter
 * keeps the navigation drawer closed and locked. A flag set in onProvideTransientParams decides
 * whether onDetachedFromWindow unlocks the drawer again. The nested module creates the presenter,
 * and the nested adapter fills the unit spinner.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dagger.Module;
import dagger.Provides;

import flow.Flow;
import flow.Flow.Direction;
import flow.History;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.SetOdometerScreen;
import li.vin.my.app.screen.SetupCompleteScreen;
import li.vin.my.app.view.SetOdometerView;
import li.vin.my.app.view.SetupCompleteView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SetOdometerPresenter extends ScreenViewPresenter<SetOdometerView> {
    private final static String TAG = SetOdometerPresenter.class.getSimpleName();
    final SessionManager sessionManager;

    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;
    private final SetOdometerScreen screen;
    /**
     * Checked at the start of onContinueClick and set back to null when the request fails.
     */
    Subscription setOdometerSubscription;
    /**
     * Set by onProvideTransientParams and read in onDetachedFromWindow. Nothing here resets it, so
     * once it is true it stays true for this presenter.
     */
    private boolean shouldUnlockAndOpenDrawer;

    SetOdometerPresenter(@NonNull SessionManager sessionManager,
                         @NonNull ActionBarPresenter actionBarPresenter,
                         @NonNull DrawerPresenter drawerPresenter,
                         @NonNull SetOdometerScreen screen) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    @Override
    @Nullable
    protected Bundle onProvideTransientParams(@NonNull SetOdometerView view, @NonNull View firstView, Bundle transientParams) {
        final Bundle transientParams0 = super.onProvideTransientParams(view, firstView, transientParams);

        // The drawer stays locked when firstView is a SetupCompleteView. For any other view, this
        // flag makes onDetachedFromWindow unlock it.
        if (!(firstView instanceof SetupCompleteView)) {
            this.shouldUnlockAndOpenDrawer = true;
        }

        // Never returns null. When the base class gives back no bundle, an empty Bundle is
        // returned instead.
        return transientParams0 != null ? transientParams0 : new Bundle();
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Override
    protected void onAttachedToWindow(@NonNull SetOdometerView view) {
        super.onAttachedToWindow(view);

        // Registration is bound to the view here and undone in onDetachedFromWindow, so these two
        // calls must stay paired.
        OttoService.register(view, this);

        actionBarPresenter.startConfiguration()
                .logo(R.drawable.ic_logo_clip_42x34)
                .titleTypeface(getString(R.string.font__regular))
                .title("  " + getString(R.string.main__activation_id))
                .commit();

        // Closing the drawer and then locking it closed keeps it shut and out of reach while this
        // screen is shown.
        drawerPresenter.closeDrawer();
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Runs on every attach, so the spinner gets a fresh adapter each time.
        setupUi();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull SetOdometerView view) {
        super.onDetachedFromWindow(view);
        if (this.shouldUnlockAndOpenDrawer)
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        OttoService.unregister(this);
    }

    @Override
    protected boolean onBackPressed(@NonNull SetOdometerView view) {
        return true;
    }

    public void onContinueClick(@NonNull SetOdometerView view) {
        // Returns early when no view is attached or when the subscription field is non-null.
        if (!hasView() || setOdometerSubscription != null) {
            return;
        }

        int odometerReading;

        try {
            // parseInt throws on empty text, spaces, decimals or values beyond the int range. The
            // range check then rejects negatives and anything above 1,000,000: "-5" and "1000001"
            // fail, while "0" and "1000000" pass. Both failure paths reach the same toast through
            // the catch.
            odometerReading = Integer.parseInt(getView().getOdometerVal().getText().toString());
            if (odometerReading < 0 || odometerReading > 1000000) {
                throw new RuntimeException("reading out of bounds.");
            }
        } catch (Exception e) {
            toastShort(R.string.setodometer__invalid_odometer_reading);
            return;
        }

        String locationUnit;

        final String odometerSelected = (String) getView().getOdometerUnit().getSelectedItem();

        // setupUi fills the spinner with "Miles" and "Kilometers", and equalsIgnoreCase maps them
        // to "mi" and "km". A null or unknown selection shows the invalid-unit toast and sends
        // nothing.
        if("miles".equalsIgnoreCase(odometerSelected)) {
            locationUnit = "mi";
        } else if ("kilometers".equalsIgnoreCase(odometerSelected)) {
            locationUnit = "km";
        } else {
            toastShort(R.string.setodometer__invalid_odometer_unit);
            return;
        }


        // The reading is sent as its decimal string, so 42000 is sent as "42000". The vehicle id
        // comes from the screen's vehicle status.
        final Observable<Boolean> setOdometerRequest =
                sessionManager.createVehicleOdometer(String.valueOf(odometerReading), locationUnit, screen.vehicleStatus.getId())
                        .standardNetworkRetry()
                        .buildRequest()
                ;

        // The continue button and a progress drawable are passed to ViewGroupLoader along with the
        // request. The Observable it returns, not the raw request, is the one that gets
        // subscribed.
        Observable<Boolean> autoCleanup = ViewGroupLoader.wrapAndGo(setOdometerRequest,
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
                        setOdometerSubscription = null;
                        toastShort(R.string.setodometer__failed);
                    }

                    @Override
                    public void onNext(Boolean result) {
                        if (hasView()) {
                            // A null or false result goes through the same error path as a failed
                            // request: the field is cleared and the failure toast is shown.
                            if (result == null || !result) {
                                onError(new RuntimeException("not success"));
                            } else {
                                // The whole history is replaced with two entries, MainScreen for
                                // the current session and then SetupCompleteScreen, so this screen
                                // no longer appears in it.
                                Flow.get(getView()).setHistory(
                                        History.single(new MainScreen(sessionManager.currentSession()))
                                                .buildUpon()
                                                .push(new SetupCompleteScreen())
                                                .build(), Direction.FORWARD);
                            }
                        }
                    }
                });
    }

    private void setupUi() {
        if (hasView()) {
            final UnitSpinnerAdapter spinnerAdapter = new UnitSpinnerAdapter();
            // These labels must match the strings checked in onContinueClick, ignoring case.
            spinnerAdapter.setItems(Arrays.asList("Miles", "Kilometers"));
            getView().getOdometerUnit().setAdapter(spinnerAdapter);
       }
    }

    static class UnitSpinnerAdapter extends BaseAdapter {
        /**
         * A private list that setItems refills, so the adapter never shares the caller's list.
         */
        private List<String> items = new ArrayList<>();

        void setItems(@NonNull List<String> items) {
            // Copies the given items, so later changes to the caller's list do not reach the
            // spinner. notifyDataSetChanged then makes the spinner redraw.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        public int indexOf(@NonNull String item) {
            // Uses equals, so the match is exact and case-sensitive. Returns -1 when the item is
            // absent.
            return items.indexOf(item);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given. The inflated layout's root must be a TextView,
            // or the cast throws ClassCastException.
            TextView view = (TextView) convertView;
            if (view == null)
                view = ((TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view__account_vehicle_spinner_item, parent, false));
            view.setText((String) getItem(position));
            return view;
        }
    }

    @Module
    public static class SetOdometerPresenterModule {
        /**
         * Builds a new presenter from the four injected dependencies under PerScreen scope.
         */
        @Provides
        @PerScreen
        SetOdometerPresenter provideSetOdometerPresenter(@NonNull SessionManager sessionManager,
                                                         @NonNull ActionBarPresenter actionBarPresenter,
                                                         @NonNull DrawerPresenter drawerPresenter,
                                                         @NonNull SetOdometerScreen screen) {
            return new SetOdometerPresenter(sessionManager, actionBarPresenter, drawerPresenter, screen);
        }
    }
}
