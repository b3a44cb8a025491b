/*
 * Fills the presenter field of a ServiceSettingsView. injectMembers rejects null, lets the
 * ScrollViewScreenView supertype injector set inherited members first, then takes a presenter from
 * the provider. create just wraps the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.ServiceSettingsPresenter;

public final class ServiceSettingsView_MembersInjector implements MembersInjector<ServiceSettingsView> {
  private final MembersInjector<ScrollViewScreenView<ServiceSettingsView, ServiceSettingsPresenter>>
      supertypeInjector;
  private final Provider<ServiceSettingsPresenter> presenterProvider;

  public ServiceSettingsView_MembersInjector(
      MembersInjector<ScrollViewScreenView<ServiceSettingsView, ServiceSettingsPresenter>>
          supertypeInjector,
      Provider<ServiceSettingsPresenter> presenterProvider) {
    // Checked only with assertions enabled; a null stored here fails at the first injectMembers
    // call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ServiceSettingsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype injection, so the presenter is the last member set.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ServiceSettingsView> create(
      MembersInjector<ScrollViewScreenView<ServiceSettingsView, ServiceSettingsPresenter>>
          supertypeInjector,
      Provider<ServiceSettingsPresenter> presenterProvider) {
    return new ServiceSettingsView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
