/*
 * Terminal subscriber of the Bluetooth-enable chain: completion reports success and any error
 * reports the fixed failure message, and both finish the activity. Emitted items are ignored, so
 * success depends on the cycle observable completing.
 */
package li.vin.my;

import rx.Subscriber;

class ResultSubscriber extends Subscriber<Void> {
    final EnableBluetoothActivity activity;

    ResultSubscriber(EnableBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.deliverSuccessResultAndFinish();
    }

    @Override
    public void onError(Throwable e) {
        activity.deliverErrorResultAndFinish("Could not enable Bluetooth.", false);
    }

    @Override
    public void onNext(Void aVoid) {
        // no-op
    }
}
