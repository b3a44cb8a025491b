/*
 * Static logging facade with the same method shapes as android.util.Log. The level-named methods
 * discard their arguments and return 0, so nothing reaches logcat. Only r sends anything: it
 * writes the message to the Crashlytics log at ERROR level and, in its three-argument form,
 * records the throwable as well.
 */
package li.vin.my;

import com.crashlytics.android.Crashlytics;

public final class Log {
    private static final int CRASHLYTICS_THRESHOLD = 1006;

    public static final int VERBOSE = android.util.Log.VERBOSE;
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int WARN = android.util.Log.WARN;
    public static final int ERROR = android.util.Log.ERROR;
    public static final int ASSERT = android.util.Log.ASSERT;
    /**
     * REPORT reuses the private threshold constant, a value above every android.util.Log level.
     */
    public static final int REPORT = CRASHLYTICS_THRESHOLD;

    public static int v(String tag, String msg) {
        return 0;
    }

    public static int v(String tag, String msg, Throwable tr) {
        return 0;
    }

    public static int d(String tag, String msg) {
        return 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return 0;
    }

    public static int i(String tag, String msg) {
        return 0;
    }

    public static int i(String tag, String msg, Throwable tr) {
        return 0;
    }

    public static int w(String tag, String msg) {
        return 0;
    }

    public static int w(String tag, String msg, Throwable tr) {
        return 0;
    }

    public static int w(String tag, Throwable tr) {
        return 0;
    }

    public static int e(String tag, String msg) {
        return 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return 0;
    }

    public static int wtf(String tag, String msg) {
        return 0;
    }

    public static int wtf(String tag, Throwable tr) {
        return 0;
    }

    public static int wtf(String tag, String msg, Throwable tr) {
        return 0;
    }

    /**
     * Any exception thrown by Crashlytics is swallowed, so reporting never breaks the caller; the
     * return is always 0.
     */
    public static int r(String tag, String msg) {
        try {
            Crashlytics.log(ERROR, tag, msg);
        } catch (Exception ignored) {
            // reporting failures are ignored
        }
        return 0;
    }

    public static int r(String tag, String msg, Throwable tr) {
        try {
            Crashlytics.log(ERROR, tag, msg);
            // The message is logged before the exception is recorded, so it comes before the
            // exception in the Crashlytics log.
            Crashlytics.logException(tr);
        } catch (Exception ignored) {
            // reporting failures are ignored
        }
        return 0;
    }

    /**
     * Private constructor: the class is used only through its static members.
     */
    private Log() {}
}
