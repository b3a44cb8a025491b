/*
 * Hands the list to the builder's callSourceFunc and insists, through single(), on exactly one
 * emitted item before nesting the result as an observable of that observable.
 */
package li.vin.my.app.net;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class CallSourceSingleFunc implements Func1<ArrayList, Observable> {

    final SessionManager$RequestBuilder builder;

    CallSourceSingleFunc(SessionManager$RequestBuilder builder) {
        this.builder = builder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable call(ArrayList multiSrc) {
        // single() fails the stream when callSourceFunc yields zero or several items, so every
        // caller receives exactly one value or an error.
        return builder.callSourceFunc(multiSrc).single().nest();
    }
}
