/*
 * Builds RxJava Func1 functions for checking and unwrapping response wrappers inside mapping
 * chains. Each factory returns a new anonymous function. The null checks either throw a
 * NullPointerException, which an Rx chain passes on as an error, or swap in a fallback. The page
 * unwrapper turns a null page into an empty list.
 */
package li.vin.my.app.net;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;
import rx.functions.Func1;

public final class Wrappers {

    public static <T extends Wrapper> Func1<T, T> errorIfNullContents() {
        return errorIfNullContents("null not allowed.");
    }

    public static <T extends Wrapper> Func1<T, T> errorIfNullContents(final String msg) {
        return new Func1<T, T>() {
            @Override
            public T call(T wrapper) {
                // A null wrapper and a wrapper whose unwrap returns null are both rejected with
                // the given message.
                if (wrapper == null || wrapper.unwrap() == null) {
                    throw new NullPointerException(msg);
                }
                return wrapper;
            }
        };
    }

    public static <T extends Wrapper<?>> Func1<T, T> returnIfNullContents(final Func0<? extends T> no) {
        return new Func1<T, T>() {
            @Override
            public T call(T wrapper) {
                // The fallback supplier is called only when the wrapper or its contents are null,
                // once for each such input, so it can build a new value each time.
                return wrapper == null || wrapper.unwrap() == null ? no.call() : wrapper;
            }
        };
    }

    /**
     * The class argument is not read; it only fixes T. Unlike the checks above, a null wrapper
     * here fails at the unwrap call rather than with a message.
     */
    public static <T> Func1<Wrapper<T>, T> unwrap(Class<T> cls) {
        return new Func1<Wrapper<T>, T>() {
            @Override
            public T call(Wrapper<T> wrapper) {
                final T replacement = wrapper.unwrap();
                if (replacement == null) {
                    throw new NullPointerException("unwrap null not allowed.");
                }
                return replacement;

            }
        };
    }

    public static <T> Func1<PageWrapper<T>, List<T>> unwrapPage(Class<T> cls) {
        return new Func1<PageWrapper<T>, List<T>>() {
            @Override
            public List<T> call(PageWrapper<T> wrapper) {
                final List<T> page = wrapper.unwrapPage();;
                // A null page becomes a new empty list, so downstream code can iterate it without
                // a null check.
                return page == null ? new ArrayList<T>() : page;
            }
        };
    }

    /**
     * The private constructor keeps this class a holder of static factories only.
     */
    private Wrappers(){

    }

    public interface Wrapper<T> {
        T unwrap();
    }

    public interface PageWrapper<T>{
        List<T> unwrapPage();
    }
}
