/*
 * Asserts it runs on the UI thread, then writes each emitted Session to the cache under
 * SESSION_KEY, so the stored session tracks the stream's latest value.
 */
package li.vin.my.app.net;

import rx.functions.Action1;

class SessionManager$3 implements Action1<Session> {
    final SessionManager sessionManager;
    SessionManager$3(SessionManager sessionManager) {
            super();
            this.sessionManager=sessionManager;
        }

        @Override
        public void call(Session session) {
            SessionManager.assertUiThread();
            this.sessionManager.gsonCache.key(SessionManager.SESSION_KEY).putInCache(session);
        }
    }
