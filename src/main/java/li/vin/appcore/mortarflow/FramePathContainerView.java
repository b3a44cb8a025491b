package li.vin.appcore.mortarflow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import flow.Flow;
import flow.History;
import li.vin.appcore.ViewUtil;
import li.vin.appcore.ViewUtil$OnMeasuredCallback;
import li.vin.appcore.mortarflow.android.HandlesBack;
import li.vin.appcore.mortarflow.android.MortarFlowAppCompatActivity;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.screenview.HandlesTransientParams;
import li.vin.appcore.screenview.ReceivesTransientParams;
import li.vin.appcore.segue.Segues;
import mortar.MortarScope;

/**
 * Shows the top screen of its activity's Flow. While attached it is the Flow's dispatcher: on each
 * change it inflates the new top screen in its own scope, lets the old view hand transient params
 * to the new one, adds the new view over the old, runs the activity's segue for the pair (if any),
 * then removes the old view and ends its scope. The saved state of screens still in the history is
 * kept, so going back to one restores it.
 */
public class FramePathContainerView extends FrameLayout implements HandlesBack, Flow.Dispatcher {

    private static final String KEY_SUPER = "super";
    private static final String KEY_CURRENT_VIEW_STATE = "currentViewState";

    /** The screen shown, or null before the first change. */
    @Nullable
    private Screen currentScreen;
    @Nullable
    private View currentView;

    /** Saved view state of screens that were left and are still in the history. */
    private final Map<Object, SparseArray<Parcelable>> viewStates = new HashMap<>();

    /** State of the shown view from this container's saved state, for the first view it shows. */
    @Nullable
    private SparseArray<Parcelable> restoredViewState;

    @Nullable
    private Animator runningSegue;

    /** The Flow this container is the dispatcher of while attached. */
    @Nullable
    private Flow flow;

    public FramePathContainerView(Context context) {
        super(context);
    }

    public FramePathContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FramePathContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor there is no Flow to attach to.
        if (!isInEditMode()) {
            flow = Flow.get(getContext());
            flow.setDispatcher(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (flow != null) {
            // Removed on detach, so a detached container is sent no more traversals.
            flow.removeDispatcher(this);
            flow = null;
        }
        if (runningSegue != null) {
            // Ends the change in progress, so the Flow is not left waiting for it.
            runningSegue.end();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The shown view first; when it does not consume the back press, the Flow goes back.
     */
    @Override
    public boolean onBackPressed() {
        if (currentView instanceof HandlesBack && ((HandlesBack) currentView).onBackPressed()) {
            return true;
        }
        return Flow.get(getContext()).goBack();
    }

    @Override
    public void dispatch(@NonNull Flow.Traversal traversal, @NonNull final Flow.TraversalCallback callback) {
        final Screen screen = traversal.destination.top();
        // An equal screen is already shown, so nothing is inflated. The new instance still
        // replaces the stored one.
        if (currentView != null && screen.equals(currentScreen)) {
            currentScreen = screen;
            callback.onTraversalCompleted();
            return;
        }
        MortarFlowAppCompatActivity activity = StartActivityService.getActivity(this);
        if (activity == null) {
            throw new IllegalStateException("FramePathContainerView needs a MortarFlowAppCompatActivity.");
        }
        final MortarInflater inflater = MortarInflater.from(activity.getContextFactory());
        Segues segues = activity.getSegues();

        final View from = currentView;
        if (from != null && currentScreen != null) {
            // Saved before the history is pruned, so the old screen's state is dropped again when
            // it left the history, as on going back.
            SparseArray<Parcelable> state = new SparseArray<>();
            from.saveHierarchyState(state);
            viewStates.put(currentScreen, state);
        }
        keepStatesOf(traversal.destination);

        final View to = inflater.inflate(screen, this);
        // Taken out of the map, so kept state is applied only once.
        SparseArray<Parcelable> state = viewStates.remove(screen);
        // The state from this container's saved state goes only to the first view, and only when
        // no state was kept for that screen.
        if (state == null && from == null) {
            state = restoredViewState;
        }
        restoredViewState = null;
        if (state != null) {
            to.restoreHierarchyState(state);
        }
        // Params pass before the new view is added. A from view that provides none hands on null.
        if (from != null && to instanceof ReceivesTransientParams) {
            Bundle params = from instanceof HandlesTransientParams
                    ? ((HandlesTransientParams) from).onProvideTransientParams(to, null) : null;
            ((ReceivesTransientParams) to).onReceiveTransientParams(params);
        }

        currentScreen = screen;
        currentView = to;
        // Added last, so the new view draws over the old one during the segue.
        addView(to);

        // First screen: no segue, and no old view or scope to end.
        if (from == null) {
            callback.onTraversalCompleted();
            return;
        }
        final Animator segue = segues.createSegue(this, from, to);
        if (segue == null) {
            endTraversal(inflater, from, to, callback);
            return;
        }
        // Marks the current segue. Detaching ends it, and its end listener clears it and finishes
        // the traversal.
        runningSegue = segue;
        segue.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningSegue = null;
                endTraversal(inflater, from, to, callback);
            }
        });
        ViewUtil.waitForMeasure(to, new ViewUtil$OnMeasuredCallback() {
            @Override
            public void onMeasured(View view, int width, int height) {
                // Starts only once the new view has a size the segue can use, and only if this
                // segue was not already ended by a detach.
                if (runningSegue == segue) {
                    segue.start();
                }
            }
        });
    }

    /**
     * Removes the old view and ends its scope, unless the new view was inflated in the same scope
     * (a screen equal in scope name to the one it replaces).
     */
    private void endTraversal(MortarInflater inflater, View from, View to, Flow.TraversalCallback callback) {
        removeView(from);
        // Equal scope names give the same reused scope, and destroying it would end the new view's
        // scope too.
        if (MortarScope.getScope(from.getContext()) != MortarScope.getScope(to.getContext())) {
            inflater.destroyScope(from);
        }
        callback.onTraversalCompleted();
    }

    /** Forgets the saved state of screens no longer in the history. */
    private void keepStatesOf(History history) {
        Iterator<Object> keys = viewStates.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            boolean inHistory = false;
            // Compared with equals, as Flow compares keys; the map keeps only screens that can
            // still be returned to.
            for (Object entry : history) {
                if (entry.equals(key)) {
                    inHistory = true;
                    break;
                }
            }
            if (!inHistory) keys.remove();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER, super.onSaveInstanceState());
        if (currentView != null) {
            SparseArray<Parcelable> state = new SparseArray<>();
            currentView.saveHierarchyState(state);
            // Saved under a key of its own, so it can be applied to the view the first dispatch
            // inflates after recreation.
            bundle.putSparseParcelableArray(KEY_CURRENT_VIEW_STATE, state);
        }
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        // Needed to unmarshal Parcelables of app classes in the bundle.
        bundle.setClassLoader(getClass().getClassLoader());
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER));
        // Kept only while nothing is shown; the next dispatch applies it and clears it.
        if (currentView == null) {
            restoredViewState = bundle.getSparseParcelableArray(KEY_CURRENT_VIEW_STATE);
        }
    }
}
