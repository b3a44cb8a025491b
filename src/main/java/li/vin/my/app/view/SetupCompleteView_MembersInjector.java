/*
 * Fills the injectable fields of a SetupCompleteView: injectMembers first runs the injector of the
 * RelativeLayoutScreenView superclass, then sets the presenter field from the provider. The order
 * means anything the superclass injection sets is in place before the presenter is assigned.
 * create and the constructor take the same two dependencies.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.presenter.SetupCompletePresenter;

public final class SetupCompleteView_MembersInjector
    implements MembersInjector<SetupCompleteView> {
  private final MembersInjector<RelativeLayoutScreenView<SetupCompleteView, SetupCompletePresenter>> supertypeInjector;
  private final Provider<SetupCompletePresenter> presenterProvider;

  public SetupCompleteView_MembersInjector(
      MembersInjector<RelativeLayoutScreenView<SetupCompleteView, SetupCompletePresenter>> supertypeInjector,
      Provider<SetupCompletePresenter> presenterProvider) {
    // These null checks are assert statements, so they take effect only when assertions are
    // enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SetupCompleteView instance) {
    // A null view fails at once with a NullPointerException, before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SetupCompleteView> create(
      MembersInjector<RelativeLayoutScreenView<SetupCompleteView, SetupCompletePresenter>> supertypeInjector,
      Provider<SetupCompletePresenter> presenterProvider) {
    return new SetupCompleteView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
