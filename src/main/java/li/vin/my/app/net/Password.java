/*
 * Holds a new and an old password nested one level down in PasswordInner under the password field.
 * seed creates both objects and fills both values in one step.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

class Password {

    PasswordInner password;

    public Password() {

    }

    static Password seed(@NonNull String newPassword, @NonNull String oldPassword) {
        final Password p = new Password();
        p.password = new PasswordInner();
        p.password.newPassword = newPassword;
        p.password.oldPassword = oldPassword;
        return p;
    }

    public static class PasswordInner {
        String newPassword;
        String oldPassword;
    }

}
