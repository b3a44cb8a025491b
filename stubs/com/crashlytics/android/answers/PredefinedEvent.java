// Stand-in for Answers (com.crashlytics.sdk.android:answers, Fabric): com.crashlytics.android.answers.PredefinedEvent. Not served by a registry.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** An event of a kind Answers knows, with its predefined attributes. */
public abstract class PredefinedEvent<T extends PredefinedEvent> extends AnswersEvent<T> {
  final Map<String, Object> predefinedAttributes = new LinkedHashMap<>();

  abstract String getPredefinedType();

  @Override public String toString() {
    return getPredefinedType() + "{predefined=" + predefinedAttributes + ", custom=" + customAttributes + "}";
  }
}
