/*
 * Drives the service shop screen by fetching trip score, trip stats, vehicle details, recent
 * diagnostic trouble codes and per-trip engine load against fuel economy through SessionManager,
 * then writing the results into ServiceShopView. Attaching the view registers on the event bus,
 * wires the history radio group and starts the requests; detaching must follow, since it
 * unregisters and cancels them. Each request keeps its Subscription in a field that acts as an
 * in-flight flag, and its observer stores the result in a data field and calls a matching setup
 * method on the main thread. A device-selected event or a change of history range reruns the
 * requests over a window of 30, 60 or 90 days.
 */
package li.vin.my.app.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing.EasingOption;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;
import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.DtcCode;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Trip;
import li.vin.my.app.net.TripScore;
import li.vin.my.app.net.TripStats;
import li.vin.my.app.view.ServiceShopView;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the {@link li.vin.my.app.view.ServiceShopView}
 */
public class ServiceShopPresenter extends ScreenViewPresenter<ServiceShopView> {

    static final String TAG = ServiceShopPresenter.class.getSimpleName();
    private final ActionBarPresenter actionBarPresenter;
    private final SessionManager sessionManager;

    /**
     * Package-private; instances come from ServiceShopPresenterModule, which Dagger calls with the
     * screen's session manager and action bar presenter.
     */
    ServiceShopPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter){
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
    }

    /**
     * Called when our view is created the very first time. (Screen restored).
     *
     */
    @Override
    protected void onCreate(@NonNull ServiceShopView view) {
        super.onCreate(view);
        //Sync our cookies once on creation.
        sessionManager.syncWebViewCookies(view.getContext());
    }

    /**
     * Called when our view is added to the view hierarchy. Good place to attach to event buses
     * and start data requests.
     *
     */
    @Override
    protected void onAttachedToWindow(@NonNull ServiceShopView view) {
        super.onAttachedToWindow(view);

        //Configure our action bar.
        actionBarPresenter.startConfiguration()
                .up()
                .titleTypeface(getString(R.string.aa_ExoMedium))
                .title(getString(R.string.service_shops))
                .commit();

        //Register for OTTO
        if(null != bus){
            // Attach and detach must alternate: a second attach without a detach finds bus still
            // set and throws, instead of registering this presenter twice.
            throw new RuntimeException("bus already set.");
        } else {
            bus = OttoService.getOttoService(view.getContext()).getBus();
            bus.register(this);
        }

        // The listener is removed again on detach, so the radio group does not keep calling into a
        // presenter whose view is gone.
        view.getHistoryGroup().setOnCheckedChangeListener(onCheckedChangeListener);

        // The chart is configured before refreshAll because its data arrives later through
        // setupMpgLoad, which replaces only the data and not these settings.
        initMpgLoadChart(view.getMpgLoadChart());

        // Passing true twice cancels any leftover requests, vehicle details included, before
        // starting fresh ones.
        refreshAll(true, true);
    }

    /**
     * Init a line chart with a marker etc.
     */
    private void initMpgLoadChart(@NonNull final LineChart mChart){
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("No data.");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // disable scaling and dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        // Fixing the left axis to 0..100 keeps the scale steady between refreshes; both line sets
        // from setupMpgLoad are drawn against it while the right axis is hidden.
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaxValue(100f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.animateX(2500, EasingOption.EaseInOutQuart);

        // getView() must be non-null here, which holds because the only caller is
        // onAttachedToWindow.
        MyMarkerView mv = new MyMarkerView(getView().getContext(), R.layout.custom_marker_view);
        mChart.setMarkerView(mv);
        mChart.setDrawMarkerViews(true);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
    }

    /**
     * Init a bar chart with a marker etc.
     */
    private void initRpmDistChart(@NonNull final BarChart mChart){
        mChart.setDrawGridBackground(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("No data.");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // disable scaling and dragging
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The bar axis is fixed at 0 to 50000, and with the legend disabled below, individual bars
        // are read only through the marker view.
        leftAxis.setAxisMaxValue(50000f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        mChart.animateX(2500, EasingOption.EaseInOutQuart);

        MyMarkerView mv = new MyMarkerView(getView().getContext(), R.layout.custom_marker_view);
        mChart.setMarkerView(mv);
        mChart.setDrawMarkerViews(true);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Init a pie chart with a marker etc.
     */
    private void initLoadDistChart(@NonNull final PieChart mChart){
        mChart.setDescription("");
        mChart.setNoDataTextDescription("No data.");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // no hole in the middle of the pie
        mChart.setDrawHoleEnabled(false);

        mChart.setDrawSliceText(false);

        // Slice text is off and the legend sits to the right, so slices are identified through the
        // legend and the marker rather than text drawn on them.
        mChart.animateX(2500, EasingOption.EaseInOutQuart);

        MyMarkerView mv = new MyMarkerView(getView().getContext(), R.layout.custom_marker_view);
        mChart.setMarkerView(mv);
        mChart.setDrawMarkerViews(true);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Called when our view is removed from the view hierarchy.
     * Good place to unregister from event bus and clean up subscriptions.
     *
     */
    @Override
    protected void onDetachedFromWindow(@NonNull ServiceShopView view) {
        super.onDetachedFromWindow(view);

        //Unregister from OTTO
        if( null == bus){
            throw new RuntimeException("no bus!");
        } else {
            bus.unregister(this);
            bus = null;
        }

        // Cancels all seven request subscriptions so no observer writes to the detached view;
        // setup methods also check hasView for results that are already queued.
        cleanupTripScoreSubscription();
        cleanupTripStatsSubscription();
        cleanupDeviceDetailsSubscription();
        cleanupDtcSubscription();
        cleanupMpgLoadSubscription();
        cleanupRpmDistSubscription();
        cleanupLoadDistSubscription();

        view.getHistoryGroup().setOnCheckedChangeListener(null);
    }

    /**
     * Default OTTO event subscriber.
     *
     * @param event The event.
     */
    @Subscribe
    public void onDeviceSelected(DeviceSelectedEvent event){
        // Passes true for includeDevice because a newly selected device needs its own vehicle
        // details, unlike a change of history range.
        refreshAll(true, true);
    }

    /**
     * Refresh all UI.
     */
    final void refreshAll(boolean cleanAll, boolean includeDevice){

        // cleanAll cancels in-flight requests first; without it each refresh method skips any
        // request whose subscription is still set, so only finished requests would restart.
        if(cleanAll){
            cleanupTripScoreSubscription();
            cleanupTripStatsSubscription();
            if(includeDevice) {
                cleanupDeviceDetailsSubscription();
            }
            cleanupDtcSubscription();
            cleanupMpgLoadSubscription();
            cleanupRpmDistSubscription();
            cleanupLoadDistSubscription();
        }

        refreshTripScore();
        refreshTripStats();
        // Vehicle details do not depend on the history window, so callers that only change the
        // range pass false and keep the current details.
        if(includeDevice) {
            refreshDeviceDetails();
        }
        refreshDtcs();
        refreshMpgLoad();
    }

    /**
     * Refresh trip score data if required.
     */
    private void refreshTripScore(){

        // The null check makes a non-null subscription act as an in-flight marker; the observer
        // clears it on completion or error, which lets the next refresh start again.
        if(hasView() && null == tripScoreSubscription){

            cleanupTripScoreSubscription();

            // The window starts at now minus historyMs(), e.g. 2,592,000,000 ms back for the
            // default 30-day choice; results arrive on the Android main thread because the
            // observer writes to views.
            tripScoreSubscription = sessionManager
                    .getTripScore(System.currentTimeMillis() - historyMs())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getTripScoreObserver);
        }
    }

    /**
     * Refresh trip info if required.
     */
    private void refreshTripStats() {

        if(hasView() && null == tripStatsSubscription){

            cleanupTripStatsSubscription();
            tripStatsSubscription = sessionManager
                    .getTripStats(System.currentTimeMillis() - historyMs())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getTripStatsObserver);

        }
    }

    /**
     * Refresh device info if required.
     */
    private void refreshDeviceDetails(){

        if(hasView() && null == deviceDetailsSubscription){

            // With no current device the request is skipped and deviceDetailsSubscription stays
            // null, so a later refresh tries again.
            Device selectedDevice = sessionManager.currentDevice();

            if( null != selectedDevice) {

                cleanupDeviceDetailsSubscription();
                // Builds the request with the standard network retry before observing on the main
                // thread, where the observer writes to the view.
                deviceDetailsSubscription = sessionManager
                        .getDeviceDetails(selectedDevice)
                        .standardNetworkRetry()
                        .buildRequest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(getDeviceDetailsObserver);

            }
        }

    }

    /**
     * Refresh dtc codes if required.
     */
    private void refreshDtcs(){

        // Unlike the other refresh methods, this one also requires a current device before it
        // starts a request.
        if(hasView() && null == dtcSubscription && sessionManager.currentDevice() != null){

            cleanupDtcSubscription();

            dtcSubscription = sessionManager
                    .getLatestVehicleDtcs(System.currentTimeMillis() - historyMs(), null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getDtcObserver);

        }
    }

    /**
     * Refresh mpg load info if required.
     */
    private void refreshMpgLoad(){

        if(hasView() && null == mpgLoadSubscription){

            cleanupMpgLoadSubscription();

            // Fetches the trips in the history window; getMpgLoadObserver copies them and redraws
            // the chart.
            mpgLoadSubscription = sessionManager
                    .getTrips(System.currentTimeMillis() - historyMs())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getMpgLoadObserver);
        }
    }

    /**
     * Update score UI info.
     */
    final void setupTripScore() {
        // An overall grade that is null or exactly "I" is shown as "--"; any other grade string
        // appears as is.
        if(hasView() && null != tripScore ){
            // Set the driver score.
            getView().getDriverScore().setText(
                    (null == tripScore.getOverallGrade() || tripScore.getOverallGrade().equals("I")
                            ? "--" : tripScore.getOverallGrade()));
        }
    }

    /**
     * Update trip info UI.
     */
    final void setupTripStats(){

        if(hasView() && null != tripStats){

            //Trip data is always in metric.
            final Session currentSession = sessionManager.currentSession();
            // With no current session nothing is written, so the previous numbers stay on screen.
            if(null != currentSession) {

                if (currentSession.getUnit() == MeasurementUnit.METRIC) {

                    // Distance is scaled by 0.001 and rounded, e.g. a total of 12500 shows as 13
                    // (12.5 rounds half up); the same string fills both the tracked and traveled
                    // fields.
                    String miles = String.valueOf(Math.round(tripStats.getTotalDistance() * 0.001));
                    getView().getMilesTrackedLabel().setText(R.string.miles_tracked);
                    getView().getMilesTracked().setText(miles);

                    getView().getFuelUsedLabel().setText(R.string.fuel_used);
                    getView().getFuelUsed().setText(String.format("%.2f", tripStats.getTotalFuelConsumed()));

                    getView().getMilesTraveledLabel().setText(R.string.miles_traveled);
                    getView().getMilesTraveled().setText(miles);

                    getView().getMaxTripSpeed().setText(String.format("%.2f", tripStats.getMaxTripSpeed()));
                    getView().getAvgSpeed().setText(String.format("%.2f", tripStats.getAvgSpeed()));

                    getView().getAvgMpgLabel().setText(R.string.avg_fuel_economy);
                    // Fuel economy is multiplied by 0.425144 in this branch, the same factor
                    // setupMpgLoad uses for its metric chart line; e.g. 30 shows as 12.75.
                    getView().getAvgMpg().setText(String.format("%.2f", tripStats.getAvgFuelEconomy() * 0.425144));

                    getView().getMaxMpgLabel().setText(R.string.max_fuel_economy);
                    getView().getMaxMpg().setText(String.format("%.2f", tripStats.getMaxFuelEconomy() * 0.425144));

                } else {

                    // The other unit branch scales the same distance by 0.000621371, so 12500
                    // shows as 8 (7.77 rounded), converts fuel used and speeds with their own
                    // factors, and shows fuel economy unscaled.
                    String miles = String.valueOf(Math.round(tripStats.getTotalDistance() * 0.000621371));
                    getView().getMilesTrackedLabel().setText(R.string.miles_tracked_us);
                    getView().getMilesTracked().setText(miles);

                    getView().getFuelUsedLabel().setText(R.string.fuel_used_us);
                    getView().getFuelUsed().setText(String.format("%.2f", tripStats.getTotalFuelConsumed() * 0.2641719877719879));

                    getView().getMilesTraveledLabel().setText(R.string.miles_traveled_us);
                    getView().getMilesTraveled().setText(miles);

                    getView().getMaxTripSpeed().setText(String.format("%.2f", tripStats.getMaxTripSpeed() * 0.6213709712028503));
                    getView().getAvgSpeed().setText(String.format("%.2f", tripStats.getAvgSpeed() * 0.6213709712028503));

                    getView().getAvgMpgLabel().setText(R.string.avg_fuel_economy_us);
                    getView().getAvgMpg().setText(String.format("%.2f", tripStats.getAvgFuelEconomy()));

                    getView().getMaxMpgLabel().setText(R.string.max_fuel_economy_us);
                    getView().getMaxMpg().setText(String.format("%.2f", tripStats.getMaxFuelEconomy()));

                }

                // Hard brake and hard acceleration counts are shown the same way for both unit
                // systems.
                getView().getHardBrakes().setText(String.valueOf(tripStats.getTotalHardBrakes()));
                getView().getHardAccels().setText(String.valueOf(tripStats.getTotalHardAccels()));
            }
        }
    }

    /**
     * Update car info UI.
     */
    final void setupDevice(){
        // Only the vehicle's user-friendly name is taken from the fetched device.
        if(hasView() && null != device){
            getView().getVehicleTitle().setText(device.getLatestVehicleUserFriendlyName());
        }
    }

    /**
     * Update the dtc UI.
     */
    final void setupDtcs(){

        if(hasView() && null != dtcs){

            // dtcCount holds the full count from the response while dtcs holds at most five, so
            // the total shown can exceed the number of rows drawn.
            getView().getRecentDtcErrs().setText(String.valueOf(dtcCount));

            // Old rows are removed before new ones are added, so a repeated call does not stack
            // duplicates.
            getView().getDtcContainer().removeAllViews();

            if(dtcs.isEmpty()){
                getView().getDtcLabel().setVisibility(View.GONE);
            } else {
                getView().getDtcLabel().setVisibility(View.VISIBLE);
            }

            // The provider is read from the session for the current device; when it is not cached
            // yet, the fetch below runs behind a simple loader view and rows are added only after
            // it completes.
            cachedProvider = sessionManager.currentProvider(sessionManager.currentDevice());

            if(null != cachedProvider){
                addDtcs();
            } else {
                //Wait if we haven't cached the provider yet....
                ViewGroupLoader.wrapAndGo(sessionManager
                        .getProvider(sessionManager.currentDevice())
                        .standardNetworkRetry()
                        .buildRequest(), getView(), R.layout.view_simple_loader, 0L, 1000L)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Provider>() {
                            @Override
                            public void onCompleted() {
                                // Rechecks hasView because the view may have detached during the
                                // fetch; onNext stored the provider in cachedProvider before
                                // completion arrives.
                                if(hasView() && null != cachedProvider) {
                                    addDtcs();
                                }
                                unsubscribe();
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Provider provider) {
                                cachedProvider = provider;
                            }
                        });
            }
        }
    }

    /**
     * Inflates one row per stored code into the DTC container; both callers check cachedProvider
     * first, which matters because its name is read whenever a description is present and lacks
     * the marker word.
     */
    final void addDtcs(){
        for (DtcCode dtcCode : dtcs){

            View dtcView = LayoutInflater
                    .from(getView().getContext())
                    .inflate(R.layout.li_dtc_view, getView().getDtcContainer(), false);

            final TextView dtcNumber = (TextView)dtcView.findViewById(R.id.dtc_number);

            dtcNumber.setText(dtcCode.getNumber() != null ? dtcCode.getNumber() : "--");

            String description = dtcCode.getDescription();

            // When the description is present, lacks a fixed word, and the provider name equals
            // that word ignoring case, the amopro string resource is appended after a space; a
            // null description skips the provider check entirely.
            if(null != description && !description.contains("Meineke") && "meineke".equalsIgnoreCase(cachedProvider.getName())){
                description += " " + dtcView.getResources().getString(R.string.amopro);
            }

            final TextView dtcDescription = (TextView)dtcView.findViewById(R.id.dtc_description);

            dtcDescription.setText(description != null ? description : "--");

            final String triggered = dtcCode.getStart();

            String triggeredString;

            if(triggered == null){
                triggeredString =  "--";
            } else {

                // Start times are parsed as UTC with millisecond precision and shown in the
                // device's default time zone; a missing start shows "--", and one that fails to
                // parse is logged and also shows "--".
                SimpleDateFormat triggersdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                SimpleDateFormat displaysdf = new SimpleDateFormat("EEE, MMM d, yyyy - h:mma", Locale.US);

                triggersdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                displaysdf.setTimeZone(TimeZone.getDefault());

                try {

                    triggeredString = displaysdf.format(triggersdf.parse(triggered));

                } catch (ParseException e) {

                    Log.e(TAG, "triggered date parse error", e);
                    triggeredString = "--";

                }
            }

            final TextView triggeredDate = (TextView)dtcView.findViewById(R.id.triggered_date);
            triggeredDate.setText(triggeredString);

            final String cleared = dtcCode.getStop();

            String clearedString;

            // A null stop time means the code has not cleared and is shown as "Still Active"; a
            // stop time that fails to parse shows "--" instead.
            if(cleared == null){
                clearedString =  "Still Active";
            } else {

                SimpleDateFormat clearedSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                SimpleDateFormat displaysdf = new SimpleDateFormat("EEE, MMM d, yyyy - h:mma", Locale.US);

                clearedSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                displaysdf.setTimeZone(TimeZone.getDefault());

                try {

                    clearedString = displaysdf.format(clearedSdf.parse(cleared));

                } catch (ParseException e) {

                    Log.e(TAG, "cleared date parse error", e);
                    clearedString = "--";

                }

            }

            final TextView clearedDate = (TextView)dtcView.findViewById(R.id.cleared_date);
            clearedDate.setText(clearedString);

            // Rows are added in list order, which is the response order cut to its first five
            // entries.
            getView().getDtcContainer().addView(dtcView);
        }
    }

    /**
     * Builds two line sets over the same x indexes, one point per trip: engine load with a percent
     * marker, and fuel economy scaled by 0.425144 for metric sessions.
     */
    final void setupMpgLoad() {

        if(hasView() && null != trips){

            final Session currentSession = sessionManager.currentSession();
            if(null != currentSession) {

                final LineChart mAverageLoadChart = getView().getMpgLoadChart();

                if (currentSession.getUnit() == MeasurementUnit.METRIC){
                    getView().getMpgLoadChartLabel().setText(R.string.engine_load_by_kml);
                } else {
                    getView().getMpgLoadChartLabel().setText(R.string.engine_load_by_mpg);
                }

                // The x values are empty strings, one per trip, so the axis has a slot for each
                // trip index but shows no labels.
                ArrayList<String> xVals = new ArrayList<>();

                for (int i = 0; i < trips.size(); i++)
                    xVals.add("");

                ArrayList<Entry> load = new ArrayList<>();
                for (int i = 0; i < trips.size(); i++) {

                    final float averageLoad = (float)trips.get(i).getAverageLoad();
                    // The marker text is the load to two decimals plus a percent sign, e.g. 42.5
                    // gives "42.50%"; MyMarkerView shows this instead of a rounded value.
                    final MarkerEntry loadEntry = new MarkerEntry(averageLoad, i, String.format("%.2f", averageLoad) + "%");

                    load.add(loadEntry);

                }

                LineDataSet set1;

                set1 = new LineDataSet(load, "Engine Load");
                set1.setColor(Color.DKGRAY);
                set1.setDrawCircles(false);
                set1.setDrawCubic(false);
                set1.setDrawValues(false);
                set1.setLineWidth(2f);

                ArrayList<Entry> valsComp2 = new ArrayList<>();
                for (int i = 0; i < trips.size(); i++) {

                    if(currentSession.getUnit() == MeasurementUnit.METRIC){
                        // A plain Entry is used here, so its marker shows the value rounded to a
                        // whole number, e.g. 12.75 displays as 13.
                        valsComp2.add(new Entry((float)(trips.get(i).getFuelEconomy() * 0.425144), i));

                    } else {
                        valsComp2.add(new Entry((float)trips.get(i).getFuelEconomy(), i));

                    }
                }

                LineDataSet set2;

                if(currentSession.getUnit() == MeasurementUnit.METRIC){
                    set2 = new LineDataSet(valsComp2, "km/L");
                } else {
                    set2 = new LineDataSet(valsComp2, "MPG");
                }

                set2.setColor(Color.BLUE);
                set2.setDrawCircles(false);
                set2.setDrawCubic(false);

                set2.setDrawValues(false);
                set2.setLineWidth(2f);

                // create a data object with the datasets
                ArrayList<LineDataSet> sets = new ArrayList<>();
                // The order of the sets fixes drawing and legend order: load first in dark gray,
                // fuel economy second in blue.
                sets.add(set1);
                sets.add(set2);

                LineData data = new LineData(xVals, sets);

                // setData replaces whatever the previous refresh drew, and invalidate forces the
                // redraw.
                mAverageLoadChart.setData(data);
                mAverageLoadChart.invalidate();
            }
        }
    }

    /**
     * Completion or error clears tripScoreSubscription so the next refresh can start a new
     * request; a null value only toasts and leaves the old score in place.
     */
    private final Observer<TripScore> getTripScoreObserver = new Observer<TripScore>() {
        @Override
        public void onCompleted() {
            cleanupTripScoreSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupTripScoreSubscription();
            Log.i(TAG, "getTripScoreObserver error", e);
            toastShort("Unable to retrieve trip score.");
        }

        @Override
        public void onNext(TripScore tripScore) {
            if(null != tripScore) {
                ServiceShopPresenter.this.tripScore = tripScore;
                setupTripScore();
            } else {
                toastShort("Unable to retrieve trip score.");
            }
        }
    };

    /**
     * Same pattern for trip stats; a non-null value replaces tripStats and redraws the stats
     * block.
     */
    private final Observer<TripStats> getTripStatsObserver = new Observer<TripStats>() {
        @Override
        public void onCompleted() {
            cleanupTripStatsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupTripStatsSubscription();
            Log.i(TAG, "getTripStatsObserver error", e);
            toastShort("Unable to retrieve trip stats.");
        }

        @Override
        public void onNext(TripStats tripStats) {
            if(null != tripStats) {
                ServiceShopPresenter.this.tripStats = tripStats;
                setupTripStats();
            } else {
                toastShort("Unable to retrieve trip stats.");
            }
        }
    };

    /**
     * Same pattern for vehicle details, storing the device for setupDevice.
     */
    private final Observer<Device> getDeviceDetailsObserver = new Observer<Device>() {
        @Override
        public void onCompleted() {
            cleanupDeviceDetailsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupDeviceDetailsSubscription();
            Log.i(TAG, "getDeviceDetailsObserver error", e);
            toastShort("Unable to retrieve vehicle info.");
        }

        @Override
        public void onNext(Device selectedDevice) {
            if(null != selectedDevice) {
                ServiceShopPresenter.this.device = selectedDevice;
                setupDevice();
            } else {
                toastShort("Unable to retrieve vehicle info.");
            }
        }
    };
    private final Observer<List<DtcCode>> getDtcObserver = new Observer<List<DtcCode>>() {
        @Override
        public void onCompleted() {
            cleanupDtcSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupDtcSubscription();
            Log.i(TAG, "getDtcObserver error", e);
            toastShort("Unable to retrieve OBD-II errors.");
        }

        @Override
        public void onNext(List<DtcCode> dtcs) {
            // A null list toasts; a non-null list, even an empty one, is accepted, and setupDtcs
            // then hides the DTC label.
            if(null != dtcs){
                dtcCount = dtcs.size();

                // Copies before cutting so the emitted list is not changed; removing from the end
                // keeps the first five, e.g. eight codes leave indexes 0 to 4 while dtcCount stays
                // 8.
                final List<DtcCode> limited = new ArrayList<>(dtcs);
                while (limited.size() > 5){ //limit to five!
                    limited.remove(limited.size() - 1);
                }

                ServiceShopPresenter.this.dtcs = limited;
                setupDtcs();
            } else {
                toastShort("Unable to retrieve OBD-II errors.");
            }
        }
    };

    private final Observer<List<Trip>> getMpgLoadObserver = new Observer<List<Trip>>() {
        @Override
        public void onCompleted() {
            cleanupMpgLoadSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupMpgLoadSubscription();
            Log.i(TAG, "getMpgLoadObserver error", e);
            toastShort("Unable to retrieve MPG vs Load stats.");
        }

        @Override
        public void onNext(List<Trip> trips) {
            if(null != trips){
                // Copied into a new list so later changes to the emitted list do not alter what
                // the chart reads.
                ServiceShopPresenter.this.trips = new ArrayList<>(trips);
                setupMpgLoad();
            } else {
                toastShort("Unable to retrieve MPG vs Load stats.");
            }
        }
    };

    private final RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // cleanAll is needed because the running requests cover the previous range; false
            // keeps the vehicle details.
            refreshAll(true, false);

        }
    };

    /**
     * Unsubscribes only if still active, then nulls the field; the null is what lets the matching
     * refresh method start a new request, and a second call with the field already null does
     * nothing.
     */
    final void cleanupTripScoreSubscription(){
        //Core-request unsubscribe should occur during call completion or call error.
        if(null != tripScoreSubscription) {
            if(!tripScoreSubscription.isUnsubscribed()) {
                tripScoreSubscription.unsubscribe();
            }
            tripScoreSubscription = null;
        }
    }

    /**
     * Same cancel-then-null pattern as cleanupTripScoreSubscription, repeated for each request
     * field.
     */
    final void cleanupTripStatsSubscription(){
        //Core-request unsubscribe should occur during call completion or call error.
        if(null != tripStatsSubscription) {
            if(!tripStatsSubscription.isUnsubscribed()) {
                tripStatsSubscription.unsubscribe();
            }
            tripStatsSubscription = null;
        }
    }

    final void cleanupDeviceDetailsSubscription(){
        //Core-request unsubscribe should occur during call completion or call error.
        if(null != deviceDetailsSubscription) {
            if(!deviceDetailsSubscription.isUnsubscribed()) {
                deviceDetailsSubscription.unsubscribe();
            }
            deviceDetailsSubscription = null;
        }
    }

    final void cleanupDtcSubscription(){
        //Core-request unsubscribe should occur during call completion or call error.
        if(null != dtcSubscription) {
            if(!dtcSubscription.isUnsubscribed()) {
                dtcSubscription.unsubscribe();
            }
            dtcSubscription = null;
        }
    }

    final void cleanupMpgLoadSubscription(){
        //Core-request unsubscribe should occur during call completion or call error.
        if(null != mpgLoadSubscription) {
            if(!mpgLoadSubscription.isUnsubscribed()) {
                mpgLoadSubscription.unsubscribe();
            }
            mpgLoadSubscription = null;
        }
    }

    private void cleanupRpmDistSubscription() {
        //Core-request unsubscribe should occur during call completion or call error.
        if(null != rpmDistSubscription) {
            if(!rpmDistSubscription.isUnsubscribed()) {
                rpmDistSubscription.unsubscribe();
            }
            rpmDistSubscription = null;
        }
    }

    private void cleanupLoadDistSubscription(){
        //Core-request unsubscribe should occur during call completion or call error.
        if(null != loadDistSubscription) {
            if(!loadDistSubscription.isUnsubscribed()) {
                loadDistSubscription.unsubscribe();
            }
            loadDistSubscription = null;
        }
    }

    /**
     * Latest results from the observers; each setup method reads these and does nothing while its
     * field is still null.
     */
    TripScore tripScore;
    TripStats tripStats;

    List<Trip> trips;

    Device device;

    /**
     * Total codes in the last DTC response, before the list is cut to five.
     */
    int dtcCount;
    List<DtcCode> dtcs;

    /**
     * Non-null only between attach and detach; the lifecycle methods throw when that pairing
     * breaks.
     */
    private Bus bus;

    /**
     * Orders bars by ascending minK, e.g. minK 2 sorts before minK 5; equal minK values compare as
     * 0.
     */
    private static final Comparator<RpmBar> BAR_CMP = new Comparator<RpmBar>() {
        @Override
        public int compare(RpmBar lhs, RpmBar rhs) {
            return lhs.minK < rhs.minK ? -1 : (lhs.minK > rhs.minK ? 1 : 0);
        }
    };

    /**
     * Same ascending minK order for pie slices.
     */
    private static final Comparator<LoadSlice> SLICE_CMP = new Comparator<LoadSlice>() {
        @Override
        public int compare(LoadSlice lhs, LoadSlice rhs) {
            return lhs.minK < rhs.minK ? -1 : (lhs.minK > rhs.minK ? 1 : 0);
        }
    };

    /**
     * A non-null subscription marks a request in flight, and refresh methods skip their request
     * while it is set.
     */
    @Nullable private Subscription tripScoreSubscription;
    @Nullable private Subscription tripStatsSubscription;
    @Nullable private Subscription rpmDistSubscription;
    @Nullable private Subscription loadDistSubscription;
    @Nullable private Subscription deviceDetailsSubscription;
    @Nullable private Subscription dtcSubscription;
    @Nullable private Subscription mpgLoadSubscription;

    /**
     * Provider for the current device, set in setupDtcs or by the fetch it starts; addDtcs reads
     * its name.
     */
    Provider cachedProvider;

    private int rpmMaxCount;
    private List<RpmBar> rpmBars;

    private List<LoadSlice> loadSlices;

    /**
     * Returns the look-back window in ms from the checked history button: 60 or 90 days for those
     * buttons, 30 days for any other id, including -1 when none is checked. Without a view it
     * returns 0, so queries start at the current time.
     */
    private long historyMs(){
        long hMs;

        if (!hasView()){
            hMs = 0;
        } else {

            switch (getView().getHistoryGroup().getCheckedRadioButtonId()){
                default:
                    hMs = TimeUnit.DAYS.toMillis(30L);
                    break;
                case R.id.service_shop_history_sixty:
                    hMs = TimeUnit.DAYS.toMillis(60L);
                    break;
                case R.id.service_shop_history_ninety:
                    hMs = TimeUnit.DAYS.toMillis(90L);
                    break;
            }
        }

        return hMs;

    }

    /**
     * Equality and hash code use only label, so two slices with the same label but different minK
     * or count are equal; minK drives SLICE_CMP ordering.
     */
    static class LoadSlice{

        final String label;
        final int minK;

        int count;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final LoadSlice loadSlice = (LoadSlice) o;

            if (label != null ? !label.equals(loadSlice.label) : loadSlice.label != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return label != null ? label.hashCode() : 0;
        }

        public LoadSlice(final String label, final int count, final int minK){
            this.label = label;
            this.count = count;
            this.minK = minK;
        }

        /**
         * count is mutable but left out of equals and hashCode, so adding to it does not change
         * how a slice hashes.
         */
        public void addCount(int add){
            this.count += add;
        }
    }

    /**
     * Same label-only equality as LoadSlice; minK drives BAR_CMP ordering.
     */
    static class RpmBar{

        final String label;
        final int minK;

        int count;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final RpmBar rpmBar = (RpmBar) o;

            if (label != null ? !label.equals(rpmBar.label) : rpmBar.label != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return label != null ? label.hashCode() : 0;
        }

        public RpmBar(final String label, final int count, final int minK){
            this.label = label;
            this.count = count;
            this.minK = minK;
        }

        public void addCount(int add){
            this.count += add;
        }
    }

    /**
     * Chart entry that carries its own marker text, which MyMarkerView shows instead of the
     * numeric value.
     */
    static class MarkerEntry extends Entry {

        final String markerLabel;

        public MarkerEntry(float val, int xIndex, String markerLabel) {
            super(val, xIndex);
            this.markerLabel = markerLabel;
        }
    }

    /**
     * Custom implementation of the MarkerView.
     *
     */
    @SuppressLint("ViewConstructor")
    static class MyMarkerView extends MarkerView {

        private final TextView tvContent;

        /**
         * Looks up tvContent in the inflated layout, so any layout passed in must contain
         * R.id.tvContent.
         */
        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);

            tvContent = (TextView) findViewById(R.id.tvContent);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            if( e instanceof MarkerEntry){

                final MarkerEntry markerEntry = (MarkerEntry)e;

                tvContent.setText(markerEntry.markerLabel);

            } else {

                // Entries without their own label show the value rounded to the nearest whole
                // number, e.g. 12.75 shows as 13.
                tvContent.setText("" + Math.round(e.getVal()));

            }
        }

        @Override
        public int getXOffset(float xpos) {
            // Offsets of minus half the width and minus the full height center the marker
            // horizontally just above the touched point, e.g. a 100x40 marker shifts by -50 and
            // -40.
            return -(getWidth() / 2);
        }

        @Override
        public int getYOffset(float ypos) {
            return -getHeight();
        }
    }

    @Module
    public static class ServiceShopPresenterModule {

        @Provides @PerScreen
        ServiceShopPresenter provideServiceShopPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter){
            return new ServiceShopPresenter(sessionManager, actionBarPresenter);
        }
    }
}
