/*
 * Inner subscriber on the chooser's subject that keeps only the latest pick in the shared
 * reference. When the subject ends, by completion or by error, it unsubscribes itself and hands
 * off to the delivery runnable.
 */
package li.vin.my;

import java.util.concurrent.atomic.AtomicReference;

import li.vin.net.Device;

import rx.Subscriber;

class ChoiceSubscriber extends Subscriber<Device> {
    final ChoiceOnSubscribe onSubscribe;
    final Runnable deliverResult;
    final AtomicReference<Device> choiceRef;

    ChoiceSubscriber(ChoiceOnSubscribe onSubscribe, Runnable deliverResult, AtomicReference<Device> choiceRef) {
        this.onSubscribe = onSubscribe;
        this.deliverResult = deliverResult;
        this.choiceRef = choiceRef;
    }

    @Override
    public void onCompleted() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        // Delivery runs on error too, so a pick made before the failure is still emitted.
        deliverResult.run();
    }

    @Override
    public void onError(Throwable e) {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        deliverResult.run();
    }

    @Override
    public void onNext(Device choice) {
        // Later picks overwrite earlier ones: picking A, then B, then pressing continue delivers
        // B.
        choiceRef.set(choice);
    }
}
