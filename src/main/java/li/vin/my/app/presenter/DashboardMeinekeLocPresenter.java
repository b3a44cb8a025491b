/*
 * Turns the device session and the phone's location stream into MeinekeLocBundle values, and draws
 * each one into a dashboard card. bundleObs picks the chain from the provider name, looks up the
 * nearest store, fetches driving directions to it, and maps the store and directions pair into a
 * bundle. bind then hides the card, shows a spinner or no-data message while coordinates are
 * missing, or shows coordinates, the distance in the dashboard's unit and a directions button.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.my.app.R;
import li.vin.my.app.adapter.DashboardAdapter.MeinekeLocBundle;
import li.vin.my.app.net.MapboxDirections;
import li.vin.my.app.net.MeasurementUnit;
import li.vin.my.app.net.MeinekeStore;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.view.DashboardView;
import li.vin.my.app.view.DashboardView$DashboardMeinekeLocBinder;

import mortar.bundler.BundleService;

import rx.Observable;
import rx.functions.Func1;

/**
 * Binds the card of the nearest service shop of the device's provider (Meineke, or a Nissan
 * dealer): where it is and how far a drive it is, with a button for directions. A
 * device of another provider gets no such card.
 */
public class DashboardMeinekeLocPresenter
    extends DashboardSubPresenter<MeinekeLocBundle, DashboardView$DashboardMeinekeLocBinder> {

  /**
   * Read during bind and on click for the current dashboard view and measurement unit.
   */
  private final DashboardPresenter dashboardPresenter;
  /**
   * Compared by reference, so only the very same bundle object is skipped, not an equal one.
   */
  private MeinekeLocBundle lastBind;

  DashboardMeinekeLocPresenter(@NonNull DashboardPresenter dashboardPresenter) {
    this.dashboardPresenter = dashboardPresenter;
  }

  /**
   * The card's bundle: for a Meineke or Nissan provider, the chain's shop nearest to the phone's
   * first position with the driving distance to it; an error bundle when the phone has no
   * position. Other providers get a bundle with no shop at once.
   */
  public static Observable<MeinekeLocBundle> bundleObs(final DashboardView view,
      final SessionManager sessionManager, Observable<Location> myLocObs,
      @NonNull DeviceSessionBundle bundle) {
    final Provider provider = bundle.getProvider();
    // the name match ignores case: Meineke must match exactly, any name with "nissan" is Nissan
    final boolean isMeineke = provider != null && provider.getName() != null &&
        provider.getName().toLowerCase(Locale.US).equals("meineke");
    final boolean isNissan = provider != null && provider.getName() != null &&
        provider.getName().toLowerCase(Locale.US).contains("nissan");
    // A null view also yields the no-shop bundle, since the store lookup needs the view's context.
    if ((!isMeineke && !isNissan) || view == null) {
      return Observable.just(new MeinekeLocBundle());
    }
    // name is both the chain key sent to getMeinekeStore and the value bind tests to pick the card
    // title.
    final String name = isMeineke ? "meineke" : "nissan";
    final int iconResId = isMeineke ? R.drawable.ic_shop_meineke : R.drawable.ic_shop_nissan;
    final int markerResId = isMeineke ? R.drawable.marker_shop_meineke : R.drawable.marker_shop_nissan;
    // flatMap starts a separate lookup for each location that myLocObs emits and merges their
    // results into one stream.
    return myLocObs.flatMap(new Func1<Location, Observable<Object[]>>() {
      @Override public Observable<Object[]> call(final Location loc) {
        // A null location emits a null array, which the null branch of the final map turns into an
        // error bundle instead of failing the stream.
        if (loc == null) return Observable.just(null);
        // take(1) keeps only the first store the request emits, after BackoffRetry has dealt with
        // failures.
        return sessionManager.getMeinekeStore(view.getContext(), name, loc.getLatitude(), loc.getLongitude())
            .buildRequest()
            .compose(new DashboardPresenter.BackoffRetry<MeinekeStore>(Integer.MAX_VALUE, 200, 1000))
            .take(1)
            .flatMap(new Func1<MeinekeStore, Observable<Object[]>>() {
              @Override public Observable<Object[]> call(final MeinekeStore store) {
                final double lat = store.getCoordinates().getLatitude();
                final double lon = store.getCoordinates().getLongitude();
                // a store without a position gets no directions
                if (lat == li.vin.my.app.net.Location.NO_COORD || lon == li.vin.my.app.net.Location.NO_COORD) {
                  // The result keeps the same two-element shape, so the final map needs no special
                  // case; bind then shows the no-data view because the coordinates are NO_COORD.
                  return Observable.just(new Object[] {store, MapboxDirections.empty()});
                }
                // The route runs from the phone's position to the store.
                return sessionManager.mapboxDirections(loc.getLatitude(), loc.getLongitude(), lat, lon)
                    .buildRequest()
                    .compose(new DashboardPresenter.BackoffRetry<MapboxDirections>(Integer.MAX_VALUE, 200, 1000))
                    .take(1)
                    .map(new Func1<MapboxDirections, Object[]>() {
                      @Override public Object[] call(MapboxDirections directions) {
                        // The final map's casts rely on this order: the store first, the
                        // directions second.
                        return new Object[] {store, directions};
                      }
                    });
              }
            });
      }
    }).map(new Func1<Object[], MeinekeLocBundle>() {
      @Override public MeinekeLocBundle call(Object[] objs) {
        if (objs == null) return new MeinekeLocBundle(true, name, iconResId);
        // bind reads the shortest route distance as meters and treats a negative value as no
        // distance.
        return new MeinekeLocBundle((MeinekeStore) objs[0],
            ((MapboxDirections) objs[1]).getShortestRouteDistance(), name, iconResId, markerResId);
      }
    });
  }

  @Override protected BundleService extractBundleService(DashboardView$DashboardMeinekeLocBinder view) {
    // Bundle state is tied to the context of the card's item view.
    return BundleService.getBundleService(view.itemView.getContext());
  }

  @Override public void bind(@NonNull final MeinekeLocBundle in) {
    final DashboardView v = dashboardPresenter.view();
    // Nothing is drawn while the dashboard has no view, so a bundle that arrives then is not
    // recorded as lastBind.
    if (v == null || lastBind == in) return;
    lastBind = in;

    final View itemView = getView().itemView;
    // no shop for this provider: the card takes no room
    if (in.name == null) {
      itemView.setVisibility(View.GONE);
      // A height of zero together with GONE stops the RecyclerView from leaving a gap. The visible
      // path below must restore WRAP_CONTENT, because item views are reused.
      itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
      return;
    }
    itemView.setVisibility(View.VISIBLE);
    itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    final Resources res = v.getResources();
    // Any name other than "meineke" gets the Nissan title, which covers both chains that bundleObs
    // produces.
    getView().getMainTitle().setText(res.getString(in.name.equals("meineke")
        ? R.string.dashboard_shop_title_meineke : R.string.dashboard_shop_title_nissan));
    getView().getMainTitle().setCompoundDrawablesWithIntrinsicBounds(in.iconResId, 0, 0, 0);

    // A bundle without a store counts as having no coordinates, which leads to the no-data view.
    final double lat = in.store == null ? li.vin.my.app.net.Location.NO_COORD : in.store.getCoordinates().getLatitude();
    final double lon = in.store == null ? li.vin.my.app.net.Location.NO_COORD : in.store.getCoordinates().getLongitude();
    if (lat == li.vin.my.app.net.Location.NO_COORD || lon == li.vin.my.app.net.Location.NO_COORD) {
      // an error, or a store without a position, shows the message; otherwise it is still loading
      if (in.err || !in.empty) {
        getView().getNotEnoughDataProgress().setVisibility(View.GONE);
        getView().getNotEnoughDataTitle().setVisibility(View.VISIBLE);
        getView().getNotEnoughDataSubtitle().setVisibility(View.VISIBLE);
      } else {
        getView().getNotEnoughDataProgress().setVisibility(View.VISIBLE);
        getView().getNotEnoughDataTitle().setVisibility(View.GONE);
        getView().getNotEnoughDataSubtitle().setVisibility(View.GONE);
      }
      getView().getNotEnoughData().setVisibility(View.VISIBLE);
      getView().getEnoughData().setVisibility(View.GONE);
      return;
    }
    getView().getNotEnoughData().setVisibility(View.GONE);
    getView().getEnoughData().setVisibility(View.VISIBLE);

    getView().getMarker().setImageResource(in.markerResId);
    // The first address line shows the raw coordinates. The second line and the phone are cleared
    // so that text from an earlier bind of a reused view does not remain.
    getView().getAddrLine1().setText(res.getString(R.string.dashboard_shop_coordinates, lat, lon));
    getView().getAddrLine2().setText("");
    getView().getPhone().setText("");

    // A negative distance means no route length is known, so the field is left blank.
    if (in.dist < 0) {
      getView().getDist().setText("");
    } else if (dashboardPresenter.unit() == MeasurementUnit.METRIC) {
      // Meters to kilometers, for example 12345 m gives 12.345, shown as 12.
      getView().getDist().setText(res.getString(R.string.dashboard_location_dist_metric, Math.round(in.dist * 0.001)));
    } else {
      // The factor is miles per meter, for example 12345 m gives about 7.67, shown as 8.
      getView().getDist().setText(res.getString(R.string.dashboard_location_dist_imperial,
          Math.round(in.dist * 0.0006213727366498068)));
    }

    getView().getCtaText().setText(R.string.dashboard_shop_directions);
    // lat and lon are captured final values, so each click opens directions to the store from this
    // bind.
    getView().getCta().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The view is read again at click time because the dashboard may have lost its view since
        // bind.
        final DashboardView dv = dashboardPresenter.view();
        if (dv == null) return;
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lon));
          // Any exception thrown while parsing or launching is swallowed, and the click then has
          // no effect.
          StartActivityService.getStartActivityService(dv.getContext()).startActivity(intent, null);
        } catch (Exception ignore) { }
      }
    });
  }
}
