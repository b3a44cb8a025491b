/*
 * Adapts the module's provider method to Dagger's Factory interface. The constructor, or create(),
 * stores the module and four providers once, and every get() calls provideContactPresenter with
 * values freshly pulled from them. No caching happens here: each get() yields a new presenter.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.Contact;
import li.vin.my.app.net.SessionManager;

/**
 * Dagger factory that builds the presenter through ContactPresenterModule, fetching each
 * dependency from its provider on every get().
 */
public final class ContactPresenter$ContactPresenterModule_ProvideContactPresenterFactory implements Factory<ContactPresenter> {
  /**
   * The module instance whose provider method get() delegates to.
   */
  private final ContactPresenter$ContactPresenterModule module;
  private final Provider<ActionBarPresenter> actionBarPresenterProvider;
  private final Provider<Contact> contactProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public ContactPresenter$ContactPresenterModule_ProvideContactPresenterFactory(ContactPresenter$ContactPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<Contact> contactProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
    // These checks run only when the JVM enables assertions; otherwise a null argument is stored
    // and fails only later, inside get().
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert contactProvider != null;
    this.contactProvider = contactProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
  }

  @Override
  public ContactPresenter get() {
    // The providers are called in parameter order (ActionBarPresenter, Contact, SessionManager,
    // DrawerPresenter), so any side effects of those providers happen in that order.
    ContactPresenter result = module.provideContactPresenter(actionBarPresenterProvider.get(), contactProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get());
    // Enforces the non-null contract of the provider method at run time, whether or not assertions
    // are enabled.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry point equal to the constructor, returning the Factory interface so callers never
   * name this class.
   */
  public static Factory<ContactPresenter> create(ContactPresenter$ContactPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<Contact> contactProvider, Provider<SessionManager> sessionManagerProvider, Provider<DrawerPresenter> drawerPresenterProvider) {
    return new ContactPresenter$ContactPresenterModule_ProvideContactPresenterFactory(module, actionBarPresenterProvider, contactProvider, sessionManagerProvider, drawerPresenterProvider);
  }
}
