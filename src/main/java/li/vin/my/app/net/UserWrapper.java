/*
 * Holds a Session, created on the first setCookie call; getUser may return null before then.
 */
package li.vin.my.app.net;

class UserWrapper {
    Session user;

    public UserWrapper() {}

    void setCookie(String cookie) {
        if (user == null) {
            user = new Session();
        }

        user.setCookie(cookie);
    }

    Session getUser() {
        return user;
    }
}
