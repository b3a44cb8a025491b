/*
 * Turns any error into a null Provider value, so the stream emits null instead of failing.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.Provider;

import rx.functions.Func1;

class ProviderErrorFunc implements Func1<Throwable, Provider> {
    final RSAPresenter presenter;

    ProviderErrorFunc(RSAPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Provider call(Throwable throwable) {
        return null;
    }
}
