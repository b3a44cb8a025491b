/*
 * Delivers the manager's current session to one subscriber, or an error when no usable session
 * exists.
 */
package li.vin.my.app.net;

import rx.Subscriber;

class CurrentSessionCheckRunnable implements Runnable {
    final CurrentSessionOnSubscribe currentSessionOnSubscribe;
    final Subscriber subscriber;

    CurrentSessionCheckRunnable(CurrentSessionOnSubscribe currentSessionOnSubscribe, Subscriber subscriber) {
        this.currentSessionOnSubscribe = currentSessionOnSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        Session session = currentSessionOnSubscribe.sessionManager.currentSession();
        // Both a missing session and a session without a cookie end in an error. Only a session
        // that has a cookie is emitted, and completion follows it.
        if (session == null) {
            subscriber.onError(new RuntimeException("no session exists."));
        } else if (session.getCookie() == null) {
            subscriber.onError(new RuntimeException("no session cookie exists."));
        } else {
            subscriber.onNext(session);
            subscriber.onCompleted();
        }
    }
}
