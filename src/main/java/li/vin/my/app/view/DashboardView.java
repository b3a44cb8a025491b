/*
 * Screen view for the dashboard. onCreate injects the view from the Dagger component that is
 * looked up through the context. The view exposes the bound RecyclerView and SwipeRefreshLayout,
 * along with its presenter and adapter.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter;
import li.vin.my.app.presenter.DashboardPresenter;
import li.vin.my.app.screen.DashboardScreen$DashboardScreenComponent;

public class DashboardView extends RelativeLayoutScreenView<DashboardView, DashboardPresenter> {
    /**
     * Neither field is assigned in this class; getPresenter may return null, while getAdapter
     * throws instead.
     */
    DashboardPresenter presenter;
    DashboardAdapter adapter;

    @Bind(R.id.dashboard_recycler_view) RecyclerView recyclerView;
    @Bind(R.id.dashboard_refresh) SwipeRefreshLayout refresh;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean isButtery() {
        return true;
    }

    @Override @Nullable public DashboardPresenter getPresenter() {
        return presenter;
    }

    @NonNull public DashboardAdapter getAdapter() {
        // Fails fast with a NullPointerException instead of returning null, so callers can rely on
        // the @NonNull result.
        if (adapter == null) throw new NullPointerException();
        return adapter;
    }

    @Override public void onCreate(@NonNull Context context) {
        // super.onCreate runs first; then the component taken from the context injects this view,
        // so that component must be a DashboardScreen$DashboardScreenComponent.
        super.onCreate(context);
        final DashboardScreen$DashboardScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getRefresh() {
        return refresh;
    }
}
