package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import rx.Observable;

/**
 * The driving grade of one trip.
 */
public abstract class ReportCard implements Parcelable {

    /**
     * Reads the report card of a trip with the app initialised last.
     */
    public static Observable<ReportCard> reportCardWithTripId(@NonNull String tripId) {
        // Vinli.curApp() is called here, so the app current at call time serves the read, not the
        // one current at subscription.
        return Vinli.curApp().item(VinliApp.url("trips/" + tripId + "/report_card"), ReportCard.class);
    }

    public abstract String id();

    @NonNull
    public abstract String deviceId();

    @NonNull
    public abstract String vehicleId();

    @NonNull
    public abstract String tripId();

    @NonNull
    public abstract String grade();
}
