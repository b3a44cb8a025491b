/*
 * Subscriber for the security poll: it unpacks each Object array by position into location,
 * address and status and passes them to the presenter's bindData.
 */
package li.vin.my.app.presenter;

import android.location.Address;

import li.vin.my.Log;
import li.vin.my.app.net.SecurityStatus;
import li.vin.net.Location;

import rx.Subscriber;

/*package*/ class AntiTheftPresenter$3 extends Subscriber<Object[]> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$3(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Log.e("TESTO", "security poll complete");
        // Unsubscribing on each terminal event, here and in onError, releases the subscription.
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TESTO", "security poll err", e);
        unsubscribe();
    }

    @Override
    public void onNext(Object[] values) {
        // Indexes 0, 1 and 2 must match the order AntiTheftPresenter$5$2 builds the array in, or
        // these casts fail.
        presenter.bindData((Location) values[0], (Address) values[1], (SecurityStatus) values[2]);
    }
}
