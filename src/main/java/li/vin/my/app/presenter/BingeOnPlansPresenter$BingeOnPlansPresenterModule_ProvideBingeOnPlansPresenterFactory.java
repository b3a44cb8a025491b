/*
 * Builds a new BingeOnPlansPresenter on every get() by reading one value from each of the five
 * providers and passing them to BingeOnPlansPresenterModule. The factory keeps no instance, so any
 * reuse has to come from outside it.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.adapter.BingeOnPlansPagerAdapter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.BingeOnPlansScreen;

/**
 * Factory that builds a BingeOnPlansPresenter through BingeOnPlansPresenterModule from its
 * providers on each get().
 */
public final class BingeOnPlansPresenter$BingeOnPlansPresenterModule_ProvideBingeOnPlansPresenterFactory implements Factory<BingeOnPlansPresenter> {
  private final BingeOnPlansPresenter$BingeOnPlansPresenterModule module;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;
  private final Provider<BingeOnPlansPagerAdapter> pagerAdapterProvider;
  private final Provider<BingeOnPlansScreen> screenProvider;

  /**
   * The null checks are asserts, so they only run when assertions are enabled; a null slips
   * through otherwise and fails in get().
   */
  public BingeOnPlansPresenter$BingeOnPlansPresenterModule_ProvideBingeOnPlansPresenterFactory(BingeOnPlansPresenter$BingeOnPlansPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<BingeOnPlansPagerAdapter> pagerAdapterProvider, Provider<BingeOnPlansScreen> screenProvider) {
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert pagerAdapterProvider != null;
    this.pagerAdapterProvider = pagerAdapterProvider;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
  }

  @Override
  public BingeOnPlansPresenter get() {
    // Providers are read in the module method's order: session manager, action bar presenter,
    // drawer presenter, pager adapter, then screen. That order differs from the two other
    // presenter factories.
    BingeOnPlansPresenter provided = module.provideBingeOnPlansPresenter(sessionManagerProvider.get(), actionBarPresenterProvider.get(), drawerPresenterProvider.get(), pagerAdapterProvider.get(), screenProvider.get());
    // A module returning null fails right here with a NullPointerException instead of handing null
    // to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor with identical arguments.
   */
  public static Factory<BingeOnPlansPresenter> create(BingeOnPlansPresenter$BingeOnPlansPresenterModule module, Provider<SessionManager> sessionManagerProvider, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<BingeOnPlansPagerAdapter> pagerAdapterProvider, Provider<BingeOnPlansScreen> screenProvider) {
    return new BingeOnPlansPresenter$BingeOnPlansPresenterModule_ProvideBingeOnPlansPresenterFactory(module, sessionManagerProvider, actionBarPresenterProvider, drawerPresenterProvider, pagerAdapterProvider, screenProvider);
  }
}
