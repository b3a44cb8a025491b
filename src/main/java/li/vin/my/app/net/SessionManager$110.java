/*
 * Checks whether the API host can be resolved. On subscription it schedules one task on an io()
 * worker; the task resolves the host part of manager.netBaseUri with InetAddress. It emits a
 * single null and completes on success, or passes on the exception. The worker is added to the
 * subscriber, so unsubscribing before the task runs cancels it.
 */
package li.vin.my.app.net;

import android.net.Uri;

import java.net.InetAddress;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/*package*/ class SessionManager$110 implements Observable.OnSubscribe<Void> {
    final /*package*/ SessionManager manager;

    /*package*/ SessionManager$110(SessionManager $this) {
        manager = $this;
    }

    @Override
    public void call(final Subscriber<? super Void> subscriber) {

        // A subscriber that has already unsubscribed gets no work scheduled.
        if (!subscriber.isUnsubscribed()) {
            try {

                final Scheduler.Worker worker = Schedulers.io().createWorker();
                subscriber.add(worker);
                worker.schedule(new Action0() {
                    @Override
                    public void call() {

                        // Only one action ever runs, so the worker is released as soon as that
                        // action starts.
                        if (!worker.isUnsubscribed()) {
                            worker.unsubscribe();
                        }
                        // Checked again because the subscriber may have left while the task waited
                        // on the scheduler.
                        if (!subscriber.isUnsubscribed()) {

                            try {
                                final String host = Uri.parse(manager.netBaseUri)
                                                        .getHost();
                                // The resolved addresses are discarded; only whether resolution
                                // throws decides between onNext and onError.
                                InetAddress.getAllByName(host);

                                subscriber.onNext(null);
                                subscriber.onCompleted();

                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                // Covers failures while creating the worker or scheduling the task.
                subscriber.onError(e);
            }
        }
    }
}
