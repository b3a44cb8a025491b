// Stand-in for Answers (com.crashlytics.sdk.android:answers, Fabric): com.crashlytics.android.answers.ContentViewEvent. Not served by a registry.
package com.crashlytics.android.answers;

public class ContentViewEvent extends PredefinedEvent<ContentViewEvent> {
  public ContentViewEvent() {}

  public ContentViewEvent putContentId(String contentId) {
    predefinedAttributes.put("contentId", contentId);
    return this;
  }

  public ContentViewEvent putContentName(String contentName) {
    predefinedAttributes.put("contentName", contentName);
    return this;
  }

  @Override String getPredefinedType() {
    return "contentView";
  }
}
