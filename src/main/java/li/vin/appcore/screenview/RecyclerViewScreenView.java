package li.vin.appcore.screenview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MenuItem;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import li.vin.appcore.mortarflow.android.HandlesActivityResult;
import li.vin.appcore.mortarflow.android.HandlesBack;
import li.vin.appcore.mortarflow.android.HandlesOptionsItemSelected;
import li.vin.appcore.mortarflow.android.HandlesPauseResume;
import li.vin.appcore.view.HierarchyTreeChangeListener;

/**
 * Abstract base class which defers undeclared method calls to its encapsulated ScreenView
 * implementation {@link ScreenViewImpl}, for a screen built around RecyclerViews: a RecyclerView
 * anywhere in it whose adapter is a {@link ChildRemovalNotifyAdapter} tells the adapter before each
 * of its item views goes.
 *
 * @param <V>  type of the view - must extend View and implement ScreenView
 * @param <VP> type of the presenter
 */
@SuppressWarnings("WeakerAccess, unused")
public abstract class RecyclerViewScreenView<V extends RecyclerViewScreenView, VP extends ScreenViewPresenter<V>>
        extends RecyclerView
        implements
        HandlesActivityResult,
        HandlesBack,
        HandlesOptionsItemSelected,
        HandlesPauseResume,
        HandlesTransientParams,
        ScreenView<V, VP> {

    /**
     * Every framework callback below is forwarded to this single helper, which is created with the
     * instance, so it already exists when the constructors run.
     */
    @NonNull
    private final ScreenViewImpl<V, VP> impl = new ScreenViewImpl<V, VP>();

    /**
     * Unchecked cast so this view can be handed to the helper as V; it holds only when a subclass
     * declares itself as V.
     */
    @NonNull
    private final V _this = (V) this;

    /**
     * An adapter told before each item view of its RecyclerView is taken away, while the view is
     * still whole, e.g. to save the state of a nested view.
     *
     * @param <VH> type of the view holder
     */
    public abstract static class ChildRemovalNotifyAdapter<VH extends RecyclerView.ViewHolder>
            extends RecyclerView.Adapter<VH> {
        /**
         * Called with the item view itself, not its holder, for every item view of a watched list
         * that leaves the window, including ones recycled while scrolling.
         */
        public abstract void onPreChildRemoval(@NonNull View view);
    }

    /**
     * Watches RecyclerViews being added anywhere below this view and reports their departing
     * children to their adapter.
     */
    private final ViewGroup.OnHierarchyChangeListener recyclerViewWatcher = new ViewGroup.OnHierarchyChangeListener() {
        // Removing before adding keeps each RecyclerView at a single registration when it is
        // reported again, for example when it is re-added or also met in the walk over existing
        // children.
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (child instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) child;
                recyclerView.removeOnChildAttachStateChangeListener(childRemovalNotifier);
                recyclerView.addOnChildAttachStateChangeListener(childRemovalNotifier);
            }
        }

        // A RecyclerView taken out of the tree stops reporting; adding it back registers the
        // notifier again through onChildViewAdded.
        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).removeOnChildAttachStateChangeListener(childRemovalNotifier);
            }
        }
    };

    /**
     * One listener serves this list and every nested RecyclerView. It holds no state and finds the
     * adapter through the departing view's parent each time.
     */
    private final RecyclerView.OnChildAttachStateChangeListener childRemovalNotifier =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                }

                // The cast holds because this listener is registered only on RecyclerViews, and
                // those are the parents of their item views. The null check covers a view that has
                // already been taken out.
                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // A RecyclerView reports a child here just before it takes it out.
                    RecyclerView recyclerView = (RecyclerView) view.getParent();
                    // Any other adapter is skipped, so lists may mix adapter types and only a
                    // ChildRemovalNotifyAdapter is called.
                    if (recyclerView != null && recyclerView.getAdapter() instanceof ChildRemovalNotifyAdapter) {
                        ((ChildRemovalNotifyAdapter) recyclerView.getAdapter()).onPreChildRemoval(view);
                    }
                }
            };

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ CONSTRUCTORS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    /**
     * Creates the view and hands it to the ScreenView implementation.
     *
     * @param context context
     */
    public RecyclerViewScreenView(Context context) {
        // Field initializers run only after this super call returns, so impl, _this and both
        // listeners are still null while the RecyclerView constructor runs; nothing reached from
        // that constructor may use them.
        super(context);
        // The helper is handed the view only after the RecyclerView constructor has finished, so
        // the view is fully built when it gets it.
        impl.onCreateImpl(_this, context);
    }

    /**
     * Required constructor when inflating from XML.
     *
     * @param context context
     * @param attrs   attributes
     */
    public RecyclerViewScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor ends with the same onCreateImpl call and none delegates to another, so
        // the helper is told of each view exactly once, whichever way it is built.
        impl.onCreateImpl(_this, context);
    }

    /**
     * Required constructor when inflating from XML.
     *
     * @param context  context
     * @param attrs    attributes
     * @param defStyle styleId
     */
    public RecyclerViewScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        impl.onCreateImpl(_this, context);
    }

    /**
     * See ScreenView constructors
     *
     * @param context      context
     * @param attrs        attributes
     * @param defStyleAttr styleId attributes
     * @param defStyleRes  styleId resources
     */
    @TargetApi(21)
    public RecyclerViewScreenView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        impl.onCreateImpl(_this, context);
    }

    /*###########################################################################################*\
    #############################  ScreenView implementation  ##################################
    \*###########################################################################################*/

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ LIFECYCLE EVENTS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    @Override
    @CallSuper
    public void onCreate(@NonNull Context context) {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    /**
     * Each hook below only asserts that screen view calls are currently allowed; subclasses
     * overriding them must call super, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void onInflate() {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    @Override
    @Nullable
    @CallSuper
    public Bundle onProvideParams(@NonNull View view, @Nullable Bundle params) {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
        // By default the params are returned unchanged, including null.
        return params;
    }

    @Override
    @CallSuper
    public void onReceiveParams(@Nullable Bundle params) {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    @Override
    @CallSuper
    public void onAttach() {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    @Override
    @CallSuper
    public void onDetach() {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    @Override
    @CallSuper
    public void onVisChange(@NonNull View view, int newVisibility) {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    @Override
    @CallSuper
    public void onSizeChange(int width, int height, int oldw, int oldh) {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    @Override
    @CallSuper
    public void dispatchRestoreState(@NonNull SparseArray<Parcelable> container) {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    @Override
    @CallSuper
    public void dispatchSaveState(@NonNull SparseArray<Parcelable> container) {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    /**
     * Unlike saveState, this does not touch the framework state; that is restored in
     * onRestoreInstanceState from whatever the helper returns.
     */
    @Override
    @CallSuper
    public void restoreState(Parcelable state) {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
    }

    /**
     * The returned Parcelable is RecyclerView's own saved state, which carries the layout
     * manager's scroll position. An override should keep it in what it returns, since this is the
     * only place super.onSaveInstanceState is reached.
     */
    @Override
    @CallSuper
    public Parcelable saveState() {
        // forbid pre-super method calls from subclass
        impl.assertAllowScreenViewCalls();
        // This is where the framework's own instance state is saved, because onSaveInstanceState
        // hands its work to the helper and never calls super itself.
        return super.onSaveInstanceState();
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ HELPERS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    @Override
    public boolean isButtery() {
        // This layout always opts out of the ButteryView lifecycle.
        return false;
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ WRAPPERS ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    /**
     * @see View#onFinishInflate()
     */
    @Override
    protected final void onFinishInflate() {
        // The framework finishes inflation first, so the children exist before the helper reacts.
        super.onFinishInflate();
        // The helper runs before the watching starts, so item views it removes here are not
        // reported to any adapter.
        impl.onFinishInflateImpl(_this);
        // Watch this list's own items, the inflated tree and everything added to it later.
        addOnChildAttachStateChangeListener(childRemovalNotifier);
        HierarchyTreeChangeListener treeListener = HierarchyTreeChangeListener.wrap(recyclerViewWatcher);
        // A ViewGroup holds only one hierarchy listener, so setting another on this view later
        // replaces the tree listener and ends the watching.
        setOnHierarchyChangeListener(treeListener);
        // Children present before the listener was set were never reported to it, so they are fed
        // to it here by hand.
        for (int i = 0; i < getChildCount(); i++) {
            treeListener.onChildViewAdded(this, getChildAt(i));
        }
    }


    @Override
    @Nullable
    public Bundle onProvideTransientParams(@NonNull View incomingView, @Nullable Bundle transientParams) {
        // Left non-final so subclasses can change the transient params given to the incoming view.
        return impl.onProvideTransientParamsImpl(_this, incomingView, transientParams);
    }

    @Override
    @SuppressWarnings("MissingSuperCall")
    public final void onReceiveTransientParams(@Nullable Bundle transientParams) {
        // Final, with the MissingSuperCall warning suppressed, because all handling goes to the
        // helper.
        impl.onReceiveTransientParamsImpl(_this, transientParams);
    }

    /**
     * @see View#onAttachedToWindow()
     */
    @Override
    protected final void onAttachedToWindow() {
        // The framework attach runs first and the helper reacts afterwards.
        super.onAttachedToWindow();
        impl.onAttachedToWindowImpl(_this);
    }

    /**
     * @see View#onDetachedFromWindow()
     */
    @Override
    protected final void onDetachedFromWindow() {
        // The helper runs before the framework detach, while the view is still attached; keep this
        // order reversed compared with attach.
        impl.onDetachedFromWindowImpl(_this);
        super.onDetachedFromWindow();
    }

    /**
     * @see View#onVisibilityChanged(View, int)
     */
    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Forwarded after the framework has handled the change; changedView may be this view or
        // one of its ancestors.
        impl.onVisibilityChangedImpl(_this, changedView, visibility);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper receives both the new and the old size, for example 0x0 to 1080x1920 on the
        // first layout.
        impl.onSizeChangedImpl(_this, w, h, oldw, oldh);
    }

    /**
     * @see View#dispatchRestoreInstanceState(SparseArray)
     */
    @Override
    public final void dispatchRestoreInstanceState(@NonNull SparseArray<Parcelable> container) {
        // RecyclerView's super restores only this view itself, through onRestoreInstanceState, and
        // does not pass the container on to its item views.
        super.dispatchRestoreInstanceState(container);
        // Children restore their state first; the helper runs after super has dispatched.
        impl.dispatchRestoreInstanceStateImpl(_this, container);
    }

    /**
     * @see View#dispatchSaveInstanceState(SparseArray)
     */
    @Override
    public final void dispatchSaveInstanceState(@NonNull SparseArray<Parcelable> container) {
        // RecyclerView's super saves only this view itself, through onSaveInstanceState and so the
        // helper, and does not pass the container on to its item views.
        super.dispatchSaveInstanceState(container);
        // Children save their state into the container first; the helper runs after super.
        impl.dispatchSaveInstanceStateImpl(_this, container);
    }

    /**
     * RecyclerView applies only its own SavedState. Anything else goes on to
     * View.onRestoreInstanceState, which throws IllegalArgumentException for a Parcelable that is
     * not a framework saved state, so any wrapper the helper adds must be removed.
     */
    @Override
    protected final void onRestoreInstanceState(Parcelable savedState) {
        // The helper may unwrap or replace the saved state, and super receives whatever it
        // returns.
        super.onRestoreInstanceState(impl.onRestoreInstanceStateImpl(_this, savedState));
    }

    /**
     * The framework stores whatever this returns under the view's id and later passes that same
     * object to onRestoreInstanceState. A view without an id is neither saved nor restored this
     * way.
     */
    @Override
    @SuppressLint(/* super is called from saveState() instead */
            "MissingSuperCall")
    protected final Parcelable onSaveInstanceState() {
        // All saving is handed to the helper, which is expected to reach super through
        // saveState().
        return impl.onSaveInstanceStateImpl(_this);
    }

    /*------------------------------------------------------------------------------------------ *\
     | ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ MortarAppcore WIRING ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ |
    \*------------------------------------------------------------------------------------------ */

    @Override
    public final boolean onActivityResult_2(int requestCode, int resultCode, Intent intent) {
        // Returns the helper's result: whether this screen handled the activity result.
        return impl.onActivityResultImpl(_this, requestCode, resultCode, intent);
    }

    @Override
    public final boolean onBackPressed() {
        // Returns whether the back press was consumed by this screen.
        return impl.onBackPressedImpl(_this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns whether this screen handled the menu item.
        return impl.onOptionsItemSelectedImpl(_this, item);
    }

    @Override
    public final void onPause() {
        // Pause and resume are final and go only to the helper.
        impl.onPause(_this);
    }

    @Override
    public final void onResume() {
        impl.onResume(_this);
    }
}
