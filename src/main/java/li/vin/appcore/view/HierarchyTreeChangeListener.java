package li.vin.appcore.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link android.view.ViewGroup.OnHierarchyChangeListener} that listens to changes in the
 * whole hierarchy tree (recursively). The created instance also sets itself as the hierarchy
 * change listener to any {@link android.view.ViewGroup} passed to it.
 * <p>
 * <p>The simplest way to use this listener is to wrap your existing hierarchy change listener
 * and {@link #assignRecursively(ViewGroup, HierarchyTreeChangeListener) assign it} to a
 * view hierarchy tree. When the view hierarchy changes, both this listener and your wrapped
 * one will be called.</p>
 */
@SuppressWarnings("unused")
public final class HierarchyTreeChangeListener
    implements ViewGroup.OnHierarchyChangeListener {

    private final ViewGroup.OnHierarchyChangeListener delegate;

    public static HierarchyTreeChangeListener wrap(@NonNull ViewGroup.OnHierarchyChangeListener delegate) {
        return new HierarchyTreeChangeListener(delegate);
    }

    public static void assignRecursively(@NonNull ViewGroup container, @NonNull HierarchyTreeChangeListener listener) {
        // Set before descending so the container itself reports additions made during the walk.
        container.setOnHierarchyChangeListener(listener);
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof ViewGroup) {
                assignRecursively((ViewGroup) view, listener);
            }
        }
    }

    private HierarchyTreeChangeListener(ViewGroup.OnHierarchyChangeListener delegate) {
        if (delegate == null)
            throw new NullPointerException("Delegate must not be null.");
        this.delegate = delegate;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        delegate.onChildViewAdded(parent, child);

        if (child instanceof ViewGroup) {
            ViewGroup childGroup = (ViewGroup) child;
            // Children added later under this group are tracked too.
            childGroup.setOnHierarchyChangeListener(this);

            //in case this is used to init
            for (int i = 0; i < childGroup.getChildCount(); i++)
                onChildViewAdded(childGroup, childGroup.getChildAt(i));
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Nested children are reported removed before their parent, deepest first, then detached
        // from this listener.
        if (child instanceof ViewGroup) {
            ViewGroup childGroup = (ViewGroup) child;

            //fire for all first
            for (int i = 0; i < childGroup.getChildCount(); i++)
                onChildViewRemoved(childGroup, childGroup.getChildAt(i));

            //clear
            childGroup.setOnHierarchyChangeListener(null);
        }

        // The delegate hears about the parent only after all of its descendants.
        delegate.onChildViewRemoved(parent, child);
    }
}
