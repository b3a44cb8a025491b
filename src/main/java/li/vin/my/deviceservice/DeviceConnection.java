package li.vin.my.deviceservice;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.NonNull;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * A client's handle on the device with one chip id, in this process. Values come on the main
 * thread, through the device service's connection to that chip id.
 */
public final class DeviceConnection {

    private final Context context;
    private final String chipId;

    public DeviceConnection(@NonNull Context context, @NonNull String chipId) {
        // Keeps the application context, so a long-held handle does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.chipId = chipId;
    }

    /**
     * Each subscription runs a read op of the parameter: a read gives one value and completes, a
     * parameter with notifications goes on giving values. Unsubscribing cancels the op; once no op
     * is left the connection closes its link.
     */
    public <T> Observable<T> observe(@NonNull Param<T> param) {
        // This cast throws ClassCastException for any Param that is not a ParamImpl.
        final ParamImpl<T, ?> impl = (ParamImpl<T, ?>) param;
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                // Observable.create is lazy, so the connection is looked up on each subscription,
                // not when observe is called.
                final VinliConn conn = DevServ.connectionFor(context, chipId);
                final VinliConn.ReadOp op = new VinliConn.ReadOp(impl, new Relay<T>(subscriber), impl.callbackType);
                // The cancel hook is added before conn.read starts the op, so an unsubscribe at
                // any later point cancels the op by its uuid.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        conn.cancelOp(op.uuid);
                    }
                }));
                conn.read(op);
            }
        });
    }

    /**
     * Hands what the connection delivers to the subscriber, whichever callback type the parameter
     * uses.
     */
    static final class Relay<T> extends Binder implements IVinliServiceCallbackString,
            IVinliServiceCallbackBool, IVinliServiceCallbackInt, IVinliServiceCallbackFloat,
            IVinliServiceCallbackDtc {

        final Subscriber<? super T> subscriber;

        Relay(Subscriber<? super T> subscriber) {
            this.subscriber = subscriber;
        }

        /**
         * This cast is unchecked and erased. It is right only when the op's callback type matches
         * T.
         */
        @SuppressWarnings("unchecked")
        private void next(Object val) {
            subscriber.onNext((T) val);
        }

        @Override
        public void onNext(String val) {
            next(val);
        }

        @Override
        public void onNext(boolean val) {
            // Primitives reach next boxed, as Boolean, Integer or Float.
            next(val);
        }

        @Override
        public void onNext(int val) {
            next(val);
        }

        @Override
        public void onNext(float val) {
            next(val);
        }

        @Override
        public void onNext(List<String> val) {
            next(val);
        }

        @Override
        public void onCompleted() {
            subscriber.onCompleted();
        }

        @Override
        public void onError(String errMsg) {
            // The callbacks carry only a message string, so the subscriber gets a RuntimeException
            // made from that string.
            subscriber.onError(new RuntimeException(errMsg));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
