/*
 * Click handler for the trouble-code card's call button. It reads the phone number that bind
 * stored in the clicked view's tag and keeps only digits and dots. It then builds a tel: URI and
 * asks StartActivityService to open the dialer with it; ACTION_DIAL fills in the number without
 * placing the call. The presenter is held weakly, as in the details listener, and a click does
 * nothing once it is gone or has no view.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.my.app.view.DashboardView;

final class DashboardDtcPresenter$ScheduleApptClickListener implements View.OnClickListener {

    final WeakReference<DashboardPresenter> pRef;

    DashboardDtcPresenter$ScheduleApptClickListener(DashboardPresenter dashboardPresenter) {
        this.pRef = new WeakReference<>(dashboardPresenter);
    }

    @Override
    public void onClick(View v) {
        final DashboardPresenter presenter = pRef.get();
        if(presenter != null) {
            final DashboardView dashboard = presenter.view();
            if(dashboard != null) {
                try {
                    String phone = (String) v.getTag();
                    // Example: a tag of "(555) 010-1234" becomes "5550101234", giving the URI
                    // "tel:5550101234".
                    Uri uriToCall = Uri.parse(String.format("tel:%s", phone.replaceAll("[^\\d.]", "")));
                    Intent intentToCall = new Intent(Intent.ACTION_DIAL, uriToCall);

                    StartActivityService.getStartActivityService(dashboard.getContext()).startActivity(intentToCall, null);
                } catch (Exception ex) {
                    Toast.makeText(dashboard.getContext(), "Could not launch dialer.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
