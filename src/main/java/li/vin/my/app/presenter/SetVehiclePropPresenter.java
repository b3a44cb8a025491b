/*
 * Runs a three-step vehicle picker for year, then make, then model. On attach it picks the step
 * from the first null choice, sets the action bar title, keeps the drawer closed and locked, and
 * loads that step's options from the session manager into clickable cards. A tap stores the card's
 * text as the current choice and goes back through Flow. The choices are written to and read from
 * the transient params bundle under fixed keys. One subscription field is shared by the three
 * loaders and is cleared on completion, on error, on detach and before each new load.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import dagger.Module;
import dagger.Provides;
import flow.Flow;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.CompatMake;
import li.vin.my.app.net.CompatModel;
import li.vin.my.app.net.CompatYear;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.view.SetVehiclePropView;
import li.vin.my.app.view.SetVehicleView;
import li.vin.my.app.view.SetupCompleteView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SetVehiclePropPresenter extends ScreenViewPresenter<SetVehiclePropView> {

    private static final String TAG = SetVehiclePropPresenter.class.getSimpleName();

    /**
     * The same keys are used to write and to read the bundle, so changing one on only one side
     * loses that choice.
     */
    final private static String CHOSEN_YEAR_KEY = "chosenYear";
    final private static String CHOSEN_MAKE_KEY = "chosenMake";
    final private static String CHOSEN_MODEL_KEY = "chosenModel";

    final private SessionManager sessionManager;
    final private ActionBarPresenter actionBarPresenter;
    final private DrawerPresenter drawerPresenter;
    /**
     * Read on detach to decide whether to unlock the drawer; it is set only when moving to a view
     * other than the setup-complete or set-vehicle view.
     */
    private boolean shouldUnlockAndOpenDrawer;

    /**
     * A null here means not chosen yet, and the first null among year, make and model picks the
     * step that is shown and loaded.
     */
    String chosenYear;
    String chosenMake;
    String chosenModel;

    /**
     * Holds at most one load, because refreshProps cancels the old one before a loader stores a
     * new one.
     */
    private Subscription getPropsSubscription;

    SetVehiclePropPresenter(final SessionManager sessionManager,
                            final ActionBarPresenter actionBarPresenter,
                            final DrawerPresenter drawerPresenter) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
    }

    @Override
    protected void onReceiveTransientParams(@NonNull SetVehiclePropView view,
                                            @Nullable Bundle transientParams) {
        super.onReceiveTransientParams(view, transientParams);

        // A null bundle or a missing key clears the choice.
        chosenYear = transientParams == null ? null : transientParams.getString(CHOSEN_YEAR_KEY);
        chosenMake = transientParams == null ? null : transientParams.getString(CHOSEN_MAKE_KEY);
        chosenModel = transientParams == null ? null : transientParams.getString(CHOSEN_MODEL_KEY);
    }

    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull SetVehiclePropView attachedView,
                                              @NonNull View otherView,
                                              Bundle params) {
        Bundle transientParams = super.onProvideTransientParams(attachedView, otherView, params);

        // Moving to the setup-complete or set-vehicle view leaves the drawer locked.
        if (!(otherView instanceof SetupCompleteView) && !(otherView instanceof SetVehicleView)) {
            shouldUnlockAndOpenDrawer = true;
        }

        // The base class may return null, so a fresh bundle is made before the choices are added.
        if (transientParams == null) {
            transientParams = new Bundle();
        }

        // a make or model only makes sense once the choices before it are made
        if (chosenYear == null) {
            chosenMake = chosenModel = null;
        }

        // Example: year "2015", make null, model "X" gives a bundle with only the year set,
        // because a model is meaningless without a make.
        if (chosenMake == null) {
            chosenModel = null;
        }

        // Null values are written as well, so the reader gets null for an unset choice instead of
        // an older value.
        transientParams.putString(CHOSEN_YEAR_KEY, chosenYear);
        transientParams.putString(CHOSEN_MAKE_KEY, chosenMake);
        transientParams.putString(CHOSEN_MODEL_KEY, chosenModel);

        return transientParams;
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Override
    protected void onAttachedToWindow(@NonNull SetVehiclePropView view) {
        super.onAttachedToWindow(view);

        // Example: year "2015" with make null gives the make title; both set gives the model
        // title, which is the same order refreshProps uses.
        final String title = (chosenYear == null ? getString(R.string.select_vehicle_year_title) :
                (chosenMake == null ? getString(R.string.select_vehicle_make_title) :
                        getString(R.string.select_vehicle_model_title)));

        actionBarPresenter.startConfiguration()
                .up()
                .titleTypeface(getString(R.string.fontPathStandardRegular))
                .title(title)
                .commit();

        // The drawer stays closed and locked while picking; detach unlocks it only under the flag
        // above.
        drawerPresenter.closeDrawer();
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        refreshProps();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull SetVehiclePropView view) {
        super.onDetachedFromWindow(view);

        if (shouldUnlockAndOpenDrawer) {
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        // Cancels a pending load so its results are no longer delivered once the view is gone.
        cleanupGetPropsSubscription();
    }

    /**
     * The three observers differ only in element type; completion and error both just release the
     * subscription, and onNext fills the cards.
     */
    private final Observer<List<CompatYear>> getYearsObserver = new Observer<List<CompatYear>>() {
        @Override
        public void onCompleted() {
            cleanupGetPropsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupGetPropsSubscription();
        }

        @Override
        public void onNext(List<CompatYear> props) {
            adaptProps(props);
        }
    };

    private final Observer<List<CompatMake>> getMakesObserver = new Observer<List<CompatMake>>() {
        @Override
        public void onCompleted() {
            cleanupGetPropsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupGetPropsSubscription();
        }

        @Override
        public void onNext(List<CompatMake> props) {
            adaptProps(props);
        }
    };

    private final Observer<List<CompatModel>> getModelsObserver = new Observer<List<CompatModel>>() {
        @Override
        public void onCompleted() {
            cleanupGetPropsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupGetPropsSubscription();
        }

        @Override
        public void onNext(List<CompatModel> props) {
            adaptProps(props);
        }
    };

    /**
     * The tag's type decides which choice is set. The card's text is stored, which is the same
     * string adaptProps placed there. Clicks that arrive after the view is gone are ignored.
     */
    private final View.OnClickListener onPropClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (hasView()) {
                final Object o = v.getTag();

                if (o instanceof CompatYear) {
                    chosenYear = ((TextView) v).getText().toString();
                } else if (o instanceof CompatMake){
                    chosenMake = ((TextView) v).getText().toString();
                } else if (o instanceof CompatModel) {
                    chosenModel = ((TextView) v).getText().toString();
                }

                // go back with the choice kept in the transient params
                Flow.get(getView()).goBack();
            }
        }
    };

    /**
     * Replaces all cards with one per prop. The old cards' tags and listeners are cleared first,
     * so removed views no longer point to the old props or this presenter. Items of another type,
     * or whose value is null, get no card; for example, three years with one null year give two
     * cards.
     */
    final <T> void adaptProps(List<T> props) {
        final SetVehiclePropView view = getView();

        if (view != null) {
            for (int i = 0; i < view.getCardContainer().getChildCount(); i ++) {
                view.getCardContainer().getChildAt(i)
                        .findViewById(R.id.setVehiclePropText)
                        .setTag(null);

                view.getCardContainer().getChildAt(i)
                        .findViewById(R.id.setVehiclePropText)
                        .setOnClickListener(null);
            }

            view.getCardContainer().removeAllViews();

            for (final Object o : props) {
                // Inflated without attaching, so a card is added to the container only when it has
                // text.
                final View card = LayoutInflater.from(view.getContext())
                        .inflate(R.layout.card_set_vehicle_prop, view.getCardContainer(), false);

                card.findViewById(R.id.setVehiclePropText).setTag(o);
                card.findViewById(R.id.setVehiclePropText).setOnClickListener(onPropClick);

                String text = null;

                if (o instanceof CompatYear) {
                    text = ((CompatYear) o).getYear();
                } else if (o instanceof CompatMake){
                    text = ((CompatMake) o).getMake();
                } else if (o instanceof CompatModel){
                    text = ((CompatModel) o).getModel();
                }

                if (text != null) {
                    ((TextView) card.findViewById(R.id.setVehiclePropText)).setText(text);

                    view.getCardContainer().addView(card);
                }
            }
        }
    }

    /**
     * Runs only with a view attached, because each loader calls getView().getOuterLayout() without
     * a null check.
     */
    private void refreshProps() {
        if (hasView()) {
            // Cancels any earlier load so two observers never write into the same container.
            cleanupGetPropsSubscription();

            if (chosenYear == null) {
                refreshYears();
            } else if (chosenMake == null){
                refreshMakes();
            } else {
                refreshModels();
            }
        }
    }

    /**
     * Loads the year list; the make and model loaders below follow the same pattern, adding the
     * chosen year, and then the chosen year and make, as request arguments.
     */
    private void refreshYears() {
        final Observable<List<CompatYear>> o = sessionManager.getCompatYears()
                .standardNetworkRetry()
                .buildRequest();

        // The request is wrapped with the loading layout over the outer layout, and results are
        // moved to the main thread because adaptProps changes views.
        getPropsSubscription = ViewGroupLoader.wrapAndGo(
                o, getView().getOuterLayout(), R.layout.view_loading,
                        0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getYearsObserver);
    }

    private void refreshMakes() {
        final Observable<List<CompatMake>> o = sessionManager.getCompatMakes(chosenYear)
                .standardNetworkRetry()
                .buildRequest();

        getPropsSubscription = ViewGroupLoader.wrapAndGo(
                o, getView().getOuterLayout(), R.layout.view_loading,
                0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMakesObserver);
    }

    private void refreshModels() {
        final Observable<List<CompatModel>> o = sessionManager.getCompatModels(chosenYear, chosenMake)
                .standardNetworkRetry()
                .buildRequest();

        getPropsSubscription = ViewGroupLoader.wrapAndGo(
                o, getView().getOuterLayout(), R.layout.view_loading,
                0L, 1000L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getModelsObserver);
    }

    /**
     * Can be called again and again; once the field is null, later calls do nothing, so the
     * observer callbacks and detach can all call it.
     */
    final void cleanupGetPropsSubscription() {
        if (getPropsSubscription != null) {
            if (!getPropsSubscription.isUnsubscribed()) {
                getPropsSubscription.unsubscribe();
            }

            getPropsSubscription = null;
        }
    }

    @Module
    public static class SetVehiclePropPresenterModule {

        /**
         * Scoped per screen, so one presenter and its chosen values are shared within a screen's
         * scope.
         */
        @Provides
        @PerScreen
        SetVehiclePropPresenter provideSetVehiclePropPresenter(
                final SessionManager sessionManager,
                final ActionBarPresenter actionBarPresenter,
                final DrawerPresenter drawerPresenter) {

            return new SetVehiclePropPresenter(sessionManager, actionBarPresenter, drawerPresenter);
        }
    }
}
