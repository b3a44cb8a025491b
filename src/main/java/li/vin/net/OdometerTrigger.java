package li.vin.net;

import android.support.annotation.NonNull;

/**
 * A trigger that fires when a vehicle's odometer passes a threshold.
 */
public abstract class OdometerTrigger {

    /**
     * How the threshold of a trigger is read.
     */
    public enum TriggerType {
    }

    public static abstract class Seed {

        @NonNull
        public abstract String vehicleId();

        @NonNull
        public abstract TriggerType type();

        /**
         * Read in the seed's unit.
         */
        @NonNull
        public abstract Double threshold();

        @NonNull
        public abstract DistanceUnit unit();

        public static abstract class Saver {

            public abstract Saver vehicleId(String vehicleId);

            public abstract Saver type(TriggerType type);

            public abstract Saver threshold(Double threshold);

            public abstract Saver unit(DistanceUnit unit);

            /**
             * Package-private, so only code in li.vin.net finishes a Seed.
             */
            abstract Seed autoBuild();
        }
    }
}
