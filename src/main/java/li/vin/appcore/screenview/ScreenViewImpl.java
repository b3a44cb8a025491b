package li.vin.appcore.screenview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The shared body of the screen view classes: each of them is a different framework layout that
 * forwards its lifecycle here. This calls the view's ScreenView hooks and then its presenter,
 * binds buttery views, keeps track of the views the presenter's {@link DynamicViewManager} creates,
 * and packs the presenter's state into the view's saved state.
 *
 * @param <V>  type of the view
 * @param <VP> type of the presenter
 */
@SuppressWarnings("WeakerAccess, unchecked")
public class ScreenViewImpl<V extends View & ScreenView, VP extends ScreenViewPresenter<V>> {

    /**
     * Keys of the Bundle made by onSaveInstanceStateImpl. KEY_SUPER holds the framework's own
     * state and marks a Bundle as one this helper made.
     */
    private static final String KEY_SUPER = "li.vin.appcore.screenview.super";
    private static final String KEY_PRESENTER = "li.vin.appcore.screenview.presenter";
    private static final String KEY_PERSISTED_PARAMS = "li.vin.appcore.screenview.persistedParams";

    /**
     * True only while this helper calls one of the view's ScreenView hooks.
     */
    private boolean allowScreenViewCalls;

    /**
     * Whether transient params reached the view since it was created; if not, a presenter that
     * persists params gets its last ones when the view attaches.
     */
    private boolean receivedTransientParams;

    /** Views of the presenter's DynamicViewManager that exist now. */
    private final List<View> dynamicViews = new ArrayList<>();

    /** Saved state of destroyed dynamic views, by their persistent id. */
    private final SparseArray<SparseArray<Parcelable>> dynamicViewStates = new SparseArray<>();

    /** The state container this view was restored from, for dynamic views created afterwards. */
    @Nullable
    private SparseArray<Parcelable> restoredContainer;

    /**
     * Set by onCreateImpl. Until then isPersistent reports false, so no dynamic view state is
     * kept.
     */
    @Nullable
    private V view;

