/*
 * Turns a DeviceChooserView's stream of picks into an observable that gives one result. Each
 * subscription wires a ChoiceSubscriber and a DeliverResultRunnable to one shared AtomicReference.
 * The ChoiceSubscriber records each pick as it arrives on the main thread. The
 * DeliverResultRunnable emits the last pick once the chooser's subject ends.
 */
package li.vin.my;

import java.util.concurrent.atomic.AtomicReference;

import li.vin.net.Device;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

class ChoiceOnSubscribe implements Observable.OnSubscribe<Device> {
    final DeviceChooserView chooser;
    ChoiceOnSubscribe(DeviceChooserView chooser) {
        this.chooser = chooser;
    }

    @Override
    public void call(Subscriber<? super Device> subscriber) {
        // A subscriber that has already unsubscribed gets no inner subscription, and nothing is
        // ever delivered to it.
        if (!subscriber.isUnsubscribed()) {
            final AtomicReference<Device> choiceRef = new AtomicReference<Device>();
            final Runnable deliverResult = new DeliverResultRunnable(this, subscriber, choiceRef);
            chooser.choiceSubj
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChoiceSubscriber(this, deliverResult, choiceRef));
        }
    }
}
