package li.vin.my.app.screen;

import dagger.Subcomponent;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.presenter.ServiceSettingsPresenter$ServiceSettingsPresenterModule;
import li.vin.my.app.view.ServiceSettingsView;

/**
 * One component per screen scope; inject fills the view from the presenter module.
 */
@PerScreen
@Subcomponent(modules = ServiceSettingsPresenter$ServiceSettingsPresenterModule.class)
public interface ServiceSettingsScreen$ServiceSettingsScreenComponent {
  void inject(ServiceSettingsView view);
}
