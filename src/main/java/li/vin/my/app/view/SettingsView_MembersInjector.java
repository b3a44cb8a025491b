/*
 * Dagger member injector for SettingsView. It fills the superclass members first, then sets
 * presenter from presenterProvider; create simply wraps the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.SettingsPresenter;

public final class SettingsView_MembersInjector
  implements MembersInjector<SettingsView>
{
  private final MembersInjector<ScrollViewScreenView<SettingsView, SettingsPresenter>> supertypeInjector;
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsView_MembersInjector(MembersInjector<ScrollViewScreenView<SettingsView, SettingsPresenter>> supertypeInjector, Provider<SettingsPresenter> presenterProvider)
  {
    // Checked only when Java assertions are enabled; otherwise a null dependency is stored and
    // fails later in injectMembers.
    assert (supertypeInjector != null);
    this.supertypeInjector = supertypeInjector;
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  /**
   * Rejects a null view before using either dependency, and asks the provider again for a
   * presenter on every call.
   */
  public void injectMembers(SettingsView view)
  {
    if (view == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    this.supertypeInjector.injectMembers(view);
    view.presenter = this.presenterProvider.get();
  }

  public static MembersInjector<SettingsView> create(MembersInjector<ScrollViewScreenView<SettingsView, SettingsPresenter>> injector, Provider<SettingsPresenter> provider)
  {
    return new SettingsView_MembersInjector(injector, provider);
  }
}
