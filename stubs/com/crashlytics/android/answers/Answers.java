// Stand-in for Answers (com.crashlytics.sdk.android:answers, Fabric): com.crashlytics.android.answers.Answers. Not served by a registry.
package com.crashlytics.android.answers;

import android.util.Log;

/** Analytics; here each event is written to the device log only. */
public class Answers {
  private static final String TAG = "Answers";
  private static final Answers INSTANCE = new Answers();

  public static Answers getInstance() {
    return INSTANCE;
  }

  public void logCustom(CustomEvent event) {
    Log.d(TAG, "logCustom " + event);
  }

  public void logPurchase(PurchaseEvent event) {
    Log.d(TAG, "logPurchase " + event);
  }

  public void logLogin(LoginEvent event) {
    Log.d(TAG, "logLogin " + event);
  }

  public void logSignUp(SignUpEvent event) {
    Log.d(TAG, "logSignUp " + event);
  }

  public void logContentView(ContentViewEvent event) {
    Log.d(TAG, "logContentView " + event);
  }
}
