/*
 * Turns one fetched device into an endless stream of its latest locations.
 */
package li.vin.my.app.presenter;

import li.vin.net.Device;
import li.vin.net.Location;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$2$1 implements Func1<Device, Observable<Location>> {
    final AntiTheftPresenter$2 outer;

    /*package*/ AntiTheftPresenter$2$1(AntiTheftPresenter$2 outer) {
        this.outer = outer;
    }

    // Polls the latest location every second, swallowing errors.
    @Override
    public Observable<Location> call(Device device) {
        // onErrorResumeNext comes before repeatWhen so that an error becomes a completion;
        // repeatWhen reacts only to completions, so in the other order a single error would end
        // the polling.
        return device.latestlocation().onErrorResumeNext(new AntiTheftPresenter$2$1$2(this))
                .repeatWhen(new AntiTheftPresenter$2$1$1(this));
    }
}
