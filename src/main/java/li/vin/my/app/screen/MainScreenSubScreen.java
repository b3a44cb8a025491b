/*
 * Base for screens shown as tabs. Each subclass must supply a non-null label for its tab.
 */
package li.vin.my.app.screen;

import android.support.annotation.NonNull;

import li.vin.appcore.mortarflow.Screen;

public abstract class MainScreenSubScreen extends Screen {
  @NonNull public abstract String getTabName();
}
