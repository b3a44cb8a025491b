package li.vin.appcore.mortarflow;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a screen's layout in the screen's own scope and ends that scope again.
 */
public final class MortarInflater {

    private final MortarContextFactory contextFactory;

    private MortarInflater(MortarContextFactory contextFactory) {
        this.contextFactory = contextFactory;
    }

    @NonNull
    public static MortarInflater from(@NonNull MortarContextFactory contextFactory) {
        return new MortarInflater(contextFactory);
    }

    /**
     * Inflates the screen's {@link Layout} with the parent's layout params, without adding it to
     * the parent. A root without an id gets the layout's id, so its state (and its presenter's) is
     * saved with the hierarchy.
     */
    @NonNull
    public View inflate(@NonNull Screen screen, @NonNull ViewGroup parent) {
        Layout layout = screen.getClass().getAnnotation(Layout.class);
        if (layout == null) {
            // Checked before a scope is set up, so a screen without @Layout leaves no scope
            // behind.
            throw new IllegalArgumentException("@Layout missing on " + screen.getClass().getName());
        }
        Context context = contextFactory.setUpContext(screen, parent.getContext());
        // The parent supplies layout params only; the container adds the view itself.
        View view = LayoutInflater.from(context).inflate(layout.value(), parent, false);
        if (view.getId() == View.NO_ID) {
            // saveHierarchyState records only views with an id. A root with its own id keeps it.
            view.setId(layout.value());
        }
        return view;
    }

    /**
     * Destroys the scope the view was inflated in; call it once the view has left its parent.
     */
    public void destroyScope(@NonNull View view) {
        // Ends the whole scope of the view's context, child scopes included.
        contextFactory.tearDownContext(view.getContext());
    }
}
