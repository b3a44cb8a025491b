/*
 * Ignores its Void argument and always returns the observable given to the constructor, so any
 * Void-emitting step can be followed by that fixed stream.
 */
package li.vin.my.app.net;

import rx.Observable;
import rx.functions.Func1;

/*package*/ class SessionManager$109 implements Func1<Void, Observable> {
    final /*package*/ SessionManager manager;
    final /*package*/ Observable obs;

    /*package*/ SessionManager$109(SessionManager $this, Observable obs) {
        manager = $this;
        this.obs = obs;
    }

    public Observable call(Void aVoid) {
        return obs;
    }
}
