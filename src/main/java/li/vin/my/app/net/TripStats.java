/*
 * Wraps aggregate statistics over trips (fuel, distance, hard events, speeds and trip count) in an
 * inner object whose boxed fields may be absent. Each getter returns 0 when the inner object or
 * its field is null, and empty returns an instance where every getter does so. TripStatsInner
 * compares and hashes all nine fields and handles nulls. TripStats itself defines no equals, so
 * two instances are equal only when they are the same object.
 */
package li.vin.my.app.net;

public class TripStats {

    public static TripStats empty() {
        return new TripStats();
    }

    private TripStatsInner stats;

    TripStats() {
    }

    /**
     * Returning 0 for a missing value means a zero result does not show whether the value was
     * reported.
     */
    public double getMaxFuelEconomy() {
        return stats != null && stats.maxFuelEconomy != null ? stats.maxFuelEconomy : 0;
    }

    public double getAvgFuelEconomy() {
        return stats != null && stats.avgFuelEconomy != null ? stats.avgFuelEconomy : 0;
    }

    public double getTotalFuelConsumed() {
        return stats != null && stats.totalFuelConsumed != null ? stats.totalFuelConsumed : 0;
    }

    public double getTotalDistance() {
        return stats != null && stats.totalDistance != null ? stats.totalDistance : 0;
    }

    /**
     * Counts are boxed Integers that are unboxed here, and an absent count still reads as 0.
     */
    public int getTotalHardAccels() {
        return stats != null && stats.totalHardAccels != null ? stats.totalHardAccels : 0;
    }

    public int getTotalHardBrakes() {
        return stats != null && stats.totalHardBrakes != null ? stats.totalHardBrakes : 0;
    }

    public double getMaxTripSpeed() {
        return stats != null && stats.maxTripSpeed != null ? stats.maxTripSpeed : 0;
    }

    public double getAvgSpeed() {
        return stats != null && stats.avgSpeed != null ? stats.avgSpeed : 0;
    }

    public int getNumberOfTrips() {
        return stats != null && stats.numberOfTrips != null ? stats.numberOfTrips : 0;
    }

    static class TripStatsInner {
        Double maxFuelEconomy;
        Double avgFuelEconomy;
        Double totalFuelConsumed;
        Double totalDistance;
        Integer totalHardAccels;
        Integer totalHardBrakes;
        Double maxTripSpeed;
        Double avgSpeed;
        Integer numberOfTrips;

        /**
         * Fields are checked in declaration order and the first mismatch returns false; two null
         * fields count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o == null || getClass() != o.getClass()) return false;

                TripStatsInner that = (TripStatsInner) o;

                if (maxFuelEconomy != null ? !maxFuelEconomy.equals(that.maxFuelEconomy) : that.maxFuelEconomy != null)
                    return false;
                if (avgFuelEconomy != null ? !avgFuelEconomy.equals(that.avgFuelEconomy) : that.avgFuelEconomy != null)
                    return false;
                if (totalFuelConsumed != null ? !totalFuelConsumed.equals(that.totalFuelConsumed) : that.totalFuelConsumed != null)
                    return false;
                if (totalDistance != null ? !totalDistance.equals(that.totalDistance) : that.totalDistance != null)
                    return false;
                if (totalHardAccels != null ? !totalHardAccels.equals(that.totalHardAccels) : that.totalHardAccels != null)
                    return false;
                if (totalHardBrakes != null ? !totalHardBrakes.equals(that.totalHardBrakes) : that.totalHardBrakes != null)
                    return false;
                if (maxTripSpeed != null ? !maxTripSpeed.equals(that.maxTripSpeed) : that.maxTripSpeed != null)
                    return false;
                if (avgSpeed != null ? !avgSpeed.equals(that.avgSpeed) : that.avgSpeed != null)
                    return false;
                // The comparison of the last field is the result, so all nine fields must match.
                return numberOfTrips != null ? numberOfTrips.equals(that.numberOfTrips) : that.numberOfTrips == null;

            }

            return true;
        }

        @Override
        public int hashCode() {
            // Each step multiplies the running result by 31 and adds the next field's hash, or 0
            // for null. It uses the same field order as equals, so equal objects hash alike.
            int result = maxFuelEconomy != null ? maxFuelEconomy.hashCode() : 0;
            result = 31 * result + (avgFuelEconomy != null ? avgFuelEconomy.hashCode() : 0);
            result = 31 * result + (totalFuelConsumed != null ? totalFuelConsumed.hashCode() : 0);
            result = 31 * result + (totalDistance != null ? totalDistance.hashCode() : 0);
            result = 31 * result + (totalHardAccels != null ? totalHardAccels.hashCode() : 0);
            result = 31 * result + (totalHardBrakes != null ? totalHardBrakes.hashCode() : 0);
            result = 31 * result + (maxTripSpeed != null ? maxTripSpeed.hashCode() : 0);
            result = 31 * result + (avgSpeed != null ? avgSpeed.hashCode() : 0);
            result = 31 * result + (numberOfTrips != null ? numberOfTrips.hashCode() : 0);
            return result;
        }
    }
}
