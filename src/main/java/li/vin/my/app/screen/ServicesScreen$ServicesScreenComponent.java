package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerSubScreen;
import li.vin.my.app.view.ServicesView;

/**
 * Scoped to the services tab; injects ServicesView.
 */
@PerSubScreen
public interface ServicesScreen$ServicesScreenComponent {
  void inject(ServicesView view);
}
