/*
 * Models the boundaries a rule is made of as read-only value types: a range on one named
 * parameter, polygons, and a circle given by a radius and a centre. Each boundary has an id.
 * Parametric and radius boundaries also have a package-private Builder for assembling them inside
 * li.vin.net, and PolygonBoundary has none. Each Seed holds the same values without an id and has
 * a public Builder.
 */
package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * A rule of a device and the boundaries it is made of.
 */
public abstract class Rule {

    /**
     * A range of one parameter; min or max may be open.
     */
    public static abstract class ParametricBoundary implements Parcelable {

        public abstract String id();

        public abstract String parameter();

        /**
         * Null means that side of the range is open; the boxed Float lets null be told apart from
         * zero.
         */
        @Nullable
        public abstract Float min();

        @Nullable
        public abstract Float max();

        interface Builder {
            Builder id(String id);

            Builder parameter(String parameter);

            Builder min(@Nullable Float min);

            Builder max(@Nullable Float max);

            ParametricBoundary build();
        }

        public static abstract class Seed {

            /**
             * Only the parameter is required; either bound may be left null.
             */
            @NonNull
            public abstract String parameter();

            @Nullable
            public abstract Float min();

            @Nullable
            public abstract Float max();

            public static abstract class Builder {

                public abstract Builder parameter(@NonNull String parameter);

                public abstract Builder min(@Nullable Float min);

                public abstract Builder max(@Nullable Float max);

                public abstract Seed build();
            }
        }
    }

    /**
     * An area given as polygons of [lon, lat] points.
     */
    public static abstract class PolygonBoundary implements Parcelable {

        public abstract String id();

        /**
         * Nested as polygons, then points, then a coordinate pair; mind the longitude-first order
         * when filling a Seed.
         */
        public abstract List<List<double[]>> coordinates();

        public static abstract class Seed {

            public abstract List<List<double[]>> coordinates();

            public static abstract class Builder {

                public abstract Builder coordinates(List<List<double[]>> coordinates);

                public abstract Seed build();
            }
        }
    }

    /**
     * A circle of radius around lat, lon.
     */
    public static abstract class RadiusBoundary implements Parcelable {

        public abstract String id();

        /**
         * Unlike the parametric bounds these are primitive floats, so none of them can be null.
         */
        public abstract float radius();

        public abstract float lon();

        public abstract float lat();

        interface Builder {
            Builder id(String id);

            Builder radius(float radius);

            Builder lon(float lon);

            Builder lat(float lat);

            RadiusBoundary build();
        }

        public static abstract class Seed {

            public abstract float radius();

            public abstract float lon();

            public abstract float lat();

            public static abstract class Builder {

                public abstract Builder radius(float radius);

                public abstract Builder lon(float lon);

                public abstract Builder lat(float lat);

                public abstract Seed build();
            }
        }
    }
}
