/*
 * For each phone location, builds one security-poll result. It takes the next shared vehicle
 * location and geocodes it on the main thread. It also asks the session manager for the security
 * status at the phone's position and time, then combines all three into an Object array.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import li.vin.my.app.view.AntiTheftView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$5 implements Func1<Location, Observable<Object[]>> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$5(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Object[]> call(Location location) {
        Observable result;
        // With no view there is no context for the status request, so an empty stream is returned
        // and nothing is emitted.
        if (!presenter.hasView()) {
            result = Observable.empty();
        } else {
            // take(1) limits the vehicle location to a single item, and that item feeds both the
            // address lookup and combineLatest.
            Observable deviceLoc = presenter.sharedDeviceLocObs.take(1);
            Observable address = deviceLoc.observeOn(AndroidSchedulers.mainThread()).flatMap(new AntiTheftPresenter$5$1(this));
            // The request is built with the standard network retry and is then retried again
            // without limit.
            Observable status = presenter.sessionManager.getSecurityStatus(((AntiTheftView) presenter.getView()).getContext(), presenter.device.getId(), location.getLatitude(), location.getLongitude(), location.getTime()).standardNetworkRetry().buildRequest().retry();
            result = Observable.combineLatest(deviceLoc, address, status, new AntiTheftPresenter$5$2(this));
        }
        return result;
    }
}
