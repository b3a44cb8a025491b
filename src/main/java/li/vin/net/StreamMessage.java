/*
 * Abstract value types for two kinds of message-stream filter: one by geometry, one by a
 * parameter's range. Each filter exposes read accessors, and its nested Seed, built through a
 * chained Builder, holds the values for a new filter. On a Seed, the `@NonNull` and `@Nullable`
 * annotations mark which values must be set before `build()` and which may stay unset.
 */
package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Filters of a device's message stream.
 */
public abstract class StreamMessage {

    /**
     * Passes messages from inside or outside a geometry.
     */
    public static abstract class GeometryFilter {

        /**
         * Which side of the geometry passes.
         */
        public enum Direction {
        }

        public abstract Direction direction();

        /**
         * The geometry is given as a list of `Coordinate.Seed` points.
         */
        public abstract List<Coordinate.Seed> geometry();

        public abstract String deviceId();

        /**
         * Values for a new geometry filter: direction and geometry are marked non-null and must be
         * set, while the device id may be left out.
         */
        public static abstract class Seed {

            @NonNull
            public abstract Direction direction();

            @NonNull
            public abstract List<Coordinate.Seed> geometry();

            @Nullable
            public abstract String deviceId();

            /**
             * Each setter returns this builder so calls can be chained before `build()`.
             */
            public static abstract class Builder {

                public abstract Builder direction(Direction direction);

                public abstract Builder geometry(List<Coordinate.Seed> geometry);

                public abstract Builder deviceId(String deviceId);

                public abstract Seed build();
            }
        }
    }

    /**
     * Passes messages whose parameter lies between min and max.
     */
    public static abstract class ParametricFilter {

        public abstract String parameter();

        public abstract Float min();

        public abstract Float max();

        public abstract String deviceId();

        public static abstract class Seed {

            @NonNull
            public abstract String parameter();

            /**
             * Both bounds are nullable, so a seed can set only one side of the range.
             */
            @Nullable
            public abstract Float min();

            @Nullable
            public abstract Float max();

            @Nullable
            public abstract String deviceId();

            public static abstract class Builder {

                public abstract Builder parameter(String parameter);

                public abstract Builder min(Float min);

                public abstract Builder max(Float max);

                public abstract Builder deviceId(String deviceId);

                public abstract Seed build();
            }
        }
    }
}
