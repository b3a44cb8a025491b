/*
 * Trip list screen that binds a recycler view, a swipe-to-refresh layout and a circular progress
 * indicator. It takes its presenter from the screen's Dagger component in onCreate. After
 * inflation it tells the presenter whenever the list cannot scroll any further down. The getters
 * give the presenter the bound views to load data into and to show or hide loading state.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import butterknife.Bind;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.appcore.screenview.RecyclerViewDelayedRestoreState;
import li.vin.my.app.R;
import li.vin.my.app.presenter.TripsPresenter;
import li.vin.my.app.screen.TripsScreen$TripsScreenComponent;

public class TripsView extends FrameLayoutScreenView<TripsView, TripsPresenter> {
    /**
     * Null until onCreate injects it, hence the nullable getPresenter and the null check in the
     * scroll listener.
     */
    @Inject TripsPresenter presenter;

    private boolean atBottom = false;

    @Bind(R.id.trips_recycler_view) RecyclerViewDelayedRestoreState recyclerView;
    @Bind(R.id.trips_refresh) SwipeRefreshLayout refresh;
    @Bind(R.id.trips_progress) ProgressBarCircularIndeterminate progress;


    public TripsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return true;
    }

    @Nullable
    @Override
    public TripsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // Fails with ClassCastException if the context carries a component other than the trips
        // screen's.
        TripsScreen$TripsScreenComponent cmp = (TripsScreen$TripsScreenComponent)DaggerService.getDaggerComponent(context);
        cmp.inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();

        if (!isInEditMode()) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // canScrollVertically(1) is false once no content is left below, so every
                    // scroll callback at the end notifies again. RecyclerView also reports scrolls
                    // after layout changes, so a list shorter than the screen can notify without
                    // any user scroll. The presenter has to tolerate repeated calls.
                    if (!recyclerView.canScrollVertically(1)) {
                        // getPresenter may return null before injection, in which case the
                        // notification is simply skipped.
                        TripsPresenter p = getPresenter();
                        if (p != null) {
                            p.notifyRecyclerViewHitBottom();
                        }
                    }
                }
            });
        }
    }

    public RecyclerViewDelayedRestoreState getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getRefresh() {
        return refresh;
    }

    public ProgressBarCircularIndeterminate getProgress() {
        return progress;
    }
}
