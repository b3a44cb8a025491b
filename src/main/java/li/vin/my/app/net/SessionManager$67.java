/*
 * Request builder that resolves the provider for a device. Its cache key comes from the builder's
 * tag, and the cached type is the provider wrapper, which is unwrapped only at the end. If the
 * device already carries a provider id, that id is used directly. Otherwise the device details are
 * loaded first through getDeviceDetails(device).from(this), and their provider id is used.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Function;

class SessionManager$67 extends SessionManager$RequestBuilder<Provider> {
    final Device device;
    final SessionManager sessionManager;

    SessionManager$67(SessionManager sessionManager, String cacheKey, Object[] cacheKeyArgs, Device device) {
        super(cacheKey, cacheKeyArgs);
        this.sessionManager = sessionManager;
        this.device = device;
        cache(sessionManager.gsonCache).cacheKeyFromTag();
    }

    @NonNull
    protected Class<Provider$ProviderWrapper> cacheType() {
        return Provider$ProviderWrapper.class;
    }

    private Func1<String, Observable<Provider>> mainFunc() {
        return new SessionManager$67$1(this);
    }

    @NonNull
    protected Function sourceFunc() {
        return new SessionManager$67$3(this);
    }

    @NonNull
    public Observable<Provider> buildRequest() {
        if (this.device.getProviderId() != null) {
            return Observable.just(this.device.getProviderId()).flatMap(mainFunc());
        }
        return this.sessionManager.getDeviceDetails(this.device).from(this).buildRequest().map(new SessionManager$67$2(this)).flatMap(mainFunc());
    }
}
