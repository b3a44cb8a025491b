// Stand-in for Answers (com.crashlytics.sdk.android:answers, Fabric): com.crashlytics.android.answers.SignUpEvent. Not served by a registry.
package com.crashlytics.android.answers;

public class SignUpEvent extends PredefinedEvent<SignUpEvent> {
  public SignUpEvent() {}

  @Override String getPredefinedType() {
    return "signUp";
  }
}
