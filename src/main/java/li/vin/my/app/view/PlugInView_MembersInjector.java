/*
 * Fills the injectable members of a PlugInView. It first delegates to the ScrollViewScreenView
 * injector for the inherited members, then assigns the presenter field from the PlugInPresenter
 * provider. create is a static shortcut for the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.PlugInPresenter;

public final class PlugInView_MembersInjector implements MembersInjector<PlugInView> {
  private final MembersInjector<ScrollViewScreenView<PlugInView, PlugInPresenter>>
      supertypeInjector;
  private final Provider<PlugInPresenter> presenterProvider;

  public PlugInView_MembersInjector(
      MembersInjector<ScrollViewScreenView<PlugInView, PlugInPresenter>> supertypeInjector,
      Provider<PlugInPresenter> presenterProvider) {
    // The asserts check the dependencies only when assertions are enabled. Without them, a null
    // argument is kept and injectMembers later throws a NullPointerException when it uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PlugInView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This runs after the supertype injection, so the subclass field is assigned last on each
    // call.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PlugInView> create(
      MembersInjector<ScrollViewScreenView<PlugInView, PlugInPresenter>> supertypeInjector,
      Provider<PlugInPresenter> presenterProvider) {
    return new PlugInView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
