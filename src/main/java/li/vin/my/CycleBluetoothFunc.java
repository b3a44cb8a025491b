/*
 * flatMap step in the Bluetooth-enable chain: ignores the confirmed item and returns
 * BtCycler.cycle for the activity with a zero duration in seconds, so the chain carries on with
 * whatever that observable emits.
 */
package li.vin.my;

import java.util.concurrent.TimeUnit;

import li.vin.my.deviceservice.BtCycler;

import rx.Observable;
import rx.functions.Func1;

class CycleBluetoothFunc implements Func1<Void, Observable<Void>> {
    final EnableBluetoothActivity activity;

    CycleBluetoothFunc(EnableBluetoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Void> call(Void aVoid) {
        return BtCycler.cycle(activity, 0, TimeUnit.SECONDS);
    }
}
