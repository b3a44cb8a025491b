/*
 * Dagger members injector for DashboardView. injectMembers runs the RelativeLayoutScreenView
 * supertype injector first, then sets the view's presenter and adapter fields from their
 * providers, in that order. Both fields are package-visible, so this class must stay in the view's
 * package.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.adapter.DashboardAdapter;
import li.vin.my.app.presenter.DashboardPresenter;

public final class DashboardView_MembersInjector implements MembersInjector<DashboardView> {
  private final MembersInjector<RelativeLayoutScreenView<DashboardView, DashboardPresenter>> supertypeInjector;
  private final Provider<DashboardPresenter> presenterProvider;
  private final Provider<DashboardAdapter> adapterProvider;

  public DashboardView_MembersInjector(
      MembersInjector<RelativeLayoutScreenView<DashboardView, DashboardPresenter>> supertypeInjector, Provider<DashboardPresenter> presenterProvider, Provider<DashboardAdapter> adapterProvider) {  
    // Each assert checks for null only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override  
  public void injectMembers(DashboardView instance) {  
    // A null instance throws NullPointerException before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    // Each call asks the provider again, so whether two views share one adapter depends on the
    // provider's scope.
    instance.adapter = adapterProvider.get();
  }

  /**
   * Static factory that builds the injector from the same three dependencies as the constructor.
   */
  public static MembersInjector<DashboardView> create(
      MembersInjector<RelativeLayoutScreenView<DashboardView, DashboardPresenter>> supertypeInjector, Provider<DashboardPresenter> presenterProvider, Provider<DashboardAdapter> adapterProvider) {  
    return new DashboardView_MembersInjector(supertypeInjector, presenterProvider, adapterProvider);
  }
}
