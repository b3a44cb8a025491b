package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Items of a time range read from the platform API. until is the end of the range this series
 * covers and remaining the number of older items past it.
 */
public abstract class TimeSeries<T extends VinliItem> implements Parcelable {

    /**
     * Emits the items of one series.
     */
    public static <T extends VinliItem> Func1<TimeSeries<T>, Observable<T>> extractItems() {
        // Use with flatMap to turn a stream of series into a stream of their items, in list order.
        return new Func1<TimeSeries<T>, Observable<T>>() {
            @Override
            public Observable<T> call(TimeSeries<T> series) {
                return Observable.from(series.items());
            }
        };
    }

    abstract List<T> items();

    abstract Meta meta();

    /**
     * type and className are set by the list adapter from the requested type, e.g.
     * TimeSeries<Trip> and li.vin.net.Trip.
     */
    abstract Type type();

    abstract String className();

    public List<T> getItems() {
        return items();
    }

    interface Builder<T extends VinliItem> {
        Builder<T> items(List<T> items);

        Builder<T> meta(Meta meta);

        Builder<T> type(Type type);

        Builder<T> className(String className);

        TimeSeries<T> build();
    }

    public static abstract class Meta implements Parcelable {

        public abstract Pagination pagination();

        public static abstract class Pagination implements Parcelable {

            public abstract int remaining();

            public abstract int limit();

            /**
             * The end of the range this series covers; remaining counts the older items past it.
             */
            public abstract String until();

            @Nullable
            public abstract Links links();

            public static abstract class Links implements Parcelable {

                @Nullable
                public abstract String prior();

                @Nullable
                public abstract String next();
            }
        }
    }
}
