/*
 * Fills a BingeOnBeginTrialView's injectable fields. The FrameLayoutScreenView base is filled
 * first through the supertype injector, then the view's presenter field is set from a provider.
 * The field is written directly, so it must be visible from this package. create is a plain static
 * factory over the constructor.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.presenter.BingeOnBeginTrialPresenter;

public final class BingeOnBeginTrialView_MembersInjector
    implements MembersInjector<BingeOnBeginTrialView> {
  private final MembersInjector<FrameLayoutScreenView<BingeOnBeginTrialView, BingeOnBeginTrialPresenter>>
      supertypeInjector;

  private final Provider<BingeOnBeginTrialPresenter> presenterProvider;

  public BingeOnBeginTrialView_MembersInjector(
      MembersInjector<FrameLayoutScreenView<BingeOnBeginTrialView, BingeOnBeginTrialPresenter>>
          supertypeInjector,
      Provider<BingeOnBeginTrialPresenter> presenterProvider) {

    // These asserts run only when assertions are enabled; otherwise a null dependency is kept and
    // fails at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BingeOnBeginTrialView instance) {
    // A null instance throws before either step runs, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs before the presenter assignment.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection; whether instances share a presenter depends on its
    // scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Takes the same two dependencies as the constructor and returns the injector as the
   * MembersInjector interface.
   */
  public static MembersInjector<BingeOnBeginTrialView> create(
      MembersInjector<
              FrameLayoutScreenView<BingeOnBeginTrialView, BingeOnBeginTrialPresenter>>
          supertypeInjector,
      Provider<BingeOnBeginTrialPresenter> presenterProvider) {
    return new BingeOnBeginTrialView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
