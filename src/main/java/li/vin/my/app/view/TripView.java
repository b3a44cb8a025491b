/*
 * Scrolling trip detail screen that binds the map area, the start and end labels, trip statistics
 * and a driving-performance panel. It gets its presenter from the screen's Dagger component in
 * onCreate. onInflate adjusts the performance panel outside the layout editor. onScrollChanged
 * shifts the map layers and fades one overlay in as the user scrolls, using the content's top
 * margin as the fade distance. Getters expose each bound view to the presenter.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.TripPresenter;
import li.vin.my.app.screen.TripScreen;
import li.vin.my.app.util.ArcProgressView;

public class TripView extends ScrollViewScreenView<TripView, TripPresenter> {
    /**
     * Null until onCreate injects it, matching the nullable getPresenter.
     */
    @Inject TripPresenter presenter;


    @Bind(R.id.trip_linear_layout) View linearLayout;
    @Bind(R.id.trip_map_fade_over) View mapFadeOver;
    @Bind(R.id.trip_map_fade_out) View mapFadeOut;

    @Bind(R.id.trip_map_outer) ViewGroup mapOuter;
    @Bind(R.id.trip_map) ViewGroup map;

    @Bind(R.id.trip_start) TextView start;
    @Bind(R.id.trip_end) TextView end;

    @Bind(R.id.trip_stat_dist) TextView statDist;
    @Bind(R.id.trip_stat_time) TextView statTime;
    @Bind(R.id.trip_stat_fuel_used) TextView statFuelUsed;
    @Bind(R.id.trip_stat_avg_speed) TextView statAvgSpeed;
    @Bind(R.id.trip_stat_max_speed) TextView statMaxSpeed;
    @Bind(R.id.trip_stat_stop_brake) TextView statStopBrake;

    @Bind(R.id.trip_perf) ViewGroup perf;
    @Bind(R.id.trip_perf_bg_clr) View perfBgClr;
    @Bind(R.id.trip_perf_title) TextView perfTitle;
    @Bind(R.id.trip_perf_past_week) TextView perfPastWeek;
    @Bind(R.id.dashboard_driving_performance_progress) ArcProgressView perfScoreProg;
    @Bind(R.id.dashboard_driving_performance_driver_score) TextView perfScore;
    @Bind(R.id.dashboard_driving_performance_hard_brakes) TextView perfHardBrakes;
    @Bind(R.id.dashboard_driving_performance_hard_accels) TextView perfHardAccels;
    @Bind(R.id.dashboard_driving_performance_load) TextView perfLoad;


    public TripView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        // Returns false in the layout editor, whereas TermsView and TripsView return true
        // unconditionally.
        return !isInEditMode();
    }

    @Nullable
    @Override
    public TripPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // Fails with ClassCastException if the context holds another screen's component rather
        // than the trip one.
        TripScreen.TripScreenComponent cmp = (TripScreen.TripScreenComponent)DaggerService.getDaggerComponent(context);
        cmp.inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();

        // Skipped in the layout editor, so previews show the performance panel exactly as the
        // layout defines it.
        if (!isInEditMode()) {
            // Hides the past-week label and adds sixteen_dp to the title's bottom margin. The
            // margin is increased rather than set, so the layout's own margin is kept underneath.
            // The cast assumes the title's parent uses margin layout params.
            getPerfPastWeek().setVisibility(View.GONE);
            ((MarginLayoutParams)getPerfTitle().getLayoutParams()).bottomMargin += getResources().getDimensionPixelSize(R.dimen.sixteen_dp);
            perfBgClr.setBackground(null);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // The content's top margin serves as the scroll distance over which the overlay fades in;
        // it is read on every scroll event, so layout changes to that margin take effect
        // immediately.
        final float mapOverlap = ((MarginLayoutParams)getLinearLayout().getLayoutParams()).topMargin;
        // Clamped to 0..1. For example, with a 200 px top margin, t=100 gives alpha 0.5, and any t
        // of 200 or more gives 1.
        final float mapAlpha = Math.max(0, Math.min(1, t / mapOverlap));
        // The map layers move down by 80% of the scroll offset, rounded; t=100 gives 80 px and
        // t=15 gives 12.
        final int mapParalax = (int)Math.round(t * 0.8);

        // All three map layers get the same translation so they stay aligned; only the fade-over
        // layer also changes alpha.
        getMapOuter().setTranslationY(mapParalax);
        getMapFadeOver().setTranslationY(mapParalax);
        getMapFadeOut().setTranslationY(mapParalax);
        getMapFadeOver().setAlpha(mapAlpha);
    }

    public View getLinearLayout() {
        return linearLayout;
    }

    public View getMapFadeOver() {
        return mapFadeOver;
    }

    public View getMapFadeOut() {
        return mapFadeOut;
    }

    public ViewGroup getMapOuter() {
        return mapOuter;
    }

    public ViewGroup getMap() {
        return map;
    }

    public TextView getStart() {
        return start;
    }

    public TextView getEnd() {
        return end;
    }

    public TextView getStatDist() {
        return statDist;
    }

    public TextView getStatTime() {
        return statTime;
    }

    public TextView getStatFuelUsed() {
        return statFuelUsed;
    }

    public TextView getStatAvgSpeed() {
        return statAvgSpeed;
    }

    public TextView getStatMaxSpeed() {
        return statMaxSpeed;
    }

    public TextView getStatStopBrake() {
        return statStopBrake;
    }

    public ViewGroup getPerf() {
        return perf;
    }

    public TextView getPerfTitle() {
        return perfTitle;
    }

    public TextView getPerfPastWeek() {
        return perfPastWeek;
    }

    public ArcProgressView getPerfScoreProg() {
        return perfScoreProg;
    }

    public TextView getPerfScore() {
        return perfScore;
    }

    public TextView getPerfHardBrakes() {
        return perfHardBrakes;
    }

    public TextView getPerfHardAccels() {
        return perfHardAccels;
    }

    public TextView getPerfLoad() {
        return perfLoad;
    }
}
