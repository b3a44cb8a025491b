/*
 * Queries locations for the request's deviceId with the arguments 1 and "desc", flattens the
 * returned time series into its items, and emits only the first item.
 */
package li.vin.my.app.net;

import li.vin.net.Location;
import li.vin.net.TimeSeries;
import li.vin.net.VinliApp;

import rx.Observable;
import rx.functions.Func1;

class LocationRequestSource implements Func1<VinliApp, Observable<Location>> {

    final LocationRequest request;

    LocationRequestSource(LocationRequest request) {
        this.request = request;
    }

    @Override
    public Observable<Location> call(VinliApp app) {
        Observable<Location> request = Location.locationsWithDeviceId(this.request.deviceId, null, null, 1, "desc").flatMap(TimeSeries.extractItems());
        // firstOrDefault emits null instead of an error when the series is empty, and completes
        // after the first item otherwise.
        return request.firstOrDefault(null);
    }
}
