package li.vin.my.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a browser that can show custom tabs, and asks it to keep this app alive while a tab is
 * open.
 */
public final class CustomTabsHelper {
  private static final String ACTION_CUSTOM_TABS_CONNECTION =
      "android.support.customtabs.action.CustomTabsService";
  private static final String EXTRA_CUSTOM_TABS_KEEP_ALIVE =
      "android.support.customtabs.extra.KEEP_ALIVE";

  private CustomTabsHelper() {}

  /**
   * The package to open custom tabs with: the default browser when it has a custom tabs service,
   * else the first browser that has one; null when none has, and links are then opened with a
   * plain view intent.
   */
  @Nullable public static String getPackageNameToUse(Context context) {
    final PackageManager pm = context.getPackageManager();
    final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
    final ResolveInfo defaultInfo = pm.resolveActivity(viewIntent, 0);
    final String defaultPackage = defaultInfo == null || defaultInfo.activityInfo == null
        ? null : defaultInfo.activityInfo.packageName;

    final List<String> supporting = new ArrayList<>();
    for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 0)) {
      if (info.activityInfo == null) continue;
      final Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
      serviceIntent.setPackage(info.activityInfo.packageName);
      if (pm.resolveService(serviceIntent, 0) != null) supporting.add(info.activityInfo.packageName);
    }
    if (supporting.isEmpty()) return null;
    if (defaultPackage != null && supporting.contains(defaultPackage)) return defaultPackage;
    return supporting.get(0);
  }

  /**
   * Adds the extra that has the browser bind to {@link KeepAliveService} while the tab shows.
   */
  public static void addKeepAliveExtra(Context context, Intent intent) {
    final Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(),
        KeepAliveService.class.getCanonicalName());
    intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent);
  }
}
