package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.my.app.view.AppstoreView;

/**
 * Scoped to the app store tab; injects AppstoreView.
 */
@PerSubScreen
public interface AppstoreScreen$AppstoreScreenComponent {
  void inject(AppstoreView view);
}
