/*
 * Describes odometer readings. Seed holds what a new reading needs: a reading, a unit, a vehicle
 * id and an optional date. It is filled in through Saver's chained setters before autoBuild, which
 * only code in li.vin.net can call.
 */
package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * An odometer reading of a vehicle.
 */
public abstract class Odometer {

    public static abstract class Links implements Parcelable {

        public abstract String vehicle();
    }

    public static abstract class Seed {

        @NonNull
        public abstract Double reading();

        @Nullable
        public abstract String date();

        @NonNull
        public abstract DistanceUnit unit();

        @NonNull
        public abstract String vehicleId();

        public static abstract class Saver {

            public abstract Saver reading(Double reading);

            public abstract Saver date(String date);

            public abstract Saver unit(DistanceUnit unit);

            public abstract Saver vehicleId(String vehicleId);

            abstract Seed autoBuild();
        }
    }
}
