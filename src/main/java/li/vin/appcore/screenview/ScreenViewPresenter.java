package li.vin.appcore.screenview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of a screen view. The view hands it its lifecycle through {@link ScreenViewImpl}: the
 * presenter holds the view from attach to detach, and one presenter may outlive several views of
 * its screen (a new view takes over without the old one's detach reaching the presenter).
 *
 * @param <V> type of the view
 */
@SuppressWarnings("WeakerAccess, unused")
public abstract class ScreenViewPresenter<V extends View> {

    /**
     * Received transient params of presenters that persist them, by
     * {@link #getPersistedTransientParamsKey()}, for the life of the process.
     */
    private static final Map<String, Bundle> PERSISTED_TRANSIENT_PARAMS = new HashMap<>();

    /**
     * Held from takeView to dropView. ScreenViewImpl compares it with a detaching or changing view
     * to decide whether the presenter still owns that view.
     */
    @Nullable
    private V view;

    /**
     * Application context of the first view, so strings and toasts work between views too.
     */
    @Nullable
    private Context context;

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ VIEW ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    /**
     * @return the attached view, or null between detach and the next attach
     */
    @Nullable
    public final V getView() {
        return view;
    }

    public final boolean hasView() {
        return view != null;
    }

    final void takeView(@NonNull V view) {
        this.view = view;
        // Only the first view's context is kept, and only as the application context, so a
        // presenter between views holds no activity.
        if (context == null) {
            context = view.getContext().getApplicationContext();
        }
    }

    /**
     * Lets go of the view only if it is the one held; a view that a newer one replaced changes
     * nothing.
     */
    final void dropView(@NonNull V view) {
        // Identity check: when a new view attached before the old one detached, the old one's drop
        // leaves the new one held.
        if (this.view == view) {
            this.view = null;
        }
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ HELPERS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    public void toastShort(@NonNull String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void toastShort(@StringRes int textRes) {
        toastShort(getString(textRes));
    }

    @NonNull
    public String getString(@StringRes int stringRes) {
        return requireContext().getString(stringRes);
    }

    /**
     * Density-independent pixels to whole pixels, rounded to the nearest.
     */
    public int dpToPx(float dp) {
        // applyDimension multiplies by the display density: 10 dp at density 2.625 is 26.25,
        // rounded to 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                requireContext().getResources().getDisplayMetrics()));
    }

    @NonNull
    private Context requireContext() {
        // The held view's context is preferred. Between views the kept application context is
        // used; before any view has been taken, this throws.
        if (view != null) {
            return view.getContext();
        }
        if (context == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " has never had a view.");
        }
        return context;
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ LIFECYCLE HOOKS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    /**
     * The view has been inflated (and bound); it is not attached yet.
     */
    protected void onCreate(@NonNull V view) {
    }

    /**
     * The view is attached and held by this presenter.
     */
    protected void onAttachedToWindow(@NonNull V view) {
    }

    /**
     * The view is detaching; it is still held until this returns.
     */
    protected void onDetachedFromWindow(@NonNull V view) {
    }

    protected void onVisibilityChanged(@NonNull V view, @NonNull View changedView, int visibility) {
    }

    /**
     * Saves presenter state with the view's saved state; it comes back in
     * {@link #onRestoreInstanceState} when the view is restored.
     */
    protected void onSaveInstanceState(@NonNull V view, @NonNull Bundle outState) {
    }

    protected void onRestoreInstanceState(@NonNull V view, @NonNull Bundle savedInstanceState) {
    }

    /**
     * The activity resumed; also sent to a view not attached yet.
     */
    protected void onResume(@NonNull V view) {
    }

    protected void onPause(@NonNull V view) {
    }

    /**
     * @return true to consume the back press
     */
    protected boolean onBackPressed(@NonNull V view) {
        return false;
    }

    /**
     * @return true when the item was handled
     */
    protected boolean onOptionsItemSelected(@NonNull V view, MenuItem item) {
        return false;
    }

    /**
     * @return true when the result was handled
     */
    protected boolean onActivityResult(@NonNull V view, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ TRANSIENT PARAMS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    /**
     * The view is being replaced by incomingView; returns the params handed to it.
     *
     * @param params params gathered so far, null when none
     * @return by default the params unchanged, including null
     */
    @Nullable
    protected Bundle onProvideTransientParams(@NonNull V view, @NonNull View incomingView, @Nullable Bundle params) {
        return params;
    }

    /**
     * Params handed over by the view this one replaced, before it is attached; null when none. A
     * presenter that persists its params gets its last received ones again for a view that is shown
     * without fresh ones (after a configuration change or a restore).
     */
    protected void onReceiveTransientParams(@NonNull V view, @Nullable Bundle params) {
    }

    /**
     * @return true to keep the received params, see {@link #onReceiveTransientParams}
     */
    protected boolean shouldPersistReceivedTransientParams() {
        // Checked when params arrive, when the view attaches, and when state is saved.
        return false;
    }

    /**
     * Key of the persisted params; presenters of the same class share it unless they override it.
     */
    @NonNull
    protected String getPersistedTransientParamsKey() {
        // Every instance of a class shares one entry, so the last params received by any of them
        // are what a new view of that class gets.
        return getClass().getName();
    }

    /**
     * @return the manager of views this presenter's view creates and destroys on its own, or null
     */
    @Nullable
    protected DynamicViewManager getDynamicViewManager() {
        // A non-null manager gets ScreenViewImpl's listener from attach to detach.
        return null;
    }

    final void receiveTransientParams(@NonNull V view, @Nullable Bundle params) {
        // Persisted before the hook runs; null params remove the stored entry rather than keep
        // older ones.
        if (shouldPersistReceivedTransientParams()) {
            persistTransientParams(params);
        }
        onReceiveTransientParams(view, params);
    }

    final void persistTransientParams(@Nullable Bundle params) {
        // Synchronized on the map because it is static and shared by every presenter.
        synchronized (PERSISTED_TRANSIENT_PARAMS) {
            if (params == null) {
                PERSISTED_TRANSIENT_PARAMS.remove(getPersistedTransientParamsKey());
            } else {
                // A copy is stored so later changes to the caller's Bundle do not alter it. The
                // copy is shallow, so nested values are shared.
                PERSISTED_TRANSIENT_PARAMS.put(getPersistedTransientParamsKey(), new Bundle(params));
            }
        }
    }

    @Nullable
    final Bundle getPersistedTransientParams() {
        synchronized (PERSISTED_TRANSIENT_PARAMS) {
            Bundle params = PERSISTED_TRANSIENT_PARAMS.get(getPersistedTransientParamsKey());
            // Each read returns a new copy, so a caller changing it does not alter the stored
            // params.
            return params == null ? null : new Bundle(params);
        }
    }
}
