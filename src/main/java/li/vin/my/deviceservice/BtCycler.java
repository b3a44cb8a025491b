/*
 * cycle stores a context in mainInit and returns the shared mainObs, and subscribing to mainObs
 * runs one cycle through mainBt. mainBt registers for adapter state changes and toggles the
 * adapter. btResult relays each change to a watcher, which turns the adapter back on 250 ms after
 * it sees it off. The watcher stops once it sees the adapter on, or after 5 s without a change.
 * The cleanup step then unregisters the receiver and, 500 ms later on the main thread, completes
 * if the adapter is on or turning on and errors otherwise.
 */
package li.vin.my.deviceservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Toggles the Bluetooth adapter off and back on and reports whether it ended up on.
 */
public final class BtCycler
{
    private static final String TAG = BtCycler.class.getSimpleName();

    private static final String PREFS_NAME = TAG + "PREFS";
    private static final String THEN_KEY = "THEN_KEY";

    private static SharedPreferences prefs(final Context context)
    {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Replays the latest context to late subscribers; cycle emits the context it is given.
     */
    private static final BehaviorSubject<Context> mainInit = BehaviorSubject.create();
    /**
     * Shared by all cycles. The receiver pushes one null per adapter state change, and the watcher
     * re-checks the real adapter state on each one.
     */
    static final PublishSubject<Void> btResult = PublishSubject.create();

    /**
     * Builds the cold observable for one cycle on the given context. Nothing is registered or
     * toggled until it is subscribed, and an already-unsubscribed subscriber gets nothing.
     */
    private static final Func1<Context, Observable<Void>> mainBt = new Func1<Context, Observable<Void>>()
        {
            @Override
            public Observable<Void> call(final Context context)
            {
                return Observable.create(new OnSubscribe<Void>()
                    {
                        @Override
                        public void call(final Subscriber<? super Void> subscriber)
                        {
                            if (!subscriber.isUnsubscribed())
                            {
                                final BroadcastReceiver receiver = new BroadcastReceiver()
                                    {
                                        @Override
                                        public void onReceive(final Context context, final Intent intent)
                                        {
                                            btResult.onNext(null);
                                        }
                                    };

                                // The first cleanup call to flip this schedules the final report.
                                // Any later call only retries unregistering, so the subscriber is
                                // told at most once.
                                final AtomicBoolean delivered = new AtomicBoolean();

                                // Runs once: unregisters the receiver and reports the final adapter state
                                final Action0 cleanup = new Action0()
                                    {
                                        @Override
                                        public void call()
                                        {
                                            try
                                            {
                                                // Unregistering a receiver that is not registered
                                                // throws on Android, so a repeated cleanup, or one
                                                // after a failed register, is ignored here.
                                                context.unregisterReceiver(receiver);
                                            }
                                            catch (final Exception e)
                                            {
                                            }

                                            // If the caller has already unsubscribed, no final
                                            // check is scheduled at all.
                                            if (delivered.compareAndSet(false, true) && !subscriber.isUnsubscribed())
                                            {
                                                // The 500 ms pause lets an adapter that was just
                                                // seen on settle before the final check.
                                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            // This also accepts STATE_TURNING_ON, so an adapter
                                                            // still coming up counts as success.
                                                            if (btEnabledOrEnabling(context))
                                                            {
                                                                if (!subscriber.isUnsubscribed())
                                                                {
                                                                    subscriber.onNext(null);
                                                                    subscriber.onCompleted();
                                                                }
                                                            }
                                                            else
                                                            {
                                                                subscriber.onError(new RuntimeException("bt cycle failed."));
                                                            }
                                                        }
                                                    }, 500);
                                            }
                                        }
                                    };

                                try
                                {
                                    // The receiver is registered before toggling, so the state
                                    // changes the toggle causes are caught. If either step throws,
                                    // no change arrives and the 5 s timeout ends the run.
                                    context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                                    toggleBt(context);
                                }
                                catch (final Exception e)
                                {
                                }

                                // The timeout restarts on every state change, so a cycle only
                                // fails here after 5 s with no change at all, not 5 s in total.
                                btResult.timeout(5000, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Void>()
                                    {
                                        @Override
                                        public void onCompleted()
                                        {
                                            if (!isUnsubscribed())
                                            {
                                                unsubscribe();
                                            }
                                            cleanup.call();
                                        }

                                        @Override
                                        public void onError(final Throwable e)
                                        {
                                            if (!isUnsubscribed())
                                            {
                                                unsubscribe();
                                            }
                                            cleanup.call();
                                        }

                                        @Override
                                        public void onNext(final Void aVoid)
                                        {
                                            // Trace from an adapter that is on. The toggle
                                            // disables it, and TURNING_OFF, OFF and TURNING_ON all
                                            // read as not enabled, so each schedules enableBt.
                                            // STATE_ON reads as enabled and ends the watch.
                                            if (btEnabled(context))
                                            {
                                                if (!isUnsubscribed())
                                                {
                                                    unsubscribe();
                                                }
                                                cleanup.call();
                                            }
                                            else
                                            {
                                                // Adapter went down; turn it back on shortly
                                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            enableBt(context);
                                                        }
                                                    }, 250);
                                            }
                                        }
                                    });
                            }
                        }
                    });
            }
        };

    /**
     * Each subscriber takes only the first result of the shared stream, so callers subscribed at
     * the same moment get the same cycle. flatMap with a limit of 1 and the dropping backpressure
     * mean a context pushed while a cycle runs is dropped. Once every subscriber has left, the
     * next subscription replays the latest context and starts a new cycle. An error ends the
     * shared stream for all current subscribers.
     */
    private static final Observable<Void> mainObs = mainInit.onBackpressureDrop().flatMap(mainBt, 1).share().take(1);

    public static Observable<Void> cycle(@NonNull Context context, final int timeout, final TimeUnit timeUnit)
    {
        return cycle(context, timeout, timeUnit, false);
    }

    /**
     * The context is pushed before the caller subscribes. If no cycle is running, it is stored and
     * replayed on subscription, which is what starts the work.
     */
    public static Observable<Void> cycle(@NonNull Context context, final int timeout, final TimeUnit timeUnit, final boolean force)
    {
        mainInit.onNext(context);
        return mainObs;
    }

    /**
     * Any failure, such as a missing Bluetooth service or a null adapter, yields false rather than
     * an exception.
     */
    static boolean btEnabled(@NonNull Context context)
    {
        try
        {
            final BluetoothAdapter btAdapter = ((BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            return btAdapter.isEnabled() || btAdapter.getState() == BluetoothAdapter.STATE_ON;
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * Same as btEnabled, but it also accepts STATE_TURNING_ON. Failures yield false.
     */
    static boolean btEnabledOrEnabling(@NonNull Context context)
    {
        try
        {
            final BluetoothAdapter btAdapter = ((BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            return btAdapter.isEnabled() ||
                    btAdapter.getState() == BluetoothAdapter.STATE_ON ||
                    btAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON;
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /**
     * The adapter is enabled if it is currently disabled and disabled if it is enabled. Failures
     * are ignored, so the caller only learns the outcome from later state changes.
     */
    static void toggleBt(@NonNull Context context)
    {
        try
        {
            final BluetoothAdapter btAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            if (!btAdapter.isEnabled())
            {
                btAdapter.enable();
            }
            else
            {
                btAdapter.disable();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Requests enabling without checking the current state. It may run several times during one
     * cycle, and failures are ignored.
     */
    static void enableBt(@NonNull Context context)
    {
        try
        {
            ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().enable();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private BtCycler()
    {
    }
}
