package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.Nullable;

import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.my.app.R;

import mortar.MortarScope;

/**
 * Tells what keeping the car's hotspot in sync does; shown once from the Wi-Fi tab and left with
 * Back. It has no state and no presenter, so it keeps its parent's component.
 */
@Layout(R.layout.screen_wifi_sync_info)
public class WifiSyncInfoScreen extends Screen {

  @Override
  public boolean equals(Object obj) {
    return this == obj || obj != null && getClass() == obj.getClass();
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Nullable
  @Override
  protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    return null;
  }
}
