/*
 * Entry point returning a transformer that stamps each emitted item with the time its observable
 * was subscribed.
 */
package li.vin.my.app.net;

import rx.Observable;

public final class RequestTimeables {

    public static <T extends RequestTimeables$RequestTimeable> Observable.Transformer<T, T> trackRequestTime(Class<T> type) {
        return new RequestTimeables$1();
    }

    private RequestTimeables() {
    }
}
