/*
 * Creation callback for an Observable that waits for pending fetches to clear. On subscribe it
 * builds a Handler on the main Looper and schedules the first poll 50 ms later, passing along the
 * subscriber and that handler so the poll can reschedule itself.
 */
package li.vin.my.app.presenter;

import android.os.Handler;
import android.os.Looper;

import li.vin.my.app.net.Provider;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

class WifiPresenter$23$1 implements OnSubscribe<Provider> {
    final WifiPresenter$23 this$1;
    final Provider val$provider;

    WifiPresenter$23$1(WifiPresenter$23 func, Provider provider) {
        this.this$1 = func;
        this.val$provider = provider;
    }

    public void call(Subscriber<? super Provider> subscriber) {
        if (!subscriber.isUnsubscribed()) {
            // The main Looper is used whatever thread subscribes, so onNext and onCompleted arrive
            // on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new WifiPresenter$23$1$1(this, subscriber, handler), 50L);
        }

    }
}
