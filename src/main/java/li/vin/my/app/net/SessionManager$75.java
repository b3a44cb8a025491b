/*
 * Fetches the HTML text of one terms document and caches the result as a String. buildRequest
 * starts from a shared source of raw retrofit Responses produced by SessionManager$75$2. Inside
 * the composite, extractHtml maps each Response to text and retry is then applied for String.
 * Last, cacheMergeReturnOnErr for String wraps the stream.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import li.vin.my.app.util.RxUtil;

import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

class SessionManager$75 extends SessionManager$RequestBuilder<String> {

    final SessionManager sessionManager;
    final Terms terms;

    SessionManager$75(SessionManager sessionManager, String id, Object[] args, Terms terms) {
        super(id, args);

        this.sessionManager = sessionManager;
        this.terms = terms;
    }

    @Override protected
    @NonNull Class<String> cacheType() {
        return String.class;
    }

    private
    Func1<Response, String> extractHtml () {
        return new SessionManager$75$1(this);
    }

    @Override public
    @NonNull Observable<String> buildRequest() {
        Class<String> type = cacheType();
        // The source is keyed on Response.class while the cache steps use String.class, because
        // extractHtml converts each Response before the cache step sees it.
        return sharedSource(Response.class)
            .flatMap(RxUtil.<Response>compositeComposition(Response.class)
                .addMap(extractHtml())
                .add(retry(type))
                .composeNested())
            .compose(cacheMergeReturnOnErr(type));
    }

    @Override protected
    @NonNull Function sourceFunc() {
        return new SessionManager$75$2(this);
    }
}
