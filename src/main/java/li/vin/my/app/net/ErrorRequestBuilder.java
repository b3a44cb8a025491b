/*
 * A no-cache request builder whose request can only fail: buildRequest returns an observable that
 * emits a RuntimeException carrying the stored message.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import rx.Observable;

final class ErrorRequestBuilder extends SessionManager$RequestBuilderNoCache {

    final String err;

    ErrorRequestBuilder(String tag, Object[] args, String err) {
        super(tag, args);
        this.err = err;
    }

    @Override
    public @NonNull Observable buildRequest() {
        // The error is delivered on subscription, and no item is emitted before it.
        return Observable.error(new RuntimeException(err));
    }
}
