/*
 * Polls on a main-thread Handler every 50 ms until the presenter's wifi, usage and data-plan
 * subscriptions are all null, then emits the captured provider once and completes. Polling stops
 * without emitting once the subscriber unsubscribes.
 */
package li.vin.my.app.presenter;

import android.os.Handler;

import rx.Subscriber;

class WifiPresenter$23$1$1 implements Runnable {
    final WifiPresenter$23$1 this$2;
    final Subscriber val$subscriber;
    final Handler val$handler;

    WifiPresenter$23$1$1(WifiPresenter$23$1 onSubscribe, Subscriber subscriber, Handler handler) {
        this.this$2 = onSubscribe;
        this.val$subscriber = subscriber;
        this.val$handler = handler;
    }

    public void run() {
        if (!this.val$subscriber.isUnsubscribed()) {
            // All three fields must be null on the same tick. If any is still set, this same
            // Runnable reposts itself, so a subscription that never clears keeps polling until
            // unsubscribe.
            if (this.this$2.this$1.this$0.getWifiSubscription == null && this.this$2.this$1.this$0.getUsageSubscription == null && this.this$2.this$1.this$0.getDataPlansSubscription == null) {
                this.val$subscriber.onNext(this.this$2.val$provider);
                this.val$subscriber.onCompleted();
            } else {
                this.val$handler.postDelayed(this, 50L);
            }
        }

    }
}
