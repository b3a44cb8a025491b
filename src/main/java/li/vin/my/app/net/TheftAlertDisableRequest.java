/*
 * Builds an uncached request for a device. It passes four inputs to sharedSource: the current
 * session, the request built by manager.disableTheftAlert for the device, and two string
 * resources. TheftAlertDisableRequestSource then saves a new startup Subscription. Each inner
 * result is flattened with retry for Void, and no cache merge is applied.
 */
package li.vin.my.app.net;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import li.vin.my.app.R;
import li.vin.my.app.util.RxUtil;

import rx.Observable;
import rx.functions.Function;

class TheftAlertDisableRequest extends SessionManager$RequestBuilderNoCache<Void> {

    final SessionManager manager;
    final WeakReference ctxRef;
    final Device device;

    TheftAlertDisableRequest(SessionManager manager, String tag, Object[] args,
                             WeakReference ctxRef, Device device) {
        super(tag, args);
        this.manager = manager;
        this.ctxRef = ctxRef;
        this.device = device;
    }

    @Override
    public @NonNull Observable<Void> buildRequest() {
        final Context ctx = (Context) ctxRef.get();
        // The Context check must come before getResources and disableTheftAlert, which both need a
        // live Context.
        if (ctx == null) return Observable.error(new RuntimeException("context lost!"));
        final Class<Void> cls = Void.class;
        // Both rule strings are read from resources here, when buildRequest runs, not when the
        // source later executes.
        final Resources res = ctx.getResources();

        // The four sources match TheftAlertDisableRequestSource's Session, Void, to and subject
        // parameters, in that order.
        return sharedSource(cls,
                manager.currentSessionObs(),
                manager.disableTheftAlert(ctx, device).from(this).buildRequest(),
                res.getString(R.string.theft_rule_to_str),
                res.getString(R.string.theft_rule_subj_str))
                .flatMap(RxUtil.compositeComposition(Void.class)
                        .add(retry(Void.class))
                        .composeNested());
    }

    @Override
    protected @NonNull Function sourceFunc() {
        return new TheftAlertDisableRequestSource(this);
    }
}
