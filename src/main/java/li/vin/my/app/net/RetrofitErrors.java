/*
 * Classifies Retrofit failures by HTTP status or response body text and builds Rx error handlers
 * from those checks. Each check returns false for a throwable that is not a RetrofitError, and
 * also returns false when reading the response throws, such as when a network failure left no
 * response. The factory methods wrap these checks in Func1 handlers that turn a matching error
 * into an item and pass the rest on as errors.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.OAuthHacker;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Func1;

public final class RetrofitErrors {

    /**
     * Both body and parameter are lower-cased with the default locale, and the match needs the
     * parameter text and "not allowed" anywhere in the body; for example a body of {"error":"Field
     * Email not allowed"} with errorParam "email" gives true, while a null errorParam throws
     * inside the try and gives false.
     */
    public static boolean isParamNotAllowed(Throwable throwable, String errorParam) {
        try {
            if (throwable instanceof RetrofitError) {

                final RetrofitError retrofitError = (RetrofitError) throwable;

                final String body = OAuthHacker.streamToStr(retrofitError.getResponse().getBody().in())
                        .toLowerCase();

                errorParam = errorParam.toLowerCase();

                return body.contains(errorParam)
                       && body.contains("not allowed");

            }
        } catch (Exception ignored) {}

        return false;
    }

    /**
     * A null response makes getStatus throw inside the try, so it gives false rather than an
     * exception.
     */
    public static boolean isCode(Throwable throwable, int errorCode) {
        try {
            if (throwable instanceof RetrofitError) {

                final RetrofitError retrofitError = (RetrofitError) throwable;

                return retrofitError.getResponse().getStatus() == errorCode;
            }
        } catch (Exception ignored) {}

        return false;
    }
    /**
     * Same check as isCode with the status fixed at 401, as are is404 and is409 below.
     */
    public static boolean is401(Throwable throwable) {
        try {
            if (throwable instanceof RetrofitError) {

                final RetrofitError retrofitError = (RetrofitError) throwable;

                return retrofitError.getResponse().getStatus() == 401;
            }
        } catch (Exception ignored) {}

        return false;
    }

    public static boolean is404(Throwable throwable) {
        try {
            if (throwable instanceof RetrofitError) {

                final RetrofitError retrofitError = (RetrofitError) throwable;

                return retrofitError.getResponse().getStatus() == 404;
            }
        } catch (Exception ignored) {}

        return false;
    }

    public static boolean is409(Throwable throwable) {
        try {
            if (throwable instanceof RetrofitError) {

                final RetrofitError retrofitError = (RetrofitError) throwable;

                return retrofitError.getResponse().getStatus() == 409;
            }
        } catch (Exception ignored) {}

        return false;
    }

    public static <T> Func1<Throwable, Observable<T>> nullFromCode(final int ... errCodes) {
        // The handler keeps the varargs array itself, so a caller passing an explicit array and
        // changing it later changes which codes match.
        return new RetrofitErrors$1(errCodes);
    }

    public static <T> Func1<Throwable, Observable<T>> valFromCode(@NonNull final T val, final int ... errCodes) {
        // The value comes before the codes because varargs must be last; the handler emits this
        // same instance for every matching error.
        return new RetrofitErrors$2(errCodes, val);
    }

    public static <T> Func1<Throwable, Observable<T>> nullFromAny() {
        return new RetrofitErrors$3();
    }

    public static <T> Func1<T, T> randomErrs() {
        return new RetrofitErrors$4();
    }

    private RetrofitErrors() {
    }
}
