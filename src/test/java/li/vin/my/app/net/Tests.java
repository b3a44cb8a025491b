package li.vin.my.app.net;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

import li.vin.stub.server.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * Helpers of the tests: the app's network as NetModule builds it, pointed at a stand-in server,
 * and waiting for an Observable whose work ends on the main thread.
 */
public final class Tests {

    private Tests() {
    }

    /** A NetModule whose services all point at the server. */
    public static NetModule netModule(StubServer server) {
        Context app = RuntimeEnvironment.getApplication();
        NetModule module = new NetModule(app);
        // Every service is provided from the returned module after this call, so all of them use
        // the server's host.
        module.provideEnvOverrider().setHost(server.url());
        return module;
    }

    /** The session manager, built from the module's own providers as the app component does. */
    public static SessionManager sessionManager(NetModule m) {
        return m.provideSessionManager(m.providePrefs(), m.provideGson(),
                m.provideMyVinliService(m.provideGson()), m.provideStripeService(m.provideGson()),
                m.provideMapboxService(m.provideGson()), m.provideTosService(m.provideGson()),
                m.provideCompatibilityService(m.provideGson()), m.provideMyVinliServiceV2(m.provideGson()),
                m.provideStripePublicKey(), m.provideMapboxPublicKey(), m.provideVinliAppClientId(),
                m.provideDataPlanManager(m.providePrefs(), m.provideGson(), m.provideMyVinliService(m.provideGson())));
    }

    /** Subscribes and runs the main looper until the Observable ends, for at most ten seconds. */
    public static <T> TestSubscriber<T> run(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        long end = System.currentTimeMillis() + 10_000;
        // The work ends on the main thread, so the loop idles the main looper each pass. The 10 ms
        // wait gives background threads time. After ten seconds it gives up and returns without a
        // terminal event.
        while (subscriber.getOnCompletedEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            subscriber.awaitTerminalEvent(10, TimeUnit.MILLISECONDS);
        }
        // One more idle runs anything queued by the terminal event itself.
        ShadowLooper.idleMainLooper();
        return subscriber;
    }

    /** The last value the Observable gave; its error, if it failed, is thrown. */
    public static <T> T await(Observable<T> observable) {
        TestSubscriber<T> subscriber = run(observable);
        if (!subscriber.getOnErrorEvents().isEmpty()) {
            Throwable e = subscriber.getOnErrorEvents().get(0);
            // Only the first error is used; checked errors are wrapped so callers need no throws
            // clause.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        List<T> values = subscriber.getOnNextEvents();
        // A timeout with no value also ends here.
        if (values.isEmpty()) throw new AssertionError("no value");
        // When several values arrive, only the last one is returned.
        return values.get(values.size() - 1);
    }

    /** The error the Observable ended with. */
    public static Throwable awaitError(Observable<?> observable) {
        TestSubscriber<?> subscriber = run(observable);
        if (subscriber.getOnErrorEvents().isEmpty()) throw new AssertionError("no error; values " + subscriber.getOnNextEvents());
        return subscriber.getOnErrorEvents().get(0);
    }
}
