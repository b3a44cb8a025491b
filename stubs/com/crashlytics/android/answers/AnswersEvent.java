// Stand-in for Answers (com.crashlytics.sdk.android:answers, Fabric): com.crashlytics.android.answers.AnswersEvent. Not served by a registry.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** An analytics event with its custom attributes. */
public abstract class AnswersEvent<T extends AnswersEvent> {
  final Map<String, Object> customAttributes = new LinkedHashMap<>();

  @SuppressWarnings("unchecked")
  public T putCustomAttribute(String key, String value) {
    customAttributes.put(key, value);
    return (T) this;
  }

  @SuppressWarnings("unchecked")
  public T putCustomAttribute(String key, Number value) {
    customAttributes.put(key, value);
    return (T) this;
  }
}
