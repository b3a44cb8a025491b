/*
 * Wraps a Session for the Wrappers.Wrapper unwrapping path. It can be built from two tokens, or
 * empty and then given a cookie.
 */
package li.vin.my.app.net;

class SessionWrapper implements Wrappers.Wrapper<Session> {
    private Session session;

    public SessionWrapper() {
    }

    public SessionWrapper(String serverAuthToken, String userToken) {
        session = new Session(serverAuthToken, userToken);
    }

    void setCookie(String cookie) {
        // Creates an empty Session on first use, so a cookie can be stored before any tokens
        // exist.
        if (session == null) session = new Session();
        session.setCookie(cookie);
    }

    Session getSession() {
        return session;
    }

    @Override
    public Session unwrap() {
        return getSession();
    }
}
