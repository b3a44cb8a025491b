/*
 * Error body returned by the backend; PARSER turns failed Retrofit calls into it so subscribers
 * can read status, error and message.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import li.vin.my.OAuthHacker;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Func1;

public class BackendError extends Throwable {
    public static int STATUS_CODE_UNKNOWN = 0;

    private Integer statusCode;
    private String error;
    private String message;

    /**
     * Returns a function shaped for onErrorResumeNext. A RetrofitError's response body is parsed
     * as JSON into a BackendError; if there is no response, or reading or parsing fails, the
     * original throwable is re-emitted.
     */
    public static <T> Func1<Throwable, Observable<T>> PARSER(final Gson gson) {
        return new Func1<Throwable, Observable<T>>() {
            @Override
            public Observable<T> call(Throwable throwable) {
                if(throwable instanceof RetrofitError) {
                    try {
                        final String jsonString = OAuthHacker.streamToStr(((RetrofitError)throwable).getResponse().getBody().in());
                        return Observable.error(gson.fromJson(jsonString, BackendError.class));
                    } catch (Exception e) {
                        // unparseable body: fall through to the original error
                    }
                }

                return Observable.error(throwable);
            }
        };
    }

    BackendError() {
    }

    /**
     * Returns STATUS_CODE_UNKNOWN, 0, when the body had no status code.
     */
    public int getStatusCode() {
        return statusCode == null ? STATUS_CODE_UNKNOWN : statusCode;
    }

    @Nullable
    public String getError() {
        return error;
    }

    @NonNull
    public String getMessage(@NonNull String defaultMessage) {
        return message == null || TextUtils.getTrimmedLength(message) == 0 ? defaultMessage : message;
    }
}
