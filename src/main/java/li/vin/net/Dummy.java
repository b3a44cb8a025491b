/*
 * Models a simulated device and its runs as read-only value types. A Dummy carries its id, name,
 * case id and device id, plus links to its runs, device, messages and events. A Run carries an id,
 * a status and a self link. Run.Seed describes a new run; it is filled in through the chained
 * setters of its Saver and then built by autoBuild.
 */
package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A simulated device that replays routes as runs.
 */
public abstract class Dummy implements Parcelable {

    @NonNull
    public abstract String id();

    @NonNull
    public abstract String name();

    @NonNull
    public abstract String caseId();

    @NonNull
    public abstract String deviceId();

    abstract Links links();

    public static abstract class Links {

        public abstract String self();

        public abstract String runs();

        public abstract String device();

        public abstract String messages();

        public abstract String events();
    }

    /**
     * One replay of a route by a dummy.
     */
    public static abstract class Run implements Parcelable {

        @NonNull
        public abstract String id();

        @NonNull
        public abstract Status status();

        abstract Links links();

        /**
         * The progress of a run as the platform reports it.
         */
        public static class Status {
        }

        public static abstract class Links {

            public abstract String self();
        }

        public static abstract class Seed {

            @NonNull
            public abstract String vin();

            @NonNull
            public abstract String routeId();

            /**
             * May be null, unlike vin and routeId.
             */
            @Nullable
            public abstract String repeat();

            public static abstract class Saver {

                public abstract Saver vin(String vin);

                public abstract Saver routeId(String routeId);

                public abstract Saver repeat(String repeat);

                /**
                 * Package-private, so only code in li.vin.net can finish a Seed; each setter above
                 * returns the Saver, so calls chain.
                 */
                abstract Seed autoBuild();
            }
        }
    }
}
