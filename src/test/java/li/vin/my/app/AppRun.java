package li.vin.my.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import flow.Flow;

import li.vin.appcore.dagger.DaggerService;
import li.vin.stub.server.StubServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Drives AppMainActivity under Robolectric as a user would: lets the main looper and the network
 * run, clicks and types, and tells which screen shows and what it says.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Points the app's network at the server: the host override NetModule reads from the app's
     * prefs when it builds its services, so call it before the activity is created.
     */
    public static void pointAt(StubServer server) {
        DaggerAppComponent component = DaggerService.getDaggerComponent(RuntimeEnvironment.getApplication());
        // Only takes effect for services built after this call.
        component.provideEnvOverriderProvider.get().setHost(server.url());
    }

    /**
     * Runs the main looper for the given time on its clock, in small steps, giving requests on the
     * network threads real time to come back.
     */
    public static void settle(long ms) {
        // Steps of 20 ms on the looper clock; settle(3000) runs 150 steps and sleeps about 300 ms
        // of real time.
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                // idleFor only advances the looper's clock; this sleep gives network threads real
                // time to answer.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the last step made due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like settle, drawing the window on every step: Robolectric draws nothing by itself, and
     * views that scroll into place (the drawer) move only when they are drawn.
     */
    public static void frames(Activity activity, long ms) {
        View decor = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, because createBitmap throws on a zero size,
        // which the decor has before layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888));
        // One frame per 16 ms; frames(activity, 1000) draws 63 times.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Flow's top screen. */
    public static Object top(Activity activity) {
        return Flow.get(activity).getHistory().top();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        view.performClick();
        // Each click waits 3 seconds on the looper clock, so the screen it leads to and its
        // requests can arrive.
        settle(3000);
    }

    /**
     * A finger put on the middle of the view and drawn down by dy pixels (0: a tap), dispatched
     * through the activity's window so that it reaches whatever lies on top there.
     */
    public static void touch(Activity activity, View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view, in window coordinates, as dispatchTouchEvent expects.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart, each adding a tenth of dy; dy = 300 moves 30 px per step, and dy
        // = 0 sends no moves.
        for (int i = 1; i <= 10 && dy != 0; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The finger lifts 200 ms after touching down, at the full distance.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        frames(activity, 1000);
    }

    public static void type(Activity activity, int id, String text) {
        // The cast throws if the id is not an EditText.
        EditText edit = (EditText) activity.findViewById(id);
        if (edit == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        edit.setText(text);
        settle(50);
    }

    /** The first view of the type in the activity's window, or null. */
    public static <T> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first in child order, with the root checked first, so the first match found is
        // returned.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the shown text views (and the hints of empty fields), in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (tv.getHint() != null) {
                // Hints go in brackets so they can be told apart from entered text.
                texts.add("[" + tv.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Clears what the code keeps for the whole process: the request builders' shared requests,
     * the alert types acted on, the presenters' persisted transient params and the click debounce.
     */
    public static void resetStatics() {
        try {
            // Reflection, because the nested class and its method are not accessible from here.
            Method clear = Class.forName("li.vin.my.app.net.SessionManager$RequestBuilder")
                    .getDeclaredMethod("clearSharedObservables");
            clear.setAccessible(true);
            clear.invoke(null);
            clearStatic(AppMainActivity.class, "HANDLED_ALERT_TYPES");
            clearStatic(Class.forName("li.vin.appcore.screenview.ScreenViewPresenter"), "PERSISTED_TRANSIENT_PARAMS");
            // A click's debounce lets the next click through only once the looper ran; a test that
            // ended in between would leave every later click ignored.
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void clearStatic(Class<?> cls, String name) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        synchronized (value) {
            // Anything that is not a Map is treated as a Collection; any other type throws
            // ClassCastException.
            if (value instanceof Map) ((Map<?, ?>) value).clear();
            else ((Collection<?>) value).clear();
        }
    }
}
