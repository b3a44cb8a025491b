/*
 * Builds the graph for the data-plan screen by joining a caller-supplied screen module, which
 * supplies a DataPlan, with providers from a parent DaggerAppComponent. It then fills a
 * DataPlanView's injected fields from that graph. The constructor rejects a null screen module,
 * creates the presenter module and calls initialize. Initialize creates a scoped DataPlan
 * provider, passes it with the parent's action bar and session providers into a scoped presenter
 * provider, and then into the view's member injector. Unlike the other screens wired in these
 * components, this presenter factory receives no drawer provider.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.DataPlan;
import li.vin.my.app.presenter.DataPlanPresenter;
import li.vin.my.app.presenter.DataPlanPresenter$DataPlanPresenterModule_ProvideDataPlanPresenterFactory;
import li.vin.my.app.screen.DataPlanScreen;
import li.vin.my.app.screen.DataPlanScreen$DataPlanScreenModule_ProvideDataPlanFactory;
import li.vin.my.app.view.DataPlanView;
import li.vin.my.app.view.DataPlanView_MembersInjector;

final class DaggerAppComponent$DataPlanScreenComponentImpl
    implements DataPlanScreen.DataPlanScreenComponent {
  /**
   * Parent graph whose action bar, session and other provider fields are read once in initialize.
   */
  final DaggerAppComponent appComponent;

  private final DataPlanPresenter.DataPlanPresenterModule dataPlanPresenterModule;
  private Provider<DataPlanPresenter> provideDataPlanPresenterProvider;
  private MembersInjector<DataPlanView> dataPlanViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

  /**
   * Given by the caller and the only source of the DataPlan handed to the presenter.
   */
  private final DataPlanScreen.DataPlanScreenModule dataPlanScreenModule;
  /**
   * Scoped, so the DataPlan is fetched from the screen module on the first get and reused for
   * every later one.
   */
  private Provider<DataPlan> provideDataPlanProvider;

  DaggerAppComponent$DataPlanScreenComponentImpl(DaggerAppComponent appComponent,

      DataPlanScreen.DataPlanScreenModule dataPlanScreenModuleParam) {
    this.appComponent = appComponent;

    // Throws before any field that depends on the module is built, so a null module never reaches
    // the DataPlan factory.
    if (dataPlanScreenModuleParam == null) {
      throw new NullPointerException();
    }
    this.dataPlanScreenModule = dataPlanScreenModuleParam;

    this.dataPlanPresenterModule = new DataPlanPresenter.DataPlanPresenterModule();

    // Runs last because the factories built inside keep the module references as they stand at
    // this point.
    initialize();
  }

  private void initialize() {
    // Assigned first since the presenter factory below takes it as an argument and would otherwise
    // capture null.
    this.provideDataPlanProvider =
        ScopedProvider.create(DataPlanScreen$DataPlanScreenModule_ProvideDataPlanFactory
            .create(dataPlanScreenModule));

    // Arguments go in the factory's create order: module, action bar, DataPlan provider, session;
    // the factory takes no drawer provider.
    this.provideDataPlanPresenterProvider =
        ScopedProvider.create(DataPlanPresenter$DataPlanPresenterModule_ProvideDataPlanPresenterFactory
            .create(dataPlanPresenterModule,
                appComponent.provideActionBarPresenterProvider,
                provideDataPlanProvider,
                appComponent.provideSessionManagerProvider));

    // Depends on the presenter provider field being set on the line above.
    this.dataPlanViewMembersInjector =
        DataPlanView_MembersInjector.create(MembersInjectors.noOp(),
            provideDataPlanPresenterProvider);

    this.appMainActivityMembersInjector =
        AppMainActivity_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideActionBarPresenterProvider,
            appComponent.provideGsonParcelerProvider,
            appComponent.provideSeguesProvider,
            appComponent.provideMortarContextFactoryProvider,
            appComponent.provideAppCatalogManagerProvider,
            appComponent.provideSessionManagerProvider);

    this.proxyGPSServiceMembersInjector =
        ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);

    this.newProxyGPSServiceMembersInjector =
        NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);

    this.deviceProxyReceiverMembersInjector =
        DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideInputManagerProvider);

    this.myGcmListenerServiceMembersInjector =
        MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(),
            appComponent.provideSessionManagerProvider);
  }

  @Override
  public void inject(DataPlanView view) {
    // Sets the view's members from the scoped presenter provider; every view injected through this
    // instance gets the same presenter and DataPlan.
    dataPlanViewMembersInjector.injectMembers(view);
  }
}
