/*
 * Immutable event that carries one Contact, marked non-null, which is set once in the constructor
 * and never changed.
 */
package li.vin.my.app.event;

import android.support.annotation.NonNull;

import li.vin.my.app.net.Contact;

@SuppressWarnings("WeakerAccess")
public final class ContactUpdatedEvent {
    @NonNull
    public final Contact contact;

    public ContactUpdatedEvent(@NonNull Contact contact) {
        this.contact = contact;
    }
}
