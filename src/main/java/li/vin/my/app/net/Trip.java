/*
 * Models a recorded trip with optional statistics, start and stop points and an encoded polyline
 * preview, and derives adjusted copies of it. copy deep-copies the stats and points, so the two
 * derived-copy methods change preview and start point without touching this instance.
 * copyWithSimplifiedPreview shortens the preview with a growing simplification tolerance.
 * copyWithConnectingPrevTrip prepends the previous trip's end to this trip's line when the gap
 * fits a distance estimated from the stats. Getters turn missing values into 0 or
 * Location.NO_COORD.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

import li.vin.my.Log;

public class Trip {
    private String id;
    private String deviceId;
    private String start;
    private String stop;
    private InnerTripStats stats;
    private TripPoint startPoint;
    private TripPoint stopPoint;
    private String preview;

    Trip() {
    }

    /**
     * Strings are shared, while stats and points go through their own copy methods, so the
     * coordinate arrays of the result are independent of this trip's.
     */
    private Trip copy() {
        Trip trip = new Trip();
        trip.id = id;
        trip.deviceId = deviceId;
        trip.start = start;
        trip.stop = stop;
        trip.stats = stats == null ? null : stats.copy();
        trip.startPoint = startPoint == null ? null : startPoint.copy();
        trip.stopPoint = stopPoint == null ? null : stopPoint.copy();
        trip.preview = preview;

        return trip;
    }

    /**
     * Each pass decodes the current preview, simplifies it with tolerance i*i (1, 4, 9 on passes
     * 1, 2, 3) and re-encodes it, so the passes compound. It stops once the encoded length is at
     * most maxSize or the passes run out, and iterations below 1 leave the preview as copied. For
     * example, with maxSize 500 and a 1200-character preview, if pass 1 gives 900 and pass 2 gives
     * 450, pass 3 never runs.
     */
    Trip copyWithSimplifiedPreview(int maxSize, int iterations) {
        Trip trip = copy();
        if (trip.preview != null && trip.preview.length() > maxSize) {
            for (int i = 1; i <= iterations; i++) {
                try {
                    final List<LatLng> lineA = PolyUtil.decode(trip.preview);
                    final List<LatLng> lineB = PolyUtil.simplify(lineA, i * i);
                    final String encodedB = PolyUtil.encode(lineB);
                    trip.preview = encodedB;

                } catch (Exception e) {
                    Log.e("TESTO", "copyWithSimplifiedPreview failed", e);
                }

                if (trip.preview.length() <= maxSize) {
                    break;
                }
            }
        }

        return trip;
    }

    /**
     * Here prev is this trip's start, taken from its start coordinates or else the first point of
     * its own preview. early is prevTrip's end, taken from its stop coordinates or else the last
     * point of prevTrip's preview. If prevTrip is null or either point is unavailable, the copy
     * comes back unchanged. Any exception is logged and the copy is returned as far as it got.
     */
    Trip copyWithConnectingPrevTrip(Trip prevTrip, int defaultAllowedDistanceToConnectMeters) {
        Trip trip = copy();
        if (prevTrip != null) {
            try {
                // linePrev holds this trip's own points and line holds prevTrip's points, and a
                // missing preview gives an empty list.
                final List<LatLng> linePrev = getPreview() == null ? new ArrayList<LatLng>() : PolyUtil.decode(getPreview());
                final List<LatLng> line = prevTrip.getPreview() == null ? new ArrayList<LatLng>() : PolyUtil.decode(prevTrip.getPreview());

                LatLng prev;
                if (getStartLatitude() != Location.NO_COORD && getStartLongitude() != Location.NO_COORD) {
                    prev = new LatLng(getStartLatitude(), getStartLongitude());

                } else if (linePrev.isEmpty()) {
                    return trip;

                } else {
                    prev = linePrev.get(0);
                }
                final android.location.Location prevLocation = new android.location.Location("ptA");
                prevLocation.setLatitude(prev.latitude);
                prevLocation.setLongitude(prev.longitude);


                LatLng early;
                if (prevTrip.getStopLatitude() != Location.NO_COORD && prevTrip.getStopLongitude() != Location.NO_COORD) {
                    early = new LatLng(prevTrip.getStopLatitude(), prevTrip.getStopLongitude());

                } else if (line.isEmpty()) {
                    return trip;

                } else {
                    early = line.get(line.size() - 1);
                }
                final android.location.Location earlyLocation = new android.location.Location("ptB");
                earlyLocation.setLatitude(early.latitude);
                earlyLocation.setLongitude(early.longitude);


                // If message count, duration or location count is missing, the caller's default
                // applies. Otherwise the allowed gap is the time spent on messages without a
                // location, times a speed of at least 17.8816 m/s. Example: 600000 ms over 300
                // messages is 2 s per message, and 250 locations leave 50 missed messages, so 100
                // s; 72 km/h is 20 m/s, giving 2000 m. If locationCount exceeds messageCount the
                // result is negative and nothing connects.
                final int allowedDistanceToConnectMeters;
                if (getMessageCount() == 0 || getDuration() == 0 || getLocationCount() == 0) {
                    allowedDistanceToConnectMeters = defaultAllowedDistanceToConnectMeters;
                } else {
                    final float averageTimeBetweenMessages = (getDuration() / 1000f) / getMessageCount();
                    final int missedMessagesCount = getMessageCount() - getLocationCount();
                    final float missedTimeSeconds = averageTimeBetweenMessages * missedMessagesCount;
                    // 0.277778 m/s = 1 km/h; speed is taken as at least 17.8816 m/s
                    allowedDistanceToConnectMeters = (int) (missedTimeSeconds * (float) Math.max(getAverageSpeed() * 0.277778f, 17.8816f));
                }

                // distanceTo gives meters, and only a gap strictly below the allowed distance
                // connects the trips.
                final float distance = prevLocation.distanceTo(earlyLocation);
                if (distance < allowedDistanceToConnectMeters) {
                    linePrev.add(0, early);
                    trip.preview = PolyUtil.encode(linePrev);
                    // The new start point stores longitude at index 0 and latitude at index 1, the
                    // order the coordinate getters read.
                    trip.startPoint.coordinates = new double[2];
                    trip.startPoint.coordinates[1] = earlyLocation.getLatitude();
                    trip.startPoint.coordinates[0] = earlyLocation.getLongitude();
                }
            } catch (Exception e) {
                Log.e("TESTO", "copyWithConnectingPrevTrip failed", e);
            }
        }

        return trip;
    }

    public
    @Nullable
    String getId() {
        return id;
    }

    public
    @Nullable
    String getDeviceId() {
        return deviceId;
    }

    public
    @Nullable
    String getStartTime() {
        return start;
    }

    public
    @Nullable
    String getStopTime() {
        return stop;
    }

    /**
     * Stats getters return 0 when stats or the field is absent, so a missing value cannot be told
     * apart from a real zero.
     */
    public double getAverageLoad() {
        return stats != null && stats.averageLoad != null ? stats.averageLoad : 0;
    }

    public double getFuelEconomy() {
        return stats != null && stats.fuelEconomy != null ? stats.fuelEconomy : 0;
    }

    public double getFuelConsumed() {
        return stats != null && stats.fuelConsumed != null ? stats.fuelConsumed : 0;
    }

    public double getDistance() {
        return stats != null && stats.distance != null ? stats.distance : 0;
    }

    public long getDuration() {
        return stats != null && stats.duration != null ? stats.duration : 0;
    }

    public double getAverageSpeed() {
        return stats != null && stats.averageSpeed != null ? stats.averageSpeed : 0;
    }

    public double getAverageMovingSpeed() {
        return stats != null && stats.averageMovingSpeed != null ? stats.averageMovingSpeed : 0;
    }

    public int getStopCount() {
        return stats != null && stats.stopCount != null ? stats.stopCount : 0;
    }

    public int getMaxSpeed() {
        return stats != null && stats.maxSpeed != null ? stats.maxSpeed : 0;
    }

    public int getMessageCount() {
        return stats != null && stats.messageCount != null ? stats.messageCount : 0;
    }

    public int getLocationCount() {
        return stats != null && stats.locationCount != null ? stats.locationCount : 0;
    }

    public int getHardAccelCount() {
        return stats != null && stats.hardAccelCount != null ? stats.hardAccelCount : 0;
    }

    public int getHardBrakeCount() {
        return stats != null && stats.hardBrakeCount != null ? stats.hardBrakeCount : 0;
    }

    /**
     * Coordinate getters read index 1 as latitude and index 0 as longitude. They return
     * Location.NO_COORD unless the point holds exactly two values.
     */
    public double getStartLatitude() {
        return startPoint != null && startPoint.coordinates != null && startPoint.coordinates.length == 2 ? startPoint.coordinates[1] : Location.NO_COORD;
    }

    public double getStartLongitude() {
        return startPoint != null && startPoint.coordinates != null && startPoint.coordinates.length == 2 ? startPoint.coordinates[0] : Location.NO_COORD;
    }

    public double getStopLatitude() {
        return stopPoint != null && stopPoint.coordinates != null && stopPoint.coordinates.length == 2 ? stopPoint.coordinates[1] : Location.NO_COORD;
    }

    public double getStopLongitude() {
        return stopPoint != null && stopPoint.coordinates != null && stopPoint.coordinates.length == 2 ? stopPoint.coordinates[0] : Location.NO_COORD;
    }

    @Nullable
    public String getPreview() {
        return preview;
    }

    /**
     * Equality rests on id only, so two trips with null ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o == null || getClass() != o.getClass()) return false;

            Trip trip = (Trip) o;

            if (id != null ? !id.equals(trip.id) : trip.id != null) return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    static class InnerTripStats {

        Double averageLoad;
        Double fuelEconomy;
        Double fuelConsumed;
        Double distance;
        Long duration;
        Double averageSpeed;
        Double averageMovingSpeed;
        Integer stopCount;
        Integer maxSpeed;
        Integer messageCount;
        Integer locationCount;
        Integer hardAccelCount;
        Integer hardBrakeCount;

        /**
         * Copying the references is enough because the boxed number types are immutable.
         */
        final InnerTripStats copy() {
            InnerTripStats stats = new InnerTripStats();
            stats.averageLoad = averageLoad;
            stats.fuelEconomy = fuelEconomy;
            stats.fuelConsumed = fuelConsumed;
            stats.distance = distance;
            stats.duration = duration;
            stats.averageSpeed = averageSpeed;
            stats.averageMovingSpeed = averageMovingSpeed;
            stats.stopCount = stopCount;
            stats.maxSpeed = maxSpeed;
            stats.messageCount = messageCount;
            stats.locationCount = locationCount;
            stats.hardAccelCount = hardAccelCount;
            stats.hardBrakeCount = hardBrakeCount;
            return stats;
        }
    }

    static class TripPoint {
        double[] coordinates;

        /**
         * A null coordinates array stays null; otherwise the values go into a new array of the
         * same length.
         */
        final TripPoint copy() {
            TripPoint tripPoint = new TripPoint();
            if (coordinates != null) {
                tripPoint.coordinates = new double[coordinates.length];
                System.arraycopy(coordinates, 0, tripPoint.coordinates, 0, coordinates.length);
            }
            return tripPoint;
        }
    }

    static class TripsWrapper {
        List<Trip> trips;
    }
}
