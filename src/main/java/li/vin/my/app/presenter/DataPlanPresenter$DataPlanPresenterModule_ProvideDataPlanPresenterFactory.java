/*
 * Builds a DataPlanPresenter for dependency injection by taking an ActionBarPresenter, DataPlan
 * and SessionManager from their providers and passing them to the module's provide method. Each
 * get call asks all three providers again and calls the module once.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.net.DataPlan;
import li.vin.my.app.net.SessionManager;

public final class DataPlanPresenter$DataPlanPresenterModule_ProvideDataPlanPresenterFactory implements Factory<DataPlanPresenter> {
  private final DataPlanPresenter.DataPlanPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<DataPlan> dataPlanProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public DataPlanPresenter$DataPlanPresenterModule_ProvideDataPlanPresenterFactory(DataPlanPresenter.DataPlanPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DataPlan> dataPlanProvider, Provider<SessionManager> sessionManagerProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; without them a null
    // argument is stored and fails later in get.
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert dataPlanProvider != null;
    this.dataPlanProvider = dataPlanProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public DataPlanPresenter get() {  
    // Providers are read in the order of the module method's parameters: action bar, plan, session
    // manager.
    DataPlanPresenter result = module.provideDataPlanPresenter(actionBarPresenterProvider.get(), dataPlanProvider.get(), sessionManagerProvider.get());
    // A null from the module becomes an immediate NullPointerException instead of reaching the
    // injection site.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<DataPlanPresenter> create(DataPlanPresenter.DataPlanPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DataPlan> dataPlanProvider, Provider<SessionManager> sessionManagerProvider) {  
    return new DataPlanPresenter$DataPlanPresenterModule_ProvideDataPlanPresenterFactory(module, actionBarPresenterProvider, dataPlanProvider, sessionManagerProvider);
  }
}
