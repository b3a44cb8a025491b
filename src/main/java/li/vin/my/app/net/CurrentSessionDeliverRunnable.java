/*
 * Runs the session check after it has been posted to the main thread. It skips the check if the
 * subscriber unsubscribed while the post waited in the queue.
 */
package li.vin.my.app.net;

import rx.Subscriber;

class CurrentSessionDeliverRunnable implements Runnable {
    final CurrentSessionOnSubscribe currentSessionOnSubscribe;
    final Subscriber subscriber;
    final Runnable results;

    CurrentSessionDeliverRunnable(CurrentSessionOnSubscribe currentSessionOnSubscribe, Subscriber subscriber, Runnable runnable) {
        this.currentSessionOnSubscribe = currentSessionOnSubscribe;
        this.subscriber = subscriber;
        this.results = runnable;
    }

    @Override
    public void run() {
        if (subscriber.isUnsubscribed()) { return; }
        results.run();
    }
}
