/*
 * Dagger members injector for BingeOnPlansView. It first runs the injector for the
 * LinearLayoutScreenView supertype, then sets the presenter field from its provider. The two
 * collaborators are passed in at construction and checked only by assert, which has no effect
 * unless assertions are enabled. A null instance is rejected with a NullPointerException before
 * any injection runs.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.LinearLayoutScreenView;
import li.vin.my.app.presenter.BingeOnPlansPresenter;

/**
 * A {@link MembersInjector} implementation for {@link BingeOnPlansView}.
 *
 */
@SuppressWarnings("unchecked")
public final class BingeOnPlansView_MembersInjector implements MembersInjector<BingeOnPlansView> {
  private final MembersInjector<LinearLayoutScreenView<BingeOnPlansView, BingeOnPlansPresenter>>
      supertypeInjector;
  private final Provider<BingeOnPlansPresenter> presenterProvider;

  public BingeOnPlansView_MembersInjector(
      MembersInjector<LinearLayoutScreenView<BingeOnPlansView, BingeOnPlansPresenter>>
          supertypeInjector,
      Provider<BingeOnPlansPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BingeOnPlansView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled first, so base-class state exists before this class's presenter
    // is assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BingeOnPlansView> create(
      MembersInjector<LinearLayoutScreenView<BingeOnPlansView, BingeOnPlansPresenter>>
          supertypeInjector,
      Provider<BingeOnPlansPresenter> presenterProvider) {
    return new BingeOnPlansView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
