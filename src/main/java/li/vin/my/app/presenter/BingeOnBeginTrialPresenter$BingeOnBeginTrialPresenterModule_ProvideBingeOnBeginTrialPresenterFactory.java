/*
 * Builds a new BingeOnBeginTrialPresenter on every get() by taking one value from each of the four
 * providers and passing them to the module. The factory keeps no instance itself, so each call
 * asks the module again.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.BingeOnBeginTrialScreen;

/**
 * Factory that builds a BingeOnBeginTrialPresenter through its module from the providers on each
 * get().
 */
public final class BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule_ProvideBingeOnBeginTrialPresenterFactory implements Factory<BingeOnBeginTrialPresenter> {
  private final BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<BingeOnBeginTrialScreen> screenProvider;

  /**
   * The asserts only check for null when assertions are enabled; otherwise a null argument is
   * stored and only fails when get() calls through it.
   */
  public BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule_ProvideBingeOnBeginTrialPresenterFactory(BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<BingeOnBeginTrialScreen> screenProvider) {
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
  }

  @Override
  public BingeOnBeginTrialPresenter get() {
    // Providers are read in the module method's parameter order: action bar presenter, session
    // manager, drawer presenter, then screen. They are read again on every call.
    BingeOnBeginTrialPresenter provided = module.provideBingeOnBeginTrialPresenter(actionBarPresenterProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
    // A null result becomes an immediate NullPointerException, since the provider method is not
    // @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor, with the same argument order and the same null
   * assertions.
   */
  public static Factory<BingeOnBeginTrialPresenter> create(BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<BingeOnBeginTrialScreen> screenProvider) {
    return new BingeOnBeginTrialPresenter$BingeOnBeginTrialPresenterModule_ProvideBingeOnBeginTrialPresenterFactory(module, actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider, screenProvider);
  }
}
