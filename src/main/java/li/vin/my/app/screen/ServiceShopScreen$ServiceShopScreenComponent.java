package li.vin.my.app.screen;

import dagger.Subcomponent;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.presenter.ServiceShopPresenter;
import li.vin.my.app.view.ServiceShopView;

/**
 * One component per screen scope; inject fills the view from the presenter module.
 */
@PerScreen
@Subcomponent(modules = ServiceShopPresenter.ServiceShopPresenterModule.class)
public interface ServiceShopScreen$ServiceShopScreenComponent {
  void inject(ServiceShopView view);
}