    private final DynamicViewListener dynamicViewListener = new DynamicViewListener() {
        @Override
        public void onDynamicViewCreate(@NonNull View dynamicView) {
            // Every dynamic view is tracked, persistent or not, so it can take part in transient
            // params.
            dynamicViews.add(dynamicView);
            int id = dynamicView.getId();
            if (!isPersistent(id)) return;
            // The kept state of an earlier instance with this id is used once and wins over the
            // restored container. A later view with the same id falls back to the container.
            SparseArray<Parcelable> state = dynamicViewStates.get(id);
            dynamicViewStates.remove(id);
            // The container holds the whole hierarchy's entries keyed by view id;
            // restoreHierarchyState takes the entries for this view's ids.
            if (state == null) state = restoredContainer;
            if (state != null) dynamicView.restoreHierarchyState(state);
        }

        @Override
        public void onDynamicViewDestroy(@NonNull View dynamicView) {
            dynamicViews.remove(dynamicView);
            int id = dynamicView.getId();
            if (!isPersistent(id)) return;
            // A fresh array per destroy replaces whatever an earlier destroy with the same id
            // kept.
            SparseArray<Parcelable> state = new SparseArray<>();
            dynamicView.saveHierarchyState(state);
            dynamicViewStates.put(id, state);
        }
    };

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ GUARD ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    /**
     * The ScreenView hooks may only be reached through this helper; a view calling one of them
     * itself gets an IllegalStateException.
     */
    public void assertAllowScreenViewCalls() {
        if (!allowScreenViewCalls) {
            throw new IllegalStateException("ScreenView lifecycle methods are called by ScreenViewImpl only.");
        }
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ LIFECYCLE ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    public void onCreateImpl(@NonNull V view, @NonNull Context context) {
        this.view = view;
        // Reset in finally, so a hook that throws does not leave the guard open.
        allowScreenViewCalls = true;
        try {
            view.onCreate(context);
        } finally {
            allowScreenViewCalls = false;
        }
    }

    /**
     * Binds a buttery view's fields, calls its onInflate and then the presenter's onCreate.
     */
    public void onFinishInflateImpl(@NonNull V view) {
        // Fields are bound before onInflate and the presenter's onCreate, so both can use them.
        if (view.isButtery()) {
            ButterKnife.bind(view);
        }
        allowScreenViewCalls = true;
        try {
            view.onInflate();
        } finally {
            allowScreenViewCalls = false;
        }
        VP presenter = presenter(view);
        if (presenter != null) {
            presenter.onCreate(view);
        }
    }

    /**
     * The view's own params first, then its presenter's, then those of its dynamic views that
     * handle transient params, each getting what the one before returned.
     */
    @Nullable
    public Bundle onProvideTransientParamsImpl(@NonNull V view, @NonNull View incomingView,
                                               @Nullable Bundle transientParams) {
        Bundle params;
        allowScreenViewCalls = true;
        try {
            params = view.onProvideParams(incomingView, transientParams);
        } finally {
            allowScreenViewCalls = false;
        }
        VP presenter = presenter(view);
        if (presenter != null) {
            params = presenter.onProvideTransientParams(view, incomingView, params);
        }
        // Iterates a copy because a callback may create or destroy dynamic views, which changes
        // dynamicViews through the listener.
        for (View dynamicView : new ArrayList<>(dynamicViews)) {
            if (dynamicView instanceof HandlesTransientParams) {
                params = ((HandlesTransientParams) dynamicView).onProvideTransientParams(incomingView, params);
            }
        }
        return params;
    }

    /**
     * The view, then its presenter, then a dynamic view manager that receives transient params
     * (for the dynamic views it creates later).
     */
    public void onReceiveTransientParamsImpl(@NonNull V view, @Nullable Bundle transientParams) {
        // Set even for null params, so a detached and reattached view does not get persisted
        // params replayed over the ones it received.
        receivedTransientParams = true;
        allowScreenViewCalls = true;
        try {
            view.onReceiveParams(transientParams);
        } finally {
            allowScreenViewCalls = false;
        }
        VP presenter = presenter(view);
        if (presenter != null) {
            presenter.receiveTransientParams(view, transientParams);
            DynamicViewManager manager = presenter.getDynamicViewManager();
            // Only a manager implementing ReceivesTransientParams gets the params.
            if (manager instanceof ReceivesTransientParams) {
                ((ReceivesTransientParams) manager).onReceiveTransientParams(transientParams);
            }
        }
    }

    /**
     * The presenter takes the view and its dynamic view manager reports to this helper; then the
     * view's onAttach and the presenter's onAttachedToWindow.
     */
    public void onAttachedToWindowImpl(@NonNull V view) {
        VP presenter = presenter(view);
        if (presenter != null) {
            // takeView comes before the view's onAttach, so getView returns this view during both
            // onAttach and onAttachedToWindow.
            presenter.takeView(view);
            DynamicViewManager manager = presenter.getDynamicViewManager();
            if (manager != null) {
                // Registered on every attach, so dynamic views created from now on are tracked and
                // their state kept. It is cleared only at a detach while the presenter still holds
                // this view.
                manager.setDynamicViewListener(dynamicViewListener);
            }
            // Persisted params are replayed only while none reached this view. The view's own
            // onReceiveParams is not called. Calling onReceiveTransientParams directly leaves the
            // stored copy as it is.
            if (!receivedTransientParams && presenter.shouldPersistReceivedTransientParams()) {
                Bundle persisted = presenter.getPersistedTransientParams();
                if (persisted != null) {
                    presenter.onReceiveTransientParams(view, persisted);
                }
            }
        }
        allowScreenViewCalls = true;
        try {
            view.onAttach();
        } finally {
            allowScreenViewCalls = false;
        }
        if (presenter != null) {
            presenter.onAttachedToWindow(view);
        }
    }

    /**
     * The presenter's onDetachedFromWindow (only if it still holds this view), the view's onDetach,
     * then the presenter lets go of the view.
     */
    public void onDetachedFromWindowImpl(@NonNull V view) {
        VP presenter = presenter(view);
        // The presenter may already hold a newer view of its screen; then this detach must not
        // reach it, and must not clear the listener that the newer view registered.
        boolean held = presenter != null && presenter.getView() == view;
        if (held) {
            presenter.onDetachedFromWindow(view);
        }
        allowScreenViewCalls = true;
        try {
            view.onDetach();
        } finally {
            allowScreenViewCalls = false;
        }
        if (held) {
            DynamicViewManager manager = presenter.getDynamicViewManager();
            if (manager != null) {
                manager.setDynamicViewListener(null);
            }
            presenter.dropView(view);
        }
    }

    public void onVisibilityChangedImpl(@NonNull V view, @NonNull View changedView, int visibility) {
        allowScreenViewCalls = true;
        try {
            view.onVisChange(changedView, visibility);
        } finally {
            allowScreenViewCalls = false;
        }
        VP presenter = presenter(view);
        // Visibility changes before attach, or after a newer view took over, do not reach the
        // presenter.
        if (presenter != null && presenter.getView() == view) {
            presenter.onVisibilityChanged(view, changedView, visibility);
        }
    }

    /**
     * Size changes go only to the view's hook.
     */
    public void onSizeChangedImpl(@NonNull V view, int w, int h, int oldw, int oldh) {
        allowScreenViewCalls = true;
        try {
            view.onSizeChange(w, h, oldw, oldh);
        } finally {
            allowScreenViewCalls = false;
        }
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ STATE ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    /**
     * Runs after the children restored themselves; keeps the container for dynamic views that are
     * created later.
     */
    public void dispatchRestoreInstanceStateImpl(@NonNull V view, @NonNull SparseArray<Parcelable> container) {
        allowScreenViewCalls = true;
        try {
            view.dispatchRestoreState(container);
        } finally {
            allowScreenViewCalls = false;
        }
        // Copied after the view's hook, so later changes the framework makes to its container do
        // not reach the copy. The Parcelables inside are shared.
        restoredContainer = container.clone();
    }

    /**
     * Runs after the children saved themselves; adds the state kept for dynamic views that are
     * gone now.
     */
    public void dispatchSaveInstanceStateImpl(@NonNull V view, @NonNull SparseArray<Parcelable> container) {
        allowScreenViewCalls = true;
        try {
            view.dispatchSaveState(container);
        } finally {
            allowScreenViewCalls = false;
        }
        for (int i = 0; i < dynamicViewStates.size(); i++) {
            SparseArray<Parcelable> state = dynamicViewStates.valueAt(i);
            for (int j = 0; j < state.size(); j++) {
                // Entries already in the container, saved by views that still exist, are not
                // overwritten. Among kept states, the one under the lower persistent id wins a
                // shared key.
                if (container.indexOfKey(state.keyAt(j)) < 0) {
                    container.put(state.keyAt(j), state.valueAt(j));
                }
            }
        }
    }

    /**
     * Unpacks the state made by {@link #onSaveInstanceStateImpl}: restores the presenter and the
     * persisted params and returns the framework's own state, for the view's restoreState hook
     * and its super class.
     */
    @Nullable
    public Parcelable onRestoreInstanceStateImpl(@NonNull V view, @Nullable Parcelable savedState) {
        Parcelable superState = savedState;
        // The class loader is set before any read, so Parcelables of the app's own classes can be
        // unmarshalled.
        if (savedState instanceof Bundle) {
            ((Bundle) savedState).setClassLoader(view.getClass().getClassLoader());
        }
        // Only a Bundle carrying KEY_SUPER was made by onSaveInstanceStateImpl; any other state
        // goes to restoreState and to super unchanged.
        if (savedState instanceof Bundle && ((Bundle) savedState).containsKey(KEY_SUPER)) {
            Bundle bundle = (Bundle) savedState;
            superState = bundle.getParcelable(KEY_SUPER);
            VP presenter = presenter(view);
            if (presenter != null) {
                Bundle persisted = bundle.getBundle(KEY_PERSISTED_PARAMS);
                // Params still in the process map win; the saved copy refills the map only when it
                // has nothing, for example after the process was recreated.
                if (persisted != null && presenter.getPersistedTransientParams() == null) {
                    presenter.persistTransientParams(persisted);
                }
                Bundle presenterState = bundle.getBundle(KEY_PRESENTER);
                if (presenterState != null) {
                    presenter.onRestoreInstanceState(view, presenterState);
                }
            }
        }
        allowScreenViewCalls = true;
        try {
            view.restoreState(superState);
        } finally {
            allowScreenViewCalls = false;
        }
        return superState;
    }

    /**
     * The framework's own state (through the view's saveState), the presenter's state and its
     * persisted params, in one Bundle.
     */
    @NonNull
    public Parcelable onSaveInstanceStateImpl(@NonNull V view) {
        Bundle bundle = new Bundle();
        allowScreenViewCalls = true;
        try {
            // saveState is where super.onSaveInstanceState runs, because the view's
            // onSaveInstanceState returns this Bundle instead.
            bundle.putParcelable(KEY_SUPER, view.saveState());
        } finally {
            allowScreenViewCalls = false;
        }
        VP presenter = presenter(view);
        if (presenter != null) {
            Bundle presenterState = new Bundle();
            presenter.onSaveInstanceState(view, presenterState);
            // Stored even when the presenter wrote nothing, so a restore with a presenter always
            // reaches its onRestoreInstanceState.
            bundle.putBundle(KEY_PRESENTER, presenterState);
            if (presenter.shouldPersistReceivedTransientParams()) {
                Bundle persisted = presenter.getPersistedTransientParams();
                if (persisted != null) {
                    bundle.putBundle(KEY_PERSISTED_PARAMS, persisted);
                }
            }
        }
        return bundle;
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ ACTIVITY EVENTS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    public boolean onActivityResultImpl(@NonNull V view, int requestCode, int resultCode, Intent intent) {
        VP presenter = presenter(view);
        // Without a presenter the event counts as not handled.
        return presenter != null && presenter.onActivityResult(view, requestCode, resultCode, intent);
    }

    public boolean onBackPressedImpl(@NonNull V view) {
        VP presenter = presenter(view);
        return presenter != null && presenter.onBackPressed(view);
    }

    public boolean onOptionsItemSelectedImpl(@NonNull V view, MenuItem item) {
        VP presenter = presenter(view);
        return presenter != null && presenter.onOptionsItemSelected(view, item);
    }

    /**
     * Pause and resume reach the presenter whether or not it holds this view.
     */
    public void onPause(@NonNull V view) {
        VP presenter = presenter(view);
        if (presenter != null) {
            presenter.onPause(view);
        }
    }

    public void onResume(@NonNull V view) {
        VP presenter = presenter(view);
        if (presenter != null) {
            presenter.onResume(view);
        }
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ HELPERS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    @Nullable
    private VP presenter(@NonNull V view) {
        return (VP) view.getPresenter();
    }

    private boolean isPersistent(int id) {
        // Views without an id never persist. Otherwise the id must be one of the manager's
        // persistent ids, checked by a linear scan.
        if (id == View.NO_ID || view == null) return false;
        VP presenter = presenter(view);
        DynamicViewManager manager = presenter == null ? null : presenter.getDynamicViewManager();
        if (manager == null) return false;
        for (int persistentId : manager.getPersistentViewIds()) {
            if (persistentId == id) return true;
        }
        return false;
    }
}
