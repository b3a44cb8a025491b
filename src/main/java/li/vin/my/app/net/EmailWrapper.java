/*
 * Wraps a single email address in an object; seed sets it as given without checking it.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

class EmailWrapper {

    private String email;

    EmailWrapper() {
    }

    static EmailWrapper seed(@NonNull String mail) {
        final EmailWrapper toReturn = new EmailWrapper();

        toReturn.email = mail;

        return toReturn;
    }

}
