// Stand-in for Answers (com.crashlytics.sdk.android:answers, Fabric): com.crashlytics.android.answers.LoginEvent. Not served by a registry.
package com.crashlytics.android.answers;

public class LoginEvent extends PredefinedEvent<LoginEvent> {
  public LoginEvent() {}

  @Override String getPredefinedType() {
    return "login";
  }
}
