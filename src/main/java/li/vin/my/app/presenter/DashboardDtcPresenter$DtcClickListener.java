/*
 * Click handler for the trouble-code card's details button; it sets the dashboard's Flow to the
 * service shop screen. It holds the dashboard presenter weakly, so once that presenter is
 * collected or has no view, a click does nothing.
 */
package li.vin.my.app.presenter;

import android.view.View;

import flow.Flow;

import java.lang.ref.WeakReference;

import li.vin.my.app.screen.ServiceShopScreen;
import li.vin.my.app.view.DashboardView;

final class DashboardDtcPresenter$DtcClickListener implements View.OnClickListener {

    final WeakReference<DashboardPresenter> pRef;

    DashboardDtcPresenter$DtcClickListener(DashboardPresenter dashboardPresenter) {
        this.pRef = new WeakReference<>(dashboardPresenter);
    }

    public void onClick(View v) {
        final DashboardPresenter presenter = pRef.get();
        if(presenter != null) {
            final DashboardView dashboard = presenter.view();
            if(dashboard != null) {
                Flow.get(dashboard).set(new ServiceShopScreen());
            }
        }
    }
}
