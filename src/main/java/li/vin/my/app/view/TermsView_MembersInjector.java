/*
 * Dagger members injector for TermsView that first lets the superclass injector fill inherited
 * fields, then assigns a presenter fetched from the provider.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.LinearLayoutScreenView;
import li.vin.my.app.presenter.TermsPresenter;

public final class TermsView_MembersInjector implements MembersInjector<TermsView> {
  private final MembersInjector<LinearLayoutScreenView<TermsView, TermsPresenter>> supertypeInjector;
  private final Provider<TermsPresenter> presenterProvider;

  public TermsView_MembersInjector(
      MembersInjector<LinearLayoutScreenView<TermsView, TermsPresenter>> supertypeInjector,
      Provider<TermsPresenter> presenterProvider) {
    // These checks only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails later inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TermsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before the presenter, so the presenter is the last field set
    // on the instance.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory with the same effect as calling the constructor directly.
   */
  public static MembersInjector<TermsView> create(
      MembersInjector<LinearLayoutScreenView<TermsView, TermsPresenter>> supertypeInjector,
      Provider<TermsPresenter> presenterProvider) {
    return new TermsView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
