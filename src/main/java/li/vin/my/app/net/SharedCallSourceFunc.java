/*
 * Works like CallSourceSingleFunc but reuses work per builder tag. Under a lock on the static
 * sharedObservables map, it returns the observable already stored for the tag. Otherwise it builds
 * one with callSourceFunc, single() and share(), and stores it before nesting it.
 */
package li.vin.my.app.net;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class SharedCallSourceFunc implements Func1<ArrayList, Observable> {

    final SessionManager$RequestBuilder builder;

    SharedCallSourceFunc(SessionManager$RequestBuilder builder) {
        this.builder = builder;
    }


    @SuppressWarnings("unchecked")
    @Override
    public Observable call(ArrayList multiSrc) {
        // one shared source observable per request tag
        synchronized (SessionManager$RequestBuilder.sharedObservables) {
            Observable sharedObservable = null;
            try {
                // Any exception from the lookup or the cast is swallowed and treated as a miss, so
                // an entry of the wrong type is replaced by a new one.
                sharedObservable = (Observable) SessionManager$RequestBuilder.sharedObservables.get(builder.tag);
            } catch (Exception ignored) {
            }
            if (sharedObservable == null) {
                // share() lets concurrent subscribers for one tag use a single upstream
                // subscription; while an entry exists, the multiSrc passed by later calls is
                // ignored.
                sharedObservable = ((Observable) builder.callSourceFunc(multiSrc))
                        .single()
                        .share();
                // This method never removes entries, so the stored observable stays the one
                // returned for the tag.
                SessionManager$RequestBuilder.sharedObservables.put(builder.tag, sharedObservable);
            }
            // nest() gives the same observable-of-observable shape that CallSourceSingleFunc
            // returns, so the two can be used in the same place.
            return sharedObservable.nest();
        }
    }
}
