/*
 * Emits the current session by running the session check on Android's main thread.
 */
package li.vin.my.app.net;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Subscriber;

class CurrentSessionOnSubscribe implements Observable.OnSubscribe<Session> {

    final SessionManager sessionManager;

    CurrentSessionOnSubscribe(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void call(final Subscriber<? super Session> subscriber) {
        if (subscriber.isUnsubscribed()) { return; }
        final Runnable originalRunnable = new CurrentSessionCheckRunnable(this, subscriber);
        // On the main thread the check runs inline. From any other thread it is posted to the main
        // looper, wrapped so that a subscriber who unsubscribes first gets nothing.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            originalRunnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(new CurrentSessionDeliverRunnable(this, subscriber, originalRunnable));
        }
    }
}
