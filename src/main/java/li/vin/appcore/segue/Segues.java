package li.vin.appcore.segue;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The animations used when a container swaps one view class for another, keyed by the classes of
 * the container, the outgoing view and the incoming view. A change with no entry is not animated.
 */
public class Segues {

    private static final class Entry {
        final SegueFactory factory;
        final boolean reverse;

        Entry(SegueFactory factory, boolean reverse) {
            this.factory = factory;
            this.reverse = reverse;
        }
    }

    /**
     * Keys are three-element lists compared element by element, so only exact classes match: a
     * subclass of a registered view gets no segue.
     */
    private final Map<List<Class<?>>, Entry> entries = new HashMap<>();

    /**
     * One way only: from a {@code from} view to a {@code to} view in a {@code container}. A later
     * entry for the same three classes replaces this one.
     */
    public void putFactory(@NonNull Class<? extends ViewGroup> container, @NonNull Class<? extends View> from,
                           @NonNull Class<? extends View> to, @NonNull SegueFactory factory) {
        entries.put(key(container, from, to), new Entry(factory, false));
    }

    /**
     * Both ways: the factory forward from {@code a} to {@code b}, and reversed from {@code b} back
     * to {@code a}.
     */
    public void putBiDirectionalFactory(@NonNull Class<? extends ViewGroup> container, @NonNull Class<? extends View> a,
                                        @NonNull Class<? extends View> b, @NonNull SegueFactory factory) {
        entries.put(key(container, a, b), new Entry(factory, false));
        // Put after the forward entry, so when a and b are the same class this reversed entry
        // replaces it.
        entries.put(key(container, b, a), new Entry(factory, true));
    }

    /**
     * The animation registered for this container and pair of views, or null when none is.
     */
    @Nullable
    public Animator createSegue(@NonNull ViewGroup container, @NonNull View from, @NonNull View to) {
        // Looked up by the runtime classes of the views actually passed in.
        Entry entry = entries.get(key(container.getClass(), from.getClass(), to.getClass()));
        return entry == null ? null : entry.factory.createSegue(container, from, to, entry.reverse);
    }

    private static List<Class<?>> key(Class<?> container, Class<?> from, Class<?> to) {
        return Arrays.<Class<?>>asList(container, from, to);
    }
}
