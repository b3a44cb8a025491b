/*
 * Wires the forgot-password screen under the app-wide component: initialize builds one cached
 * ForgotPasswordPresenter from the outer component's action bar, session manager and drawer
 * presenter providers, plus an injector that sets it on each ForgotPasswordView passed to inject.
 * The constructor takes only the outer component, creates the presenter module itself and calls
 * initialize once, so every provider and injector field is set before the object is returned.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.presenter.ForgotPasswordPresenter;
import li.vin.my.app.presenter.ForgotPasswordPresenter$ForgotPasswordPresenterModule;
import li.vin.my.app.presenter.ForgotPasswordPresenter$ForgotPasswordPresenterModule_ProvideForgotPasswordPresenterFactory;
import li.vin.my.app.screen.ForgotPasswordScreen;
import li.vin.my.app.view.ForgotPasswordView;
import li.vin.my.app.view.ForgotPasswordView_MembersInjector;

final class DaggerAppComponent$ForgotPasswordScreenComponentImpl implements ForgotPasswordScreen.ForgotPasswordScreenComponent {

      final DaggerAppComponent appComponent;

      private final ForgotPasswordPresenter$ForgotPasswordPresenterModule forgotPasswordPresenterModule;

      private Provider<ForgotPasswordPresenter> provideForgotPasswordPresenterProvider;

      private MembersInjector<ForgotPasswordView> forgotPasswordViewMembersInjector;

      private MembersInjector<AppMainActivity> appMainActivityMembersInjector;

      private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;

      private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;

      private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;

      private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;

    DaggerAppComponent$ForgotPasswordScreenComponentImpl(DaggerAppComponent component) {
      this.appComponent = component;
      // No caller-supplied module exists for this screen, so construction has no null check of its
      // own.
      this.forgotPasswordPresenterModule = new ForgotPasswordPresenter$ForgotPasswordPresenterModule();
      initialize();
    }
              
    private void initialize() {

        // The argument order here is action bar, session manager, drawer, unlike the devices and
        // ECall screens; because the factory is positional, matching its parameter order matters
        // more than matching sibling code, and ScopedProvider caches the first presenter for the
        // life of this component.
        this.provideForgotPasswordPresenterProvider = ScopedProvider.create(ForgotPasswordPresenter$ForgotPasswordPresenterModule_ProvideForgotPasswordPresenterFactory.create(forgotPasswordPresenterModule, appComponent.provideActionBarPresenterProvider, appComponent.provideSessionManagerProvider, appComponent.provideDrawerPresenterProvider));

        // Takes the cached provider assigned above rather than the bare factory, which is what
        // lets views share one presenter.
        this.forgotPasswordViewMembersInjector = ForgotPasswordView_MembersInjector.create(MembersInjectors.noOp(), provideForgotPasswordPresenterProvider);

        this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideActionBarPresenterProvider, appComponent.provideGsonParcelerProvider, appComponent.provideSeguesProvider, appComponent.provideMortarContextFactoryProvider, appComponent.provideAppCatalogManagerProvider, appComponent.provideSessionManagerProvider);

        this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideInputManagerProvider);

        this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), appComponent.provideSessionManagerProvider);
      }
      

    @Override
    public void inject(ForgotPasswordView forgotPasswordView) {
      // Sets the view's members from the cached presenter; injecting a second view through the
      // same component yields the same presenter.
      forgotPasswordViewMembersInjector.injectMembers(forgotPasswordView);
    }
  }
