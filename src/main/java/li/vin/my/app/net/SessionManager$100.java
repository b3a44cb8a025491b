/*
 * Removes a device's anti-theft startup subscriptions through the Vinli SDK and reports completion
 * as a single Void. buildRequest hands sharedSource the current session, an SDK app built from
 * this request and two resource strings, and sourceFunc receives those four values in that order.
 * For the device it walks every subscription, deletes each one that matches and folds the results
 * into one null item, with retry around it. Nothing is cached.
 */
package li.vin.my.app.net;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import li.vin.my.app.R;
import li.vin.my.app.util.RxUtil;
import li.vin.net.Page;
import li.vin.net.Subscription;
import li.vin.net.VinliApp;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.functions.Function;

class TheftAlertRequest extends SessionManager$RequestBuilderNoCache<Void> {
    final SessionManager sessionManager;
    final WeakReference contextRef;
    final Device device;
    TheftAlertRequest(SessionManager sessionManager, String from,
                      Object[] args, WeakReference contextRef, Device device) {
        super(from, args);
        this.sessionManager = sessionManager;
        this.contextRef = contextRef;
        this.device = device;
    }

    @NonNull
    @Override
    public Observable<Void> buildRequest() {
        // The context is held weakly; once it has been collected, the request fails at once with
        // an error instead of touching resources.
        Context context = (Context) contextRef.get();
        if (context == null) return Observable.error(new RuntimeException("context lost!"));
        Class cacheType = Void.class; //TODO cache this?
        Resources res = context.getResources();
        return sharedSource(cacheType, sessionManager.currentSessionObs(),
                sessionManager.getSdkVinliApp(context)
                        .from(TheftAlertRequest.this)
                        .buildRequest(),
                res.getString(R.string.theft_alert_finished_message),
                res.getString(R.string.theft_alert_bug_report_message) // TODO: put this in a crumb
        )
        .flatMap(RxUtil
                .<Void>compositeComposition(cacheType)
                .add(retry(cacheType))
                .composeNested())
        ;
    }

    @NonNull
    @Override
    protected Function sourceFunc() {
        return new Func4<Session, VinliApp, String, String, Observable<Void>>() {
            @Override
            public Observable<Void> call(Session session, VinliApp sdk, String msg, String bugMsg) {
                // The URL is read once per call and compared against every subscription below.
                final String subUrl = sessionManager.theftAlertSubUrl();
                return sdk.device(device.getId())
                        .flatMap(new Func1<li.vin.net.Device, Observable<Void>>() {
                            @Override
                            public Observable<Void> call(li.vin.net.Device dev) {
                                // Subscriptions arrive as pages; flatMap with Page.allItems turns
                                // them into single subscriptions for the filter.
                                return dev.subscriptions().flatMap(Page.allItems())
                                        .filter(new Func1<Subscription, Boolean>() {
                                            @Override
                                            public Boolean call(Subscription sub) {
                                                // A subscription is removed only when all three
                                                // hold: the startup event type, the exact
                                                // theft-alert URL, and app data containing the
                                                // isAntiTheft marker.
                                                return "startup".equals(sub.eventType())
                                                        && subUrl.equals(sub.url())
                                                        && sub.appData().contains("isAntiTheft");
                                            }
                                        })
                                        .flatMap(new Func1<Subscription, Observable<Void>>() {
                                            @Override
                                            public Observable<Void> call(Subscription sub) {
                                                // Each match is deleted by its own call, and its
                                                // result joins the stream that reduce collapses
                                                // below.
                                                return sub.delete();
                                            }
                                        })
                                        .defaultIfEmpty(null)
                                        .reduce(new Func2<Void, Void, Void>() {
                                            // With no matching subscription, defaultIfEmpty
                                            // supplies one null so reduce has an item and emits
                                            // null instead of failing on an empty stream; with
                                            // three deletions, the three nulls fold into one.
                                            @Override
                                            public Void call(Void aVoid, Void aVoid2) {
                                                return null;
                                            }
                                        });
                            }
                        });
            }
        };
    }

}
