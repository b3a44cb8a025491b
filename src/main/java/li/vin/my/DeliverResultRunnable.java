/*
 * Final step of a chooser subscription: reads the pick held in the shared reference and, if the
 * outer subscriber is still subscribed, emits it and then completes, or signals an error when no
 * pick was ever recorded.
 */
package li.vin.my;

import java.util.concurrent.atomic.AtomicReference;

import li.vin.net.Device;

import rx.Subscriber;

class DeliverResultRunnable implements Runnable {
    final ChoiceOnSubscribe onSubscribe;
    final Subscriber subscriber;
    final AtomicReference<Device> choiceRef;

    DeliverResultRunnable(ChoiceOnSubscribe onSubscribe, Subscriber subscriber, AtomicReference<Device> choiceRef) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
        this.choiceRef = choiceRef;
    }

    @Override
    public void run() {
        if (!subscriber.isUnsubscribed()) {
            Device choice = choiceRef.get();
            if (choice != null) {
                subscriber.onNext(choice);
                subscriber.onCompleted();
            } else {
                // Reached when the subject ended before any row was clicked, for example an empty
                // chooser where continue is pressed.
                subscriber.onError(new Exception("nothing selected."));
            }
        }
    }
}
