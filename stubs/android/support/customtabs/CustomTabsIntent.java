// Stand-in for the support library's Custom Tabs (com.android.support:customtabs, not served by a registry): CustomTabsIntent.
package android.support.customtabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.BundleCompat;

/** A view intent that asks a browser to open the URL in a custom tab. */
public final class CustomTabsIntent {
  /** Marks the intent as a custom tab request (no session: the binder is null). */
  public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";

  public final Intent intent;

  private CustomTabsIntent(Intent intent) {
    this.intent = intent;
  }

  /** Opens the URL with this intent from the activity. */
  public void launchUrl(Activity context, Uri url) {
    intent.setData(url);
    context.startActivity(intent);
  }

  public static final class Builder {
    private final Intent intent = new Intent(Intent.ACTION_VIEW);

    public Builder() {
      Bundle bundle = new Bundle();
      BundleCompat.putBinder(bundle, EXTRA_SESSION, null);
      intent.putExtras(bundle);
    }

    public CustomTabsIntent build() {
      return new CustomTabsIntent(intent);
    }
  }
}
