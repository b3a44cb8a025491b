/*
 * Asserts it runs on the UI thread, merges the returned user into the current session with
 * enhanceFrom, and caches the session under SESSION_KEY. It returns early when there is no current
 * session, wrapper or user.
 */
package li.vin.my.app.net;

import rx.functions.Action1;

class SessionManager$22$2 implements Action1<UserWrapper> {
        final SessionManager$22 parent;

        SessionManager$22$2(SessionManager$22 parent) {
            super();
            this.parent = parent;
        }

        @Override
        public void call(UserWrapper wrapper) {
            SessionManager.assertUiThread();
            Session session = parent.sessionManager.currentSession();
            if (session == null || wrapper == null || wrapper.user == null) return;
            session.enhanceFrom(wrapper.user);
            parent.sessionManager.gsonCache.key(SessionManager.SESSION_KEY).putInCache(session);
        }
    }
