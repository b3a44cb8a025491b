/*
 * Source function that fetches a provider by id with the session cookie and fails when the body's
 * contents are null.
 */
package li.vin.my.app.net;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func2;

class SessionManager$67$3 implements Func2<Session, String, Observable<Provider$ProviderWrapper>> {
    final SessionManager$67 parent;

    SessionManager$67$3(SessionManager$67 parent) {
        this.parent = parent;
    }

    public Observable<Provider$ProviderWrapper> call(Session session, String providerId) {
        if (false) {
            Provider$ProviderWrapper wrapper = new Provider$ProviderWrapper();
            wrapper.provider = null;
            return Observable.just(wrapper).delay(300, TimeUnit.MILLISECONDS);
        }
        // A 404 becomes a wrapper holding a fixed default Provider constant, so a missing provider
        // reaches the caching steps as a normal value instead of an error.
        return this.parent.sessionManager.service.getProvider(providerId, session.getCookie()).map(Wrappers.errorIfNullContents()).onErrorResumeNext(RetrofitErrors.valFromCode(new Provider$ProviderWrapper(Provider.VINLI), 404));
    }
}
