/*
 * Dagger factory that builds a TripsPresenter on each get() by resolving its three providers and
 * passing the results to the module's provide method. The providers are stored at construction and
 * asked again on every get(). The static create method only wraps the constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.adapter.TripsAdapter;
import li.vin.my.app.net.SessionManager;

public final class TripsPresenter$TripsPresenterModule_ProvideTripsPresenterFactory implements Factory<TripsPresenter> {
  private final TripsPresenter$TripsPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<TripsAdapter> tripsAdapterProvider;

  public TripsPresenter$TripsPresenterModule_ProvideTripsPresenterFactory(TripsPresenter$TripsPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<TripsAdapter> tripsAdapterProvider) {  
    // These asserts check for null only when Java assertions are enabled; otherwise a null is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert tripsAdapterProvider != null;
    this.tripsAdapterProvider = tripsAdapterProvider;
  }

  @Override
  public TripsPresenter get() {  
    TripsPresenter provided = module.provideTripsPresenter(actionBarPresenterProvider.get(), sessionManagerProvider.get(), tripsAdapterProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TripsPresenter> create(TripsPresenter$TripsPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<SessionManager> sessionManagerProvider, Provider<TripsAdapter> tripsAdapterProvider) {  
    return new TripsPresenter$TripsPresenterModule_ProvideTripsPresenterFactory(module, actionBarPresenterProvider, sessionManagerProvider, tripsAdapterProvider);
  }
}
