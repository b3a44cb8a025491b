/*
 * Supplies the Contact held by a ContactScreen module as a Dagger Factory; get() returns
 * module.provideContact() on every call and rejects a null result with NullPointerException.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import li.vin.my.app.net.Contact;

public final class ContactScreen$ContactScreenModule_ProvideContactFactory
    implements Factory<Contact> {
  private final ContactScreen.ContactScreenModule module;

  public ContactScreen$ContactScreenModule_ProvideContactFactory(ContactScreen.ContactScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Contact get() {
    // The module returns the screen's final field, so repeated calls yield the same Contact
    // object.
    Contact provided = module.provideContact();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Contact> create(ContactScreen.ContactScreenModule module) {
    return new ContactScreen$ContactScreenModule_ProvideContactFactory(module);
  }
}
