// Stand-in for Answers (com.crashlytics.sdk.android:answers, Fabric): com.crashlytics.android.answers.CustomEvent. Not served by a registry.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
  private final String eventName;

  public CustomEvent(String eventName) {
    this.eventName = eventName;
  }

  @Override public String toString() {
    return eventName + "{custom=" + customAttributes + "}";
  }
}
