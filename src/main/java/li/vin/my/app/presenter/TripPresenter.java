/*
 * Drives the trip detail screen. It titles the action bar, fills in the address and stat text,
 * hosts a map fragment, and starts two background requests: a driving route to the trip's start
 * and the trip's report card. setupMap draws only once both the GoogleMap and routeToStart are
 * set, so whichever of the map-ready callback and the route observer arrives last triggers the
 * drawing. Trip points and the preview fetched off the main thread go into volatile fields that
 * the getters prefer over the screen's values. Detach reverses attach: it unregisters from the
 * bus, removes the map fragment and cancels both requests.
 */
package li.vin.my.app.presenter;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.squareup.otto.Bus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import li.vin.appcore.mortarflow.android.FragmentService;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.Location;
import li.vin.my.app.net.MapboxDirections;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.SessionManager$RequestBuilder;
import li.vin.my.app.screen.TripScreen;
import li.vin.my.app.view.TripView;
import li.vin.net.ReportCard;
import li.vin.net.Trip;
import li.vin.net.VinliApp;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TripPresenter
        extends ScreenViewPresenter<TripView> {

    final TripScreen screen;
    final SessionManager sessionManager;

    private final DrawerPresenter drawerPresenter;
    private final ActionBarPresenter actionBarPresenter;
    /**
     * Set on the main thread when the map fragment reports ready, and null until then.
     */
    GoogleMap map;
    /**
     * Written by routeObserver on the main thread. setupMap does nothing until this field and map
     * are both non-null.
     */
    MapboxDirections.MapboxRoute routeToStart;
    /**
     * Non-null only between attach and detach; both lifecycle methods throw if that pairing is
     * broken.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private Bus bus;

    TripPresenter(ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter, TripScreen screen, SessionManager sessionManager) {
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
        this.sessionManager = sessionManager;
    }

    @Override
    protected void onAttachedToWindow(@NonNull TripView view) {
        super.onAttachedToWindow(view);

        // A second attach without a detach in between throws, so the presenter is registered on
        // the bus at most once at a time.
        if (this.bus != null) {
            throw new RuntimeException("bus already set.");
        }
        this.bus = OttoService.getOttoService(view.getContext()).getBus();
        bus.register(this);

        // The start time is read as UTC text in the incoming pattern and shown in the device's
        // time zone in the outgoing pattern. A null or unparseable value leaves the title as "Time
        // Unknown".
        final String startTime = screen.getStartTime();
        String title = "Time Unknown";
        if (startTime != null) {
            final SimpleDateFormat incomingSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            final SimpleDateFormat outgoingSdf = new SimpleDateFormat("MMM d, yyyy - h:mma", Locale.US);
            incomingSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            outgoingSdf.setTimeZone(TimeZone.getDefault());
            try {
                title = outgoingSdf.format(incomingSdf.parse(startTime));
            } catch (ParseException e) {
                // keep the default title
            }
        }
        this.actionBarPresenter.startConfiguration()
                .up()
                .titleTypeface(getString(R.string.alata))
                .title(title)
                .commit();

        // The map fragment loads and the directions request runs at the same time; setupMap draws
        // once the later of the two completes.
        initMap();
        refreshUi();

        // The drawer stays locked closed while this screen is attached, and onDetachedFromWindow
        // unlocks it.
        this.drawerPresenter.closeDrawer();
        this.drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull TripView view) {
        super.onDetachedFromWindow(view);

        // Throws when detach arrives without a matching attach.
        if (bus == null) {
            throw new RuntimeException("no bus!");
        }
        bus.unregister(this);
        bus = null;

        // Removing the map fragment and unsubscribing both requests stops further callbacks for
        // this view; those callbacks also check hasView before touching the UI.
        killMap(view);
        cleanupReportCardSubscription();
        cleanupRouteSubscription();

        this.drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Starts the route and report card requests and binds the text that is already available. The
     * coordinate check below repeats the one in setupMap, so the map area is collapsed at once
     * when neither end of the trip has usable coordinates.
     */
    @SuppressWarnings({"ConstantConditions", "SimplifiableIfStatement"})
    private void refreshUi() {
        // most up to date route info
        requestDirs();

        bindStartEnd();
        bindStats();

        requestPerf();

        // The screen's real start takes precedence. If either half is NO_COORD, startLat/startLon
        // are used instead, and they prefer trip-fetched values over the screen's.
        double srLat = this.screen.getRealStartLat();
        double srLon = this.screen.getRealStartLon();
        if (srLat == Location.NO_COORD || srLon == Location.NO_COORD) {
            srLat = startLat();
            srLon = startLon();
        }
        // A point counts as valid only if both its latitude and longitude differ from NO_COORD.
        final boolean hasValidStartLatLon = !(srLat == Location.NO_COORD || srLon == Location.NO_COORD);
        double erLat = this.screen.getRealStopLat();
        double erLon = this.screen.getRealStopLon();
        if (erLat == Location.NO_COORD || erLon == Location.NO_COORD) {
            erLat = stopLat();
            erLon = stopLon();
        }
        final boolean hasValidStopLatLon = !(erLat == Location.NO_COORD || erLon == Location.NO_COORD);

        // highlight map if we don't have coords
        if (!hasValidStartLatLon && !hasValidStopLatLon) {
            // A negative top margin of 392dp pulls the view upward, and the map container takes
            // the grade-A colour as its background.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
            params.topMargin = -dpToPx(392);
            getView().getMapOuter().setBackgroundColor(getView().getResources().getColor(R.color.perf_grade_a));
        }
    }

    /**
     * The map starts fully transparent and fades in at the end of setupMap. The container gets a
     * reusable id from FragmentService so the transaction can target it and killMap can later find
     * the fragment by that id.
     */
    private void initMap() {
        if (!hasView())
            return;

        TripView view = getView();

        view.getMap().setAlpha(0.f);
        view.getMap().setId(FragmentService.getFragmentContainerReusableId());
        final int mapContainerId = view.getMap().getId();
        final FragmentManager fragmentManager = FragmentService.getFragmentManager(view);
        // Throws when the view has no fragment manager.
        if (fragmentManager == null) {
            throw new RuntimeException("no fragment manager.");
        }
        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The commit is asynchronous, and the map arrives later through mapReadyCallback.
        fragmentManager.beginTransaction()
                .replace(mapContainerId, mapFragment)
                .commit();
        mapFragment.getMapAsync(mapReadyCallback);
    }

    /**
     * Removal is best effort: any exception, including the missing fragment manager thrown inside
     * the try, is swallowed. commitAllowingStateLoss lets the removal go through even after the
     * host's state has been saved.
     */
    private void killMap(@NonNull TripView view) {
        try {
            final FragmentManager fragmentManager = FragmentService.getFragmentManager(view);
            if (fragmentManager == null) {
                throw new RuntimeException("no fragment manager.");
            }
            final SupportMapFragment mapFragment = ((SupportMapFragment) fragmentManager.findFragmentById(view.getMap().getId()));
            if (mapFragment != null) {
                fragmentManager.beginTransaction()
                        .remove(mapFragment)
                        .commitAllowingStateLoss();
            }
        } catch (Exception ignored) {
            // best effort removal
        }
    }

    /**
     * A map that arrives after detach is ignored. Otherwise the toolbar is turned off, the map is
     * kept, and a draw is attempted.
     */
    private final OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            final TripView view = getView();
            if (view == null)
                return;

            googleMap.getUiSettings().setMapToolbarEnabled(false);
            map = googleMap;
            setupMap();
        }
    };

    /**
     * Called from both the map-ready callback and the route observer. It returns early until the
     * view, the map and the route are all present.
     */
    final void setupMap() {
        if (!hasView() || map == null || routeToStart == null) {
            return;
        }

        // Before layout the map has zero size, and newLatLngBounds cannot fit bounds into it. The
        // method therefore reposts itself to the view's queue and tries again after the next pass.
        if (getView().getMap().getWidth() == 0 || getView().getMap().getHeight() == 0) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    setupMap();
                }
            });
            return;
        }

        // try our best to get coords
        double srLat = this.screen.getRealStartLat();
        double srLon = this.screen.getRealStartLon();
        if (srLat == Location.NO_COORD || srLon == Location.NO_COORD) {
            srLat = startLat();
            srLon = startLon();
        }
        final boolean hasValidStartLatLon = !(srLat == Location.NO_COORD || srLon == Location.NO_COORD);
        double erLat = this.screen.getRealStopLat();
        double erLon = this.screen.getRealStopLon();
        if (erLat == Location.NO_COORD || erLon == Location.NO_COORD) {
            erLat = stopLat();
            erLon = stopLon();
        }
        final boolean hasValidStopLatLon = !(erLat == Location.NO_COORD || erLon == Location.NO_COORD);

        // highlight map if we don't have coords
        if (!hasValidStartLatLon && !hasValidStopLatLon) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getView().getLayoutParams();
            params.topMargin = -dpToPx(392);
            getView().getMapOuter().setBackgroundColor(getView().getResources().getColor(R.color.perf_grade_a));
            return;
        }

        final LatLng startLL = new LatLng(srLat, srLon);
        final LatLng stopLL = new LatLng(erLat, erLon);
        // The bounds start from the two pins and grow to include every preview point and every
        // route point, so the camera frames all of them.
        LatLngBounds bounds = LatLngBounds.builder().include(startLL).include(stopLL).build();

        // draw polyline from trip preview and get its start pt
        LatLng previewStartPt = null;
        // The preview is an encoded polyline that PolyUtil decodes. preview() prefers the preview
        // fetched from the trip over the screen's.
        String pv = preview();
        if (pv != null && TextUtils.getTrimmedLength(pv) != 0) {
            final List<LatLng> decodedPts = PolyUtil.decode(pv);

            // our preview may have a large gap between the start path and
            // where the map says the trip should start, so connect the dots
            if (connectTheDots) {
                // When requestDirs found the real start close to the path start, the first preview
                // point is replaced by the real start, so the line begins at the start pin.
                decodedPts.set(0, new LatLng(srLat, srLon));
            }

            this.map.addPolyline(
                    new PolylineOptions()
                            .addAll(decodedPts)
                            .color(getView().getResources().getColor(R.color.trip_map_preview))
                            .width((float) dpToPx(6)));

            // The first decoded point, after any replacement above, is where the dotted run-up is
            // trimmed to end.
            if (!decodedPts.isEmpty()) {
                previewStartPt = decodedPts.get(0);
            }

            for (LatLng pt : decodedPts) {
                bounds = bounds.including(pt);
            }
        }

        // the route to the trip start isn't drawn as a line; its points extend the bounds
        // and are later turned into dots
        final List<LatLng> routePolyLine;
        // An absent or blank route geometry leaves routePolyLine null, and then no dots are
        // placed.
        final String polyLineStr = routeToStart.getGeometry();
        if (polyLineStr != null && TextUtils.getTrimmedLength(polyLineStr) != 0) {
            routePolyLine = PolyUtil.decode(polyLineStr);
            for (LatLng pt : routePolyLine) {
                bounds = bounds.including(pt);
            }
        } else {
            routePolyLine = null;
        }

        // draw markers for start/stop points
        this.map.addMarker(
                new MarkerOptions()
                        .zIndex(2f)
                        .anchor(0.5f, 1f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_start))
                        .position(startLL));
        // The finish pin is drawn below the start pin (zIndex 1 versus 2), and both sit above the
        // route dots at 0. Anchor (0.5, 1) puts the bottom centre of each icon on its point.
        this.map.addMarker(
                new MarkerOptions()
                        .zIndex(1f)
                        .anchor(0.5f, 1f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_finish))
                        .position(stopLL));

        // large top and bottom padding around the map content
        final int c = 36;
        // Padding shrinks the region the bounds must fit into. For example, on a 360x640dp map the
        // content has to fit in 360-72 by 640-456, which is 288x184dp.
        final int t = 228;
        this.map.setPadding(dpToPx(c), dpToPx(t), dpToPx(c), dpToPx(t));
        // Padding comes from setPadding, so newLatLngBounds gets 0. This call works only because
        // the size check above guaranteed a laid-out map.
        this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));

        // Dots are placed 400ms later and use map.getProjection() at that moment, so their spacing
        // is measured in screen pixels for the camera position then in effect.
        if (routePolyLine != null) {
            final LatLng pePt = previewStartPt;
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hasView()) return;

                    // The first route point always becomes a dot. After that, a dot is dropped
                    // every spaceBetween pixels along the on-screen path, carrying leftover
                    // distance across segment joins.
                    final BitmapDescriptor desc = BitmapDescriptorFactory.fromResource(R.drawable.trip_detail_map_route_dot);
                    final double spaceBetween = dpToPx(8);
                    double carryOver = 0D;

                    final List<LatLng> dottedPoly = new ArrayList<>();
                    LatLng prev = null;
                    for (LatLng pt : routePolyLine) {
                        // first point
                        if (prev == null) {
                            dottedPoly.add(pt);
                            prev = pt;
                            continue;
                        }

                        // get the distance in screen dimensions
                        // note: we need to draw the dotted line based on what we actually see on
                        // the screen, but the coords returned are in LatLng form, which doesn't
                        // really represent what the user sees (is non-linear, etc)
                        Point pP1 = map.getProjection().toScreenLocation(prev);
                        Point pP2 = map.getProjection().toScreenLocation(pt);
                        double x1 = pP1.x;
                        double y1 = pP1.y;
                        final double x2 = pP2.x;
                        final double y2 = pP2.y;
                        double dist = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
                        // Steps along the current segment from the last dot. Example with
                        // spaceBetween 16px: a 40px segment starting with carryOver 0 gets dots at
                        // 16 and 32px and leaves dist 8. carryOver becomes 8, so the next
                        // segment's first step is 16-8 = 8px.
                        while (dist > (spaceBetween - carryOver)) {
                            final double dx = x2 - x1;
                            final double dy = y2 - y1;
                            final double mag = Math.sqrt(dx * dx + dy * dy);
                            final double unitVecX = dx/mag;
                            final double unitVecY = dy/mag;
                            final double totalDist = (spaceBetween - carryOver);

                            x1 += (unitVecX * totalDist);
                            y1 += (unitVecY * totalDist);

                            carryOver = 0D; // only the first step uses the carried-over distance
                            {
                                // Point takes ints, so each dot is rounded to the nearest pixel
                                // before being projected back to LatLng.
                                Point newPt = new Point((int) Math.round(x1), (int) Math.round(y1));
                                dottedPoly.add(map.getProjection().fromScreenLocation(newPt));
                            }
                            dist = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
                        }
                        // leftover distance carries into the next segment
                        carryOver = dist;

                        prev = pt;
                    }

                    // trim the tail of the dotted line at the first dot that comes close to
                    // the preview's start point
                    int trimPt = dottedPoly.size() - 1;
                    // By default every dot is drawn. If the preview has a start point, drawing
                    // stops at the first dot, in list order, lying within 1.1 times spaceBetween
                    // of it; with 16px spacing that is under 17.6px. That dot is included.
                    if (pePt != null) {
                        Point pePoint = map.getProjection().toScreenLocation(pePt);
                        for (int i = 0; i < dottedPoly.size(); i++) {
                            Point dpoint = map.getProjection().toScreenLocation(dottedPoly.get(i));
                            double dist = Math.sqrt(Math.pow(dpoint.x - pePoint.x, 2) + Math.pow(dpoint.y - pePoint.y, 2));
                            if (dist < spaceBetween * 1.1D) {
                                trimPt = i;
                                break;
                            }
                        }
                    }
                    for (int i = 0; i <= trimPt; i++) {
                        map.addMarker(
                                new MarkerOptions()
                                        .zIndex(0.0f)
                                        .anchor(0.5f, 0.5f)
                                        .icon(desc)
                                        .position(dottedPoly.get(i)));
                    }
                }
            }, 400L);
        }

        // Any running fade is cancelled, then the map animates from the zero alpha set in initMap
        // to opaque after a 500ms delay.
        getView().getMap().animate().cancel();
        getView().getMap().animate().setStartDelay(500).alpha(1.f);
    }

    /**
     * Slot 0 holds the start address and slot 1 the end address; a non-null array needs at least
     * two entries. A null array, or a null, empty or "--" entry, shows "--".
     */
    private void bindStartEnd() {
        if (!hasView()) {
            return;
        }
        TripView view = getView();

        final String[] addrs = this.screen.getAddrs();
        final boolean needStart = addrs == null || (addrs[0] == null || "".equals(addrs[0]) || "--".equals(addrs[0]));
        final boolean needEnd = addrs == null || (addrs[1] == null || "".equals(addrs[1]) || "--".equals(addrs[1]));

        if (needStart) {
            view.getStart().setText("--");
        } else {
            view.getStart().setText(addrs[0]);
        }
        if (needEnd) {
            view.getEnd().setText("--");
        } else {
            view.getEnd().setText(addrs[1]);
        }
    }

    /**
     * The conversions below treat screen distances as metres, speeds as km/h and fuel as litres.
     */
    private static final double M_TO_KM = 0.001D;
    private static final double M_TO_MI = 0.000621371D;
    private static final double KPH_TO_MPH = 0.621371D;
    private static final double L_TO_GAL = 0.2641719877719879D;

    private void bindStats() {
        if (!hasView())
            return;

        TripView view = getView();
        final Resources r = view.getResources();

        // distance
        final MeasurementUnit unit = unit();
        // Distance is rounded to a whole number. For example, 16093 m shows as 16 km in metric,
        // and as 16093 × 0.000621371 = 9.9997, which rounds to 10 miles, in imperial.
        if (unit == MeasurementUnit.METRIC) {
            view.getStatDist().setText(r.getString(R.string.km, String.format(Locale.US, "%d", (int) Math.round(screen.getDistance() * M_TO_KM))));
        } else {
            view.getStatDist().setText(r.getString(R.string.miles, String.format(Locale.US, "%d", (int) Math.round(screen.getDistance() * M_TO_MI))));
        }

        // time
        long time = screen.getDuration();
        // Duration is in milliseconds, and seconds are dropped. For example, 5,400,000 ms gives h
        // = 1 and m = floor(0.5 × 60) = 30, using the hours format. 150,000 ms gives h = 0 and m =
        // floor(2.5) = 2, using the minutes-only format.
        int h = (int) Math.floor(time / 3600000.D);
        int m = (int) Math.floor(((time / 3600000.D) - h) * 60);
        if (h == 0) {
            view.getStatTime().setText(r.getString(R.string.trip_stat_min_format, m));
        } else {
            view.getStatTime().setText(r.getString(R.string.trip_stat_hours_min_format, h, m));
        }

        // fuel used
        final double fuelUsed = screen.getFuelConsumed();
        // Only an exact zero shows "--". Otherwise imperial multiplies litres by about 0.2642, so
        // 10 L shows as about 2.64 gal, with the exact precision set by the string resource.
        if (Double.compare(fuelUsed, 0D) == 0) {
            view.getStatFuelUsed().setText("--");
        } else {
            if (unit == MeasurementUnit.METRIC) {
                view.getStatFuelUsed().setText(r.getString(R.string.liter, fuelUsed));
            } else {
                view.getStatFuelUsed().setText(r.getString(R.string.gal, fuelUsed * L_TO_GAL));
            }
        }

        // Average speed is rounded after conversion; for example, 100 km/h shows as 62 mph.
        final double avgSpeed = screen.getAverageSpeed();
        if (unit == MeasurementUnit.METRIC) {
            view.getStatAvgSpeed().setText(r.getString(R.string.kph, (int) Math.round(avgSpeed)));
        } else {
            view.getStatAvgSpeed().setText(r.getString(R.string.mph, (int) Math.round(avgSpeed * KPH_TO_MPH)));
        }

        // intValue truncates before rounding, so 99.9 km/h shows as 99. In imperial, 99 × 0.621371
        // = 61.5, which rounds to 62.
        final double maxSpeed = screen.getMaxSpeed().intValue();
        if (unit == MeasurementUnit.METRIC) {
            view.getStatMaxSpeed().setText(r.getString(R.string.kph, (int) Math.round(maxSpeed)));
        } else {
            view.getStatMaxSpeed().setText(r.getString(R.string.mph, (int) Math.round(maxSpeed * KPH_TO_MPH)));
        }

        view.getStatStopBrake().setText(String.valueOf(screen.getStopCount()));
    }

    /**
     * Returns -1 when the text cannot be parsed.
     */
    private static long strTimeToEpochMs(String strTime) {
        final Date date = strTimeToDate(strTime);
        return date == null ? -1L : date.getTime();
    }

    /**
     * Each call builds its own SimpleDateFormat, which is not thread-safe, so callers never share
     * one. Catching Exception rather than only ParseException means a null argument also yields
     * null.
     */
    private static Date strTimeToDate(String strTime) {
        final SimpleDateFormat incomingSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        incomingSdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date date = null;
        try {
            date = incomingSdf.parse(strTime);
        } catch (Exception ignored) {
            // unparseable time yields null
        }
        return date;
    }

    /**
     * Written on a background thread when the trip is fetched in requestDirs. They are read by the
     * getters from both the computation thread and the main thread, and volatile makes the writes
     * visible across threads. Null or NO_COORD means nothing was fetched, so the getters fall back
     * to the screen.
     */
    volatile String preview;
    volatile double
            getStartLat = Location.NO_COORD,
            getStartLon = Location.NO_COORD,
            getStopLat = Location.NO_COORD,
            getStopLon = Location.NO_COORD;
    /**
     * Set to true on the computation thread when the real start lies within the threshold of the
     * path's first point; the shown code never sets it back to false. setupMap then splices the
     * real start into the preview line.
     */
    volatile boolean connectTheDots = false;

    /**
     * Holds the live route request. It is replaced on each requestDirs call and cleared on
     * completion, error or detach.
     */
    private Subscription routeSubscription;
    /**
     * Receives results on the main thread. A route triggers a draw attempt. An error stores the
     * empty route so setupMap can still pass its route check and draw the pins and preview.
     */
    private final Observer<MapboxDirections.MapboxRoute> routeObserver = new Observer<MapboxDirections.MapboxRoute>() {
        @Override
        public void onCompleted() {
            cleanupRouteSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "routeObserver onError", e);
            cleanupRouteSubscription();
            routeToStart = MapboxDirections.emptyRoute();
            setupMap();
        }

        @Override
        public void onNext(MapboxDirections.MapboxRoute route) {
            routeToStart = route;
            setupMap();
        }
    };

    /**
     * Any previous request is cancelled first, so at most one route subscription is live. The
     * resulting chain delivers exactly what routeObserver sees: one chosen route, or an empty
     * route when no route is needed or possible.
     */
    private void requestDirs() {
        if (!hasView())
            return;

        cleanupRouteSubscription();

        // Cold observable whose body runs on the computation scheduler, as the subscribeOn call
        // after it sets. It works out waypoints from the real start toward the trip path, then
        // picks the Mapbox route whose length best matches an estimated run-up distance.
        final Observable<MapboxDirections.MapboxRoute> directionsObservable = Observable.create(new Observable.OnSubscribe<MapboxDirections.MapboxRoute>() {
            @Override
            public void call(final Subscriber<? super MapboxDirections.MapboxRoute> subscriber) {
                if (subscriber.isUnsubscribed())
                    return;

                // best guess as to where user's phone is
                double srLat = screen.getRealStartLat();
                double srLon = screen.getRealStartLon();
                // without a real start there is nothing to route from
                if (srLat == Location.NO_COORD || srLon == Location.NO_COORD) {
                    subscriber.onNext(MapboxDirections.emptyRoute());
                    subscriber.onCompleted();
                    return;
                }

                String pv = preview();
                final List<LatLng> decodedPts;
                // With no preview, a two-point path from startLat/startLon to stopLat/stopLon is
                // used instead.
                if (pv != null && TextUtils.getTrimmedLength(pv) != 0) {
                    decodedPts = PolyUtil.decode(preview());
                } else {
                    decodedPts = new ArrayList<>();
                    decodedPts.add(new LatLng(startLat(), startLon()));
                    decodedPts.add(new LatLng(stopLat(), stopLon()));
                }


                if (decodedPts.isEmpty()) {
                    // can't do anything here
                    subscriber.onNext(MapboxDirections.emptyRoute());
                    subscriber.onCompleted();
                    return;
                }

                final android.location.Location userLoc = new android.location.Location("dummy1");
                final android.location.Location previewLoc = new android.location.Location("dummy2");
                userLoc.setLatitude(srLat);
                userLoc.setLongitude(srLon);
                previewLoc.setLatitude(decodedPts.get(0).latitude);
                previewLoc.setLongitude(decodedPts.get(0).longitude);
                // The threshold is 10% of the trip distance, scaled by
                // averageSpeed/averageMovingSpeed (capped at 1) when both are non-zero. Example:
                // distance 20000, averages 30 and 40 give 0.1 × 0.75 × 20000 = 1500, so a real
                // start under 1500 m (distanceTo returns metres) from the path start just connects
                // the dots.
                double threshold = 0.1D;
                if (screen.getAverageMovingSpeed() != 0D && screen.getAverageSpeed() != 0D) {
                    threshold *= Math.min(screen.getAverageSpeed() / screen.getAverageMovingSpeed(), 1D);
                }
                // if the user was kinda blocks away, then we should just connect the dots
                if (userLoc.distanceTo(previewLoc) < (threshold * screen.getDistance())) {
                    connectTheDots = true;
                    subscriber.onNext(MapboxDirections.emptyRoute());
                    subscriber.onCompleted();
                    return;
                }

                // Waypoints are stored as lat/lon pairs: the real start, the path's first point,
                // and at most one more path point. With six slots, the loop ends as soon as it
                // keeps a point more than 500 m from the previous kept one. For example, a point
                // 200 m away is skipped and one 700 m away is kept.
                final double[] pts = new double[6];
                pts[0] = srLat;
                pts[1] = srLon;
                pts[2] = decodedPts.get(0).latitude;
                pts[3] = decodedPts.get(0).longitude;
                int index = 4;
                for (int i = 1; i < decodedPts.size() && index < pts.length; i++) {
                    userLoc.setLatitude(pts[index - 2]);
                    userLoc.setLongitude(pts[index - 1]);
                    previewLoc.setLatitude(decodedPts.get(i).latitude);
                    previewLoc.setLongitude(decodedPts.get(i).longitude);

                    if (userLoc.distanceTo(previewLoc) > 500) {
                        // only keep points more than 500m from the last kept one
                        pts[index++] = previewLoc.getLatitude();
                        pts[index++] = previewLoc.getLongitude();
                    }
                }

                // _pts has length 4 or 6, that is, two or three waypoints, and is what the request
                // sends.
                final double[] _pts = new double[index];
                System.arraycopy(pts, 0, _pts, 0, index);

                // These live outside the retried observable, so every attempt compares its routes
                // against the best found by earlier attempts. time marks when the whole search
                // began.
                final AtomicLong time = new AtomicLong(0L);
                final AtomicReference<Double> smallestDelta = new AtomicReference<>(Double.MAX_VALUE);
                final AtomicReference<MapboxDirections> bestDirs = new AtomicReference<>(null);
                final AtomicReference<MapboxDirections.MapboxRoute> bestRoute = new AtomicReference<>(null);

                // locToMsgRatio is the share of messages that carried a location. The distance not
                // covered by located messages, plus 500 m per extra waypoint, is the expected
                // run-up length. Example: distance 10000 with 80 of 100 messages located gives
                // 10000 - 8000 = 2000, and with a third waypoint 2000 + 500 = 2500.
                final double locToMsgRatio = (double) screen.getLocationCount() / screen.getMessageCount();
                final double nonLocDist = screen.getDistance() - (screen.getDistance() * locToMsgRatio);
                final double expectedRunUp = nonLocDist + ((_pts.length - 4)/2D) * 500D;

                // request directions and try to find one closest to the size of what we expect
                // based on stats from trip
                Observable<MapboxDirections> directionsObservable = Observable.create(new Observable.OnSubscribe<MapboxDirections>() {
                    @Override
                    public void call(final Subscriber<? super MapboxDirections> subscriber) {
                        if (subscriber.isUnsubscribed())
                            return;

                        // Adding the request's subscription to the subscriber ties it to
                        // downstream, so unsubscribing cancels the network call.
                        subscriber.add(
                                sessionManager
                                        .mapboxDirections(_pts, true)
                                        .standardNetworkRetry()
                                        .buildRequest()
                                        .subscribe(new Observer<MapboxDirections>() {
                                            @Override
                                            public void onCompleted() {
                                                if (!subscriber.isUnsubscribed())
                                                    subscriber.onCompleted();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (!subscriber.isUnsubscribed())
                                                    subscriber.onError(e);
                                            }

                                            @Override
                                            public void onNext(MapboxDirections directions) {
                                                if (!subscriber.isUnsubscribed())
                                                    subscriber.onNext(directions);
                                            }
                                        })
                        );
                    }
                });
                subscriber.add(
                        directionsObservable
                                .flatMap(new Func1<MapboxDirections, Observable<MapboxDirections.MapboxRoute>>() {
                                    @Override
                                    public Observable<MapboxDirections.MapboxRoute> call(MapboxDirections directions) {
                                        final List<MapboxDirections.MapboxRoute> routes = directions.getRoutes();
                                        for (MapboxDirections.MapboxRoute route : routes) {
                                            final String geometry = route.getGeometry();
                                            if (geometry == null || TextUtils.getTrimmedLength(geometry) == 0) {
                                                continue;
                                            }

                                            final double delta = Math.abs(route.getDistance() - expectedRunUp);
                                            if (bestRoute.get() == null || delta < smallestDelta.get()) {
                                                smallestDelta.set(delta);
                                                bestRoute.set(route);
                                                bestDirs.set(directions);
                                            }
                                        }
                                        // If no route with geometry has ever been kept, the
                                        // shortest route of this response is taken as best,
                                        // whatever its geometry.
                                        if (bestRoute.get() == null) {
                                            // no route with geometry, so fall back to the shortest
                                            MapboxDirections.MapboxRoute route = directions.getShortestRoute();
                                            if (route != null) {
                                                final double delta = Math.abs(route.getDistance() - expectedRunUp);
                                                smallestDelta.set(delta);
                                                bestRoute.set(route);
                                                bestDirs.set(directions);
                                            }
                                        }

                                        // The best route is accepted when it is within 35% of
                                        // expectedRunUp. For example, an expected 2500 m accepts
                                        // anything strictly between 1625 and 3375 m.
                                        if (bestRoute.get() != null && (Math.abs(bestRoute.get().getDistance() - expectedRunUp)/expectedRunUp) < 0.35D) {
                                            return Observable.just(bestRoute.get());
                                        } else {
                                            // time is set once by doOnSubscribe, which sits
                                            // downstream of retryWhen. The 250ms budget therefore
                                            // covers all attempts together, not each one
                                            // separately.
                                            if ((SystemClock.elapsedRealtime() - time.get()) < 250) {
                                                // not good enough and we still have time to get a more
                                                // accurate route, so use some random points close
                                                // to our current ones (which we'll use if we run
                                                // out of time)
                                                Random random = new Random();
                                                // Each coordinate is offset by plus or minus 1/(5000
                                                // to 15000) degrees, roughly 0.000067 to 0.0002. The
                                                // offset is always applied to the unjittered pts, so
                                                // offsets do not accumulate across retries.
                                                for (int i = 0; i < _pts.length; i++) {
                                                    final double sign = random.nextBoolean() ? 1.D : -1.D;
                                                    final double delta = sign * (1D/(5000 + (random.nextDouble() * 10000)));
                                                    _pts[i] = pts[i] + delta;
                                                }
                                                // This error is recognised by retryWhen below and
                                                // turned into a resubscription, which sends another
                                                // request with the jittered _pts.
                                                return Observable.error(new RuntimeException("RETRY"));
                                            } else {
                                                // out of time, return the most accurate we have
                                                return Observable.just(bestRoute.get());
                                            }
                                        }
                                    }
                                })
                                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(Observable<? extends Throwable> onError) {
                                        // A RETRY error resubscribes immediately. Any other error
                                        // ends the stream and reaches routeObserver.onError
                                        // through the outer subscriber.
                                        return onError
                                                .flatMap(new Func1<Throwable, Observable<?>>() {
                                                    @Override
                                                    public Observable<?> call(Throwable throwable) {
                                                        if ("RETRY".equals(throwable.getMessage())) {
                                                            // request again with the jittered points
                                                            return Observable.just(null);
                                                        } else {
                                                            return Observable.error(throwable);
                                                        }
                                                    }
                                                });
                                    }
                                })
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        // Runs once, when the outer chain is subscribed, and
                                        // starts the 250ms retry budget.
                                        time.set(SystemClock.elapsedRealtime());
                                    }
                                })
                                .subscribe(new Observer<MapboxDirections.MapboxRoute>() {
                                    @Override
                                    public void onCompleted() {
                                        if (!subscriber.isUnsubscribed())
                                            subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (!subscriber.isUnsubscribed())
                                            subscriber.onError(e);
                                    }

                                    @Override
                                    public void onNext(MapboxDirections.MapboxRoute route) {
                                        if (!subscriber.isUnsubscribed()) {
                                            // When time runs out before any route was kept,
                                            // bestRoute is null, and it is swapped for the empty
                                            // route here so this path never forwards null.
                                            if (route == null) {
                                                route = MapboxDirections.emptyRoute();
                                            }
                                            subscriber.onNext(route);
                                            Log.e("TESTO", route.toString());
                                            Log.e("TESTO", "chose route with detla " + Math.abs(route.getDistance() - expectedRunUp));
                                            Log.e("TESTO", "total trip dist was " + screen.getDistance());
                                            Log.e("TESTO", "loc / msgs = " + (locToMsgRatio * 100D) + "%");
                                            Log.e("TESTO", "size of runup = " + expectedRunUp + "%");
                                        }
                                    }
                                }));
            }
        })
                .subscribeOn(Schedulers.computation());


        final Observable<MapboxDirections.MapboxRoute> obs;
        // When the screen has no start/stop coordinates, the trip is fetched first and its points
        // and preview are stored before directionsObservable runs. The route logic then reads them
        // through startLat() and preview().
        if (!screen.hasStartStopLatLon()) {
            // if we're not given lat/lons, fetch the trip to get pt. coords and preview...
            obs = sessionManager
                    .getSdkVinliApp(getView().getContext())
                    .standardNetworkRetry()
                    .buildRequest()
                    .flatMap(new Func1<VinliApp, Observable<Trip>>() {
                        @Override
                        public Observable<Trip> call(VinliApp vinliApp) {
                            final String tripId = TripPresenter.this.screen.getTripId();
                            if (TextUtils.getTrimmedLength(tripId) == 0) {
                                // no trip to look up
                                return Observable.error(new RuntimeException("no trip id"));
                            }

                            final SessionManager$RequestBuilder<Trip> tripRequest = sessionManager.getSdkTrip(vinliApp, tripId);
                            // A cached trip that has an id is used without a network request.
                            Trip trip = tripRequest.cacheGet();
                            if (trip != null && trip.id() != null) {
                                // we have the trip, and it's what we want; return it
                                return Observable.just(trip);
                            }
                            return tripRequest.standardNetworkRetry().buildRequest();
                        }
                    })
                    .doOnNext(new Action1<Trip>() {
                        @Override
                        public void call(Trip trip) {
                            // Any failure while reading the points or the preview resets all five
                            // values, so the getters fall back to the screen's values.
                            try {
                                getStartLat = trip.startPoint().coordinates().lat();
                                getStartLon = trip.startPoint().coordinates().lon();
                                getStopLat = trip.stopPoint().coordinates().lat();
                                getStopLon = trip.stopPoint().coordinates().lon();
                                preview = trip.preview();
                            } catch (Exception e) {
                                getStartLat = Location.NO_COORD;
                                getStartLon = Location.NO_COORD;
                                getStopLat = Location.NO_COORD;
                                getStopLon = Location.NO_COORD;
                                preview = null;
                            }
                        }
                    })
                    .flatMap(new Func1<Trip, Observable<MapboxDirections.MapboxRoute>>() {
                        @Override
                        public Observable<MapboxDirections.MapboxRoute> call(final Trip trip) {
                            // The trip itself is not used here. doOnNext has already stored its
                            // values, and directionsObservable reads them through the getters.
                            return directionsObservable;
                        }
                    });
        } else {
            obs = directionsObservable;
        }

        // ...and then directions to the trip start
        routeSubscription = obs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(routeObserver);
    }

    /**
     * Each of these getters prefers the value fetched from the trip and falls back to the screen's
     * value when none was fetched, meaning null for the preview and NO_COORD for a coordinate.
     */
    final String preview() {
        return preview == null ? this.screen.getPreview() : preview;
    }

    final double startLat() {
        return getStartLat == Location.NO_COORD ? this.screen.getStartLat() : getStartLat;
    }

    final double startLon() {
        return getStartLon == Location.NO_COORD ? this.screen.getStartLon() : getStartLon;
    }

    final double stopLat() {
        return getStopLat == Location.NO_COORD ? this.screen.getStopLat() : getStopLat;
    }

    final double stopLon() {
        return getStopLon == Location.NO_COORD ? this.screen.getStopLon() : getStopLon;
    }

    /**
     * Unsubscribes only if the subscription is still active, then clears the field, so repeated
     * calls do nothing.
     */
    final void cleanupRouteSubscription() {
        if (routeSubscription != null) {
            if (!routeSubscription.isUnsubscribed())
                routeSubscription.unsubscribe();
            routeSubscription = null;
        }
    }

    private Subscription reportCardSubcription;

    /**
     * Idempotent, like cleanupRouteSubscription.
     */
    final void cleanupReportCardSubscription() {
        if (reportCardSubcription != null) {
            if (!reportCardSubcription.isUnsubscribed())
                reportCardSubcription.unsubscribe();
            reportCardSubcription = null;
        }
    }

    /**
     * Results arrive on the main thread. An error, or a report card without a usable grade, shows
     * the error toast through bindPerf.
     */
    private final Observer<ReportCard> getReportCardObserver = new Observer<ReportCard>() {
        @Override
        public void onCompleted() {
            cleanupReportCardSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "getReportCardObserver onError", e);
            cleanupReportCardSubscription();
            bindPerf(true);
        }

        @Override
        public void onNext(ReportCard reportCard) {
            TripPresenter.this.reportCard = reportCard;
            bindPerf(false);
        }
    };

    /**
     * The last report card received. bindPerf reads its grade, and a null or blank grade counts as
     * an error.
     */
    ReportCard reportCard;

    /**
     * Fetches the report card, from the cache when an entry with an id exists and otherwise from
     * the network. retry() resubscribes after any error without limit, so the 30-second timeout is
     * what turns a lasting failure, such as a blank trip id, into onError and the error toast.
     */
    private void requestPerf() {
        if (!hasView())
            return;

        cleanupReportCardSubscription();
        Observable<ReportCard> obs = sessionManager
                .getSdkVinliApp(getView().getContext())
                .standardNetworkRetry()
                .buildRequest()
                .flatMap(new Func1<VinliApp, Observable<ReportCard>>() {
                    @Override
                    public Observable<ReportCard> call(VinliApp vinliApp) {
                        final String tripId = screen.getTripId();

                        if (TextUtils.getTrimmedLength(tripId) == 0) {
                            // no trip to look up
                            return Observable.error(new RuntimeException("no trip id"));
                        }

                        final SessionManager$RequestBuilder<ReportCard> giftRequest = sessionManager.getSdkReportCard(vinliApp, tripId);
                        ReportCard reportCard = giftRequest.cacheGet();
                        if (reportCard != null && reportCard.id() != null) {
                            // we have the report card, and it's what we want; return it
                            return Observable.just(reportCard);
                        }

                        return giftRequest.standardNetworkRetry().buildRequest();
                    }
                });


        // The panel stays invisible until bindPerf fades it in, which it does whether or not an
        // error occurred.
        getView().getPerf().setAlpha(0.f);
        reportCardSubcription = obs
                .retry()
                .timeout(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getReportCardObserver);
    }

    @SuppressWarnings("ConstantConditions")
    final void bindPerf(boolean hasError) {
        if (!hasView())
            return;

        getView().getPerf().animate().cancel();
        getView().getPerf().animate().alpha(1.f);

        // A missing or blank grade forces the error path, even when onNext delivered a report
        // card.
        String grade = reportCard == null ? null : reportCard.grade();
        if (grade == null || TextUtils.getTrimmedLength(grade) == 0) {
            Log.i(TAG, "NO GRADE: " + grade);
            hasError = true;
        }

        if (hasError) {
            toastShort(R.string.err_network_generic);
        } else {
            // The grade text is shown as received; only the copy used for matching is upper-cased.
            getView().getPerfScore().setText(grade);

            grade = grade.toUpperCase(Locale.US);
            int color = 0xff49cc9c;
            float percent = 1f;
            // Grades are matched by their first letter: A (or exactly I) gets a full bar, B 80%, C
            // 60%, D 40% and F 20%. For example, "b+" becomes "B+" and gets 0.8. Any other grade
            // keeps the A colour and a full bar.
            if (grade.startsWith("A") || grade.equals("I")) {
                // leave alone
            } else if (grade.startsWith("B")) {
                color = 0xff92e35f;
                percent = 0.8f;
            } else if (grade.startsWith("C")) {
                color = 0xffffb932;
                percent = 0.6f;
            } else if (grade.startsWith("D")) {
                color = 0xffff8620;
                percent = 0.4f;
            } else if (grade.startsWith("F")) {
                color = 0xffff522b;
                percent = 0.2f;
            }
            getView().getPerfScoreProg().setColor(color);
            getView().getPerfScoreProg().setPercentFull(percent);

            getView().getPerfHardBrakes().setText(String.valueOf(screen.getHardBrakes()));
            getView().getPerfHardAccels().setText(String.valueOf(screen.getHardAccels()));
            // Average load is rounded to a whole percent, so 47.6 shows as "48%".
            getView().getPerfLoad().setText(String.format(Locale.US, "%d%%", Math.round(screen.getAverageLoad())));
        }
    }

    @NonNull
    private MeasurementUnit unit() {
        // With no current session, imperial units are used.
        final Session session = sessionManager.currentSession();
        return session == null ? MeasurementUnit.IMPERIAL : session.getUnit();
    }

    static final String TAG = TripPresenter.class.getSimpleName();
}
