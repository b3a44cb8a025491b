/*
 * Immutable event that carries one non-null Session, set once in the constructor.
 */
package li.vin.my.app.event;

import android.support.annotation.NonNull;

import li.vin.my.app.net.Session;

@SuppressWarnings("WeakerAccess")
public final class SignInEvent {

    @NonNull
    public final Session session;

    public SignInEvent(@NonNull Session session) {
        this.session = session;
    }
}
