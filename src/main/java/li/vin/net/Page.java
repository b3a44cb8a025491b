package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * One page of a list read from the platform API, counted by offset, with the links to the other
 * pages. type is the full Page type the page was read as, which reads the next page the same way.
 */
public abstract class Page<T extends VinliItem> implements Parcelable {

    /**
     * Emits the items of a page and of every page after it, reading each next page in turn.
     */
    public static <T extends VinliItem> Func1<Page<T>, Observable<T>> allItems() {
        return new Func1<Page<T>, Observable<T>>() {
            @Override
            public Observable<T> call(Page<T> page) {
                // This page's items come first. concatWith subscribes to the next read only after
                // they are all emitted, so pages are requested one at a time, in order.
                Observable<T> items = Observable.from(page.items());
                Meta.Pagination.Links links = page.meta().pagination().links();
                // The last page has no links or no next link, and the stream ends there.
                if (links == null || links.next() == null) {
                    return items;
                }
                // flatMap(this) applies this same function to each following page. page.type()
                // makes each one parse as the same Page<T>. Three pages cost two further reads.
                return items.concatWith(Vinli.curApp().<Page<T>>read(links.next(), page.type()).flatMap(this));
            }
        };
    }

    abstract List<T> items();

    abstract Meta meta();

    /**
     * Must be the full Page<T> type, not just T, because allItems reads the next page with it.
     */
    abstract Type type();

    abstract String className();

    /**
     * Public access to the items, since items() is package-private.
     */
    public List<T> getItems() {
        return items();
    }

    interface Builder<T extends VinliItem> {
        Builder<T> items(List<T> items);

        Builder<T> meta(Meta meta);

        Builder<T> type(Type type);

        Builder<T> className(String className);

        Page<T> build();
    }

    public static abstract class Meta implements Parcelable {

        public abstract Pagination pagination();

        public static abstract class Pagination implements Parcelable {

            public abstract int total();

            public abstract int limit();

            /**
             * Counts items, not pages. With limit 20, offset 40 is the third page.
             */
            public abstract int offset();

            @Nullable
            public abstract Links links();

            public static abstract class Links implements Parcelable {

                public abstract String first();

                public abstract String last();

                @Nullable
                public abstract String next();

                @Nullable
                public abstract String prev();
            }
        }
    }
}
