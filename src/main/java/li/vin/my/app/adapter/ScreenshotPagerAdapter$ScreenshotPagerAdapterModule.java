/*
 * Supplies one ScreenshotPagerAdapter per screen scope, built from the injected array of
 * screenshot URLs.
 */
package li.vin.my.app.adapter;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class ScreenshotPagerAdapter$ScreenshotPagerAdapterModule {
  @PerScreen
  ScreenshotPagerAdapter provideScreenshotPagerAdapter(String[] screenshotUrls) {
    return new ScreenshotPagerAdapter(screenshotUrls);
  }
}
