// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics, Fabric): com.crashlytics.android.Crashlytics. Not served by a registry.
package com.crashlytics.android;

import android.util.Log;

/** Crash reporting; here the reports go to the device log only. */
public final class Crashlytics {
  private static final String TAG = "Crashlytics";

  private Crashlytics() {}

  public static void log(int priority, String tag, String msg) {
    Log.println(priority, tag, msg);
  }

  public static void logException(Throwable throwable) {
    Log.e(TAG, "logException", throwable);
  }
}
