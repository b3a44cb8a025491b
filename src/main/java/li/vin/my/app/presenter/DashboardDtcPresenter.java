/*
 * Fills the dashboard's trouble-code card. bundleObs fetches the vehicle's active codes, takes
 * only the first list that arrives and pairs it with the device's provider. bind then shows either
 * the error count or a no-errors state, and one row for each code that has a number. It shows or
 * hides the details and call buttons according to the provider. As on the driving-stats card, bind
 * does nothing without a dashboard view or when the same bundle object comes again. The two
 * buttons get listener objects that hold the dashboard presenter weakly.
 */
package li.vin.my.app.presenter;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter;
import li.vin.my.app.net.DtcCode;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardDtcBinder;

import java.util.List;

import mortar.bundler.BundleService;

import rx.Observable;
import rx.functions.Func1;

public class DashboardDtcPresenter
        extends DashboardSubPresenter<DashboardAdapter.DtcBundle, DashboardView$DashboardDtcBinder> {

    /**
     * Identity of the bundle last drawn; bind uses it to skip a repeat.
     */
    private DashboardAdapter.DtcBundle lastBind;
    private final DashboardPresenter dashboardPresenter;

    DashboardDtcPresenter(@NonNull DashboardPresenter dashboardPresenter) {
        this.dashboardPresenter = dashboardPresenter;
    }

    /**
     * The card's bundle: the vehicle's active trouble codes, with the device's provider.
     */
    static Observable<DashboardAdapter.DtcBundle> bundleObs(DashboardView view, SessionManager sessionManager,
                                                            @NonNull DeviceSessionBundle bundle) {
        // The provider is read once when the observable is built, so the codes fetched later are
        // always paired with this provider.
        final Provider provider = bundle.getProvider();
        // take(1) completes the stream after the first list that gets past the retry, so each
        // subscription yields at most one bundle.
        return sessionManager.getLatestVehicleDtcs(0, "active")
                .compose(new DashboardPresenter.BackoffRetry<List<DtcCode>>(Integer.MAX_VALUE, 200, 1000))
                .take(1)
                .map(new Func1<List<DtcCode>, DashboardAdapter.DtcBundle>() {
                    @Override
                    public DashboardAdapter.DtcBundle call(List<DtcCode> codes) {
                        return new DashboardAdapter.DtcBundle(codes, provider);
                    }
                });
    }

    @Override
    protected BundleService extractBundleService(DashboardView$DashboardDtcBinder dashboardDtcBinder) {
        return BundleService.getBundleService(dashboardDtcBinder.itemView.getContext());
    }

    @Override
    public void bind(@NonNull DashboardAdapter.DtcBundle data) {
        final DashboardView dashboard = dashboardPresenter.view();

        if (dashboard == null || lastBind == data) {
            return;
        }
        lastBind = data;

        // Details is shown when there is no provider, or when the provider allows premium or basic
        // services. Each bind sets a new listener.
        if(data.provider == null || data.provider.allowsPremiumServices(true) || data.provider.allowsBasicServices(true)) {
            getView().getDetails().setVisibility(View.VISIBLE);
            DashboardDtcPresenter$DtcClickListener l = new DashboardDtcPresenter$DtcClickListener(dashboardPresenter);
            getView().getDetails().setOnClickListener(l);
        } else {
            getView().getDetails().setVisibility(View.GONE);
        }

        final Resources res = dashboard.getResources();

        // The count is shared by the heading and the badge. For example, three codes with
        // overflowing set give "3+" in both. The single-code heading uses a fixed string, so only
        // the badge carries the "+" there.
        String count = String.valueOf(data.codes.size());
        if (data.overflowing) {
            count += "+"; // indicate there are more than what we got
        }

        // Each branch sets the margin, the check-time visibility and the image itself, because the
        // same view keeps whatever an earlier bind left.
        if (data.codes.isEmpty()) {
            getView().getErrorCount().setText(R.string.adapter_dtc_no_errors_available);
            ((ViewGroup.MarginLayoutParams) getView().getErrorCount().getLayoutParams()).bottomMargin = res.getDimensionPixelSize(R.dimen.margin_medium);
            getView().getCheckTime().setVisibility(View.VISIBLE);
            getView().getCheckTime().setText(R.string.adapter_dtc_no_errors_available_time);
            getView().getImage().setImageResource(R.drawable.check_green);
        } else {
            if (data.codes.size() == 1) {
                getView().getErrorCount().setText(R.string.adapter_dtc_error);
            } else {
                getView().getErrorCount().setText(res.getString(R.string.adapter_dtc_errors, count));
            }
            ((ViewGroup.MarginLayoutParams)getView().getErrorCount().getLayoutParams()).bottomMargin = res.getDimensionPixelSize(R.dimen.margin_large);
            getView().getCheckTime().setVisibility(View.GONE);
            getView().getImage().setImageResource(R.drawable.error);
        }

        getView().getImageCount().setText(count);


        // Old rows are cleared first, or each new bind would stack more rows under the old ones.
        getView().getRowContainer().removeAllViews();

        // Codes with a blank number get no row, so there can be fewer rows than the count shows. A
        // blank description is shown as "--".
        for (final DtcCode dtc : data.codes) {
            final String number = dtc.getNumber();
            if (number == null || TextUtils.getTrimmedLength(number) == 0) {
                continue;
            }

            String description = dtc.getDescription();
            if (description == null || TextUtils.getTrimmedLength(description) == 0) {
                description = "--";
            }

            // The extra-text flag is set only when the provider's name matches this literal,
            // ignoring case.
            addDtc(number, description, (data.provider != null && "meineke".equalsIgnoreCase(data.provider.getName())));
        }

        // The call button appears only when the provider has a maintenance phone number. The
        // number goes on the button's tag, where ScheduleApptClickListener reads it.
        if(data.provider != null && data.provider.getMaintenancePhoneNumber(null) != null) {
            getView().getCta().setVisibility(View.VISIBLE);
            getView().getCta().setTag(data.provider.getMaintenancePhoneNumber(null));
            getView().getCta().setOnClickListener(new DashboardDtcPresenter$ScheduleApptClickListener(dashboardPresenter));
        } else {
            getView().getCta().setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one code row into the row container and appends it. Rows therefore appear in list
     * order.
     */
    private void addDtc(String number, String description, Boolean vwMeineke) {
        final LayoutInflater inflater = LayoutInflater.from(getView().itemView.getContext());

        // By providing the container we get the right layout
        final View dtcView = inflater.inflate(R.layout.item_dtc_row, getView().getRowContainer(), false);

        String descriptionNew=description;
        // The extra text is added only when the description lacks the word, matched
        // case-sensitively, so it is not doubled; a "--" description gets it too.
        if(vwMeineke && !description.contains("Meineke"))
            descriptionNew = description + " " +
                    dtcView.getResources().getString(R.string.adapter_dtc_vw_meineke_extra);



        ((TextView) dtcView.findViewById(R.id.dtc_description)).setText(descriptionNew);
        ((TextView) dtcView.findViewById(R.id.dtc_code)).setText(number);

        getView().getRowContainer().addView(dtcView);
    }


}
