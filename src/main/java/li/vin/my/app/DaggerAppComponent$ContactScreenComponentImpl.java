/*
 * Builds the dependency graph for the contact screen under DaggerAppComponent and fills a
 * ContactView from it. Its screen module yields a Contact, not the screen itself, and that Contact
 * feeds the presenter. The presenter also takes the parent's action bar presenter, session manager
 * and drawer presenter providers. The constructor takes the screen module, makes its own presenter
 * module, and runs initialize. inject then passes the view to the resulting injector.
 */
package li.vin.my.app;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import li.vin.my.app.gcm.MyGcmListenerService;
import li.vin.my.app.gcm.MyGcmListenerService_MembersInjector;
import li.vin.my.app.net.Contact;
import li.vin.my.app.presenter.ContactPresenter;
import li.vin.my.app.presenter.ContactPresenter$ContactPresenterModule;
import li.vin.my.app.presenter.ContactPresenter$ContactPresenterModule_ProvideContactPresenterFactory;
import li.vin.my.app.screen.ContactScreen;
import li.vin.my.app.screen.ContactScreen$ContactScreenModule_ProvideContactFactory;
import li.vin.my.app.view.ContactView;
import li.vin.my.app.view.ContactView_MembersInjector;

final class DaggerAppComponent$ContactScreenComponentImpl implements ContactScreen.ContactScreenComponent
{
  private MembersInjector<ContactView> contactViewMembersInjector;
  private MembersInjector<AppMainActivity> appMainActivityMembersInjector;
  private MembersInjector<ProxyGPSService> proxyGPSServiceMembersInjector;
  private MembersInjector<NewProxyGPSService> newProxyGPSServiceMembersInjector;
  private MembersInjector<DeviceProxyReceiver> deviceProxyReceiverMembersInjector;
  private MembersInjector<MyGcmListenerService> myGcmListenerServiceMembersInjector;
  /**
   * Scoped, so the Contact is produced once from the screen module and shared by every get on this
   * component.
   */
  private Provider<Contact> provideContactProvider;
  private Provider<ContactPresenter> provideContactPresenterProvider;
  final DaggerAppComponent appComponent;
  private final ContactScreen.ContactScreenModule contactScreenModule;
  private final ContactPresenter$ContactPresenterModule contactPresenterModule;
  
  DaggerAppComponent$ContactScreenComponentImpl(DaggerAppComponent component, ContactScreen.ContactScreenModule contactScreenModule)
  {
    this.appComponent = component;
    // Only the screen module is checked for null; the parent component is stored as given.
    if (contactScreenModule == null) {
      throw new NullPointerException();
    }
    this.contactScreenModule = contactScreenModule;
    this.contactPresenterModule = new ContactPresenter$ContactPresenterModule();
    initialize();
  }
  
  private void initialize()
  {
    // Must precede the presenter provider, whose factory takes this provider as an argument when
    // it is created.
    this.provideContactProvider = ScopedProvider.create(ContactScreen$ContactScreenModule_ProvideContactFactory.create(this.contactScreenModule));
    
    // Argument order here is action bar presenter, Contact, session manager, drawer presenter,
    // matching this factory's parameters, which differs from the order in the other screen
    // components. The scoped wrapper caches one presenter.
    this.provideContactPresenterProvider = ScopedProvider.create(ContactPresenter$ContactPresenterModule_ProvideContactPresenterFactory.create(this.contactPresenterModule, this.appComponent.provideActionBarPresenterProvider, this.provideContactProvider, this.appComponent.provideSessionManagerProvider, this.appComponent.provideDrawerPresenterProvider));
    
    // The noOp supertype injector limits injection to ContactView's own members.
    this.contactViewMembersInjector = ContactView_MembersInjector.create(MembersInjectors.noOp(), this.provideContactPresenterProvider);
    
    // Like those below, it draws only on the parent component's providers.
    this.appMainActivityMembersInjector = AppMainActivity_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideActionBarPresenterProvider, this.appComponent.provideGsonParcelerProvider, this.appComponent.provideSeguesProvider, this.appComponent.provideMortarContextFactoryProvider, this.appComponent.provideAppCatalogManagerProvider, this.appComponent.provideSessionManagerProvider);
    
    this.proxyGPSServiceMembersInjector = ProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.newProxyGPSServiceMembersInjector = NewProxyGPSService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.deviceProxyReceiverMembersInjector = DeviceProxyReceiver_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideInputManagerProvider);
    
    this.myGcmListenerServiceMembersInjector = MyGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), this.appComponent.provideSessionManagerProvider);
  }
  
  @Override
  public void inject(ContactView view)
  {
    // Fills the view's members; every call on this component supplies the same cached presenter.
    this.contactViewMembersInjector.injectMembers(view);
  }
}
