package li.vin.appcore.screenview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;

/**
 * Interface for defining lifecycle hooks of a view.
 * Classes that inherit this may access a presenter to execute actions.
 *
 * @param <V>  Type representing the view.
 * @param <VP> Type representing the presenter.
 */
interface ScreenView<V extends View & ScreenView, VP extends ScreenViewPresenter<V>> {

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ LIFECYCLE EVENTS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    void onCreate(@NonNull Context context);

    /**
     * Hook called through the host view's inflation callback once inflation finishes.
     */
    void onInflate();

    /**
     * Gives this screen a chance to pass params to incomingView; returning null passes none.
     */
    @Nullable
    Bundle onProvideParams(@NonNull View incomingView, @Nullable Bundle params);

    /**
     * params may be null when the previous screen provided none.
     */
    void onReceiveParams(@Nullable Bundle params);

    /**
     * Paired with onDetach; each fires once per window attach or detach of the host view.
     */
    void onAttach();

    void onDetach();

    /**
     * changedView may be an ancestor rather than this view; visibility is a View visibility
     * constant.
     */
    void onVisChange(@NonNull View changedView, int visibility);

    void onSizeChange(int w, int h, int oldw, int oldh);

    /**
     * These four state hooks mirror the framework's save and restore calls; the container is
     * shared with the child views.
     */
    void dispatchRestoreState(@NonNull SparseArray<Parcelable> container);

    void dispatchSaveState(@NonNull SparseArray<Parcelable> container);

    /**
     * The result is the framework's own saved state for the host view, and restoring it should
     * follow the same path.
     */
    Parcelable saveState();

    void restoreState(Parcelable state);

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ HELPERS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    @Nullable
    VP getPresenter();

    /**
     * @return Whether this screen should be integrated with the ButteryView lifecycle.
     */
    boolean isButtery();
}
