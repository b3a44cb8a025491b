/*
 * Asserts it runs on the UI thread, then copies the user from an update response into the current
 * session with enhanceFrom and writes that session to the cache under SESSION_KEY. It does nothing
 * if the session, wrapper or user is null.
 */
package li.vin.my.app.net;

import rx.functions.Action1;

class SessionManager$24 implements Action1<UserWrapper> {
    final SessionManager sessionManager;
    SessionManager$24(SessionManager sessionManager) {
            super();
            this.sessionManager=sessionManager;
        }

        @Override
        public void call(UserWrapper wrapper) {
            SessionManager.assertUiThread();
            Session session = sessionManager.currentSession();
            if (session == null || wrapper == null || wrapper.user == null) return;
            session.enhanceFrom(wrapper.user);
            sessionManager.gsonCache.key(SessionManager.SESSION_KEY).putInCache(session);
        }
    }
