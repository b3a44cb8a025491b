/*
 * Picks the first location feature from a telemetry response. When the wrapper, its locations, its
 * features list or that first entry is null or empty, it emits a new empty Location instead, so
 * missing data never ends the stream with an error.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

class SessionManager$66 implements Func1<Location.TelemetryLocationsWrapper, Observable<Location>> {
    final SessionManager sessionManager;

    SessionManager$66(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public Observable<Location> call(Location.TelemetryLocationsWrapper wrapper) {
        if (!(wrapper == null || wrapper.locations == null || wrapper.locations.features == null || wrapper.locations.features.isEmpty())) {
            Location feature = (Location) wrapper.locations.features.get(0);
            if (feature != null) {
                return Observable.just(feature);
            }
        }
        return Observable.just(new Location());
    }
}
