/*
 * Stores each emitted session in the gson cache under SessionManager.SESSION_KEY. assertUiThread
 * is called first, so this step is meant to run on the UI thread.
 */
package li.vin.my.app.net;

import rx.functions.Action1;

class CacheSessionAction implements Action1<Session> {
    final SessionManager sessionManager;

    CacheSessionAction(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void call(Session session) {
        SessionManager.assertUiThread();
        sessionManager.gsonCache.key(SessionManager.SESSION_KEY).putInCache(session);
    }
}
