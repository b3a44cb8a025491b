/*
 * Applies the session's provider and premium services to the presenter. onNext copies the services
 * and shows or hides the request-assistance control, depending on whether the provider allows
 * premium services. It stores the provider, with VINLI replacing null, and then refreshes venues
 * around the freshest location if one is known. An error falls back to VINLI and refreshes in the
 * same way. Completion and error both release the services subscription.
 */
package li.vin.my.app.presenter;

import android.view.View;

import java.util.ArrayList;

import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;

import rx.Observer;

class ProvidersObserver implements Observer<ProviderAndServices> {
    final RSAPresenter presenter;

    ProvidersObserver(RSAPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupGetServicesSubscription();
    }

    @Override
    public void onError(Throwable e) {
        presenter.cleanupGetServicesSubscription();
        presenter.provider = Provider.VINLI;
        if (presenter.freshestLocation != null) {
            presenter.refreshVenues(presenter.freshestLocation);
        }
    }

    @Override
    public void onNext(ProviderAndServices providerAndServices) {
        // The new list is a copy, so later changes to the presenter's list do not touch the
        // emitted one.
        presenter.premiumServices = new ArrayList<>(providerAndServices.services);
        if (presenter.hasView()) {
            if (Providers.allowsPremiumServices(providerAndServices.provider)) {
                presenter.getView().getRequestAssistance().setVisibility(View.VISIBLE);
            } else {
                presenter.getView().getRequestAssistance().setVisibility(View.GONE);
            }
        }
        presenter.provider = providerAndServices.provider;
        if (presenter.provider == null) {
            presenter.provider = Provider.VINLI;
        }
        if (presenter.freshestLocation != null) {
            presenter.refreshVenues(presenter.freshestLocation);
        }
    }
}
