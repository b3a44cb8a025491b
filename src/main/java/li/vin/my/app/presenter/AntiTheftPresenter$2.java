/*
 * Starts location polling for the presenter's device. The device lookup is retried without limit
 * on any error, and each device it finds is flattened into the polling stream built by
 * AntiTheftPresenter$2$1.
 */
package li.vin.my.app.presenter;

import li.vin.net.Location;
import li.vin.net.VinliApp;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$2 implements Func1<VinliApp, Observable<Location>> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$2(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Location> call(VinliApp app) {
        return app.device(presenter.device.getId()).retry().flatMap(new AntiTheftPresenter$2$1(this));
    }
}
