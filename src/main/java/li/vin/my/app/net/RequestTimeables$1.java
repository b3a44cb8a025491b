package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;

final class RequestTimeables$1 implements Observable.Transformer {
    @Override
    public Object call(Object o) {
        return call((Observable) o);
    }

    public Observable call(Observable requestTObservable) {
        // Created once per transform, so concurrent or repeated subscriptions overwrite it, and
        // later items carry the newest time.
        AtomicLong requestTime = new AtomicLong();

        // Record the subscribe time and stamp it onto every emitted item.
        return requestTObservable.doOnSubscribe(new RequestTimeables$1$2(this, requestTime)).doOnNext(new RequestTimeables$1$1(this, requestTime));
    }
}
