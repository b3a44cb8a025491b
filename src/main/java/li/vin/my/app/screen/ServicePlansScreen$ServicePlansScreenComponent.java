/*
 * Dagger subcomponent for the service plans screen. It combines the tab list, the pager adapter
 * module and the presenter module under one per-screen scope.
 */
package li.vin.my.app.screen;

import dagger.Subcomponent;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.adapter.ServicePlansPagerAdapter$ServicePlansPagerAdapterModule;
import li.vin.my.app.presenter.ServicePlansPresenter$ServicePlansPresenterModule;
import li.vin.my.app.view.ServicePlansView;

/**
 * One component per screen scope; inject fills the view from that screen's modules.
 */
@PerScreen
@Subcomponent(modules = {
    ServicePlansScreen$ServicePlansScreenModule.class,
    ServicePlansPagerAdapter$ServicePlansPagerAdapterModule.class,
    ServicePlansPresenter$ServicePlansPresenterModule.class
})
public interface ServicePlansScreen$ServicePlansScreenComponent {
  // Fills the injected members of ServicePlansView from the three modules and from the parent's
  // bindings.
  void inject(ServicePlansView view);
}
