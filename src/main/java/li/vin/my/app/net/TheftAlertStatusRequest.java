/*
 * Builds a cached Boolean request for a device. After the Context check, buildRequest passes the
 * current session, the SDK app observable and two string resources through sharedSource to
 * TheftAlertStatusRequestSource. It flattens each inner result with retry and applies
 * cacheMergeReturnOnErr for Boolean.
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

class TheftAlertStatusRequest extends SessionManager$RequestBuilder<Boolean> {

    final SessionManager manager;
    final WeakReference ctxRef;
    final Device device;

    TheftAlertStatusRequest(SessionManager manager, String tag, Object[] args,
                            WeakReference ctxRef, Device device) {
        super(tag, args);
        this.manager = manager;
        this.ctxRef = ctxRef;
        this.device = device;
    }

    @Override
    protected @NonNull Class<Boolean> cacheType() {
        return Boolean.class;
    }

    @Override
    public @NonNull Observable<Boolean> buildRequest() {
        final Class<Boolean> cls = this.cacheType();
        final Context ctx = (Context) ctxRef.get();
        // A collected Context fails at once, before getResources would need it.
        if (ctx == null) return Observable.error(new RuntimeException("context lost!"));
        final Resources res = ctx.getResources();

        // The inputs follow TheftAlertStatusRequestSource's order: Session, VinliApp, then the to
        // and subject strings.
        return sharedSource(cls,
                manager.currentSessionObs(),
                manager.getSdkVinliApp(ctx).from(this).buildRequest(),
                res.getString(R.string.theft_rule_to_str),
                res.getString(R.string.theft_rule_subj_str))
            .flatMap(RxUtil.compositeComposition(cls)
                .add(retry(cls))
                .composeNested())
            .compose(this.<Boolean>cacheMergeReturnOnErr(cls));
    }

    @Override
    protected @NonNull Function sourceFunc() {
        return new TheftAlertStatusRequestSource(this);
    }
}
