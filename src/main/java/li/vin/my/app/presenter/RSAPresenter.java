package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import flow.Flow;

import li.vin.appcore.mortarflow.android.FragmentService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Location;
import li.vin.my.app.net.PremiumService;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.Venue;
import li.vin.my.app.screen.RSAAssistanceScreen;
import li.vin.my.app.view.RSAView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Presenter for roadside assistance: the places near the selected device's last position, as
 * cards and as map markers. venueList keeps every venue shown for the presenter's lifetime, and a
 * card's Integer tag is its index into that list, so entries are only appended or replaced.
 * Venues load once both the provider and a position are known; a minute after each round the
 * device's position is looked up again, and a changed one loads its venues.
 */
public class RSAPresenter extends ScreenViewPresenter<RSAView> {

  static final String TAG = RSAPresenter.class.getSimpleName();

  /** What roadside assistance looks for, and how far from the device (metres). */
  static final String VENUE_QUERY = "towing";
  /**
   * 40000 metres is about 24.9 miles.
   */
  static final int VENUE_RADIUS = 40000;

  final SessionManager sessionManager;
  private final ActionBarPresenter actionBarPresenter;
  private final DrawerPresenter drawerPresenter;

  @Nullable GoogleMap map;
  final List<Venue> venueList = new ArrayList<>();
  List<PremiumService> premiumServices = new ArrayList<>();
  /** Null until the provider lookup ends; VINLI when it failed. */
  @Nullable Provider provider;
  /** The device's last position that had coordinates. */
  @Nullable Location freshestLocation;
  /** Emits when a round ends: the venues of a position shown, or a position that changed nothing. */
  final PublishSubject<Void> locAndVenuesSubject = PublishSubject.create();

  final GoogleMap.OnInfoWindowClickListener infoWindowClick = new InfoWindowClickListener(this);
  private final View.OnClickListener venueClick = new VenueClickListener(this);
  private final View.OnClickListener moreOptionsClick = new MoreOptionsClickListener(this);

  private Subscription getServicesSubscription;
  private Subscription getVenuesSubscription;
  private Subscription locationSubscription;

  RSAPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter,
               DrawerPresenter drawerPresenter) {
    this.sessionManager = sessionManager;
    this.actionBarPresenter = actionBarPresenter;
    this.drawerPresenter = drawerPresenter;
  }

  @Override
  protected void onAttachedToWindow(@NonNull RSAView view) {
    super.onAttachedToWindow(view);

    actionBarPresenter.startConfiguration()
        .up()
        .titleTypeface(getString(R.string.font_roboto_medium))
        .title(getString(R.string.title_rsa))
        .commit();

    // Shown once the provider is known to allow premium services.
    view.getRequestAssistance().setVisibility(View.GONE);
    initMap(view);
    refreshProvider();

    // Any earlier loop is dropped first, so attaching again never runs two lookup loops.
    cleanupLocationSubscription();
    // startWith triggers the first lookup at once. Each round that ends on locAndVenuesSubject
    // schedules the next lookup a minute later. switchMap drops a lookup still in flight when a
    // newer one starts. A failed lookup becomes null, which the observer treats as no position, so
    // errors do not end the loop.
    locationSubscription = locAndVenuesSubject
        .delay(1, TimeUnit.MINUTES)
        .startWith((Void) null)
        .switchMap(new Func1<Void, Observable<Location>>() {
          @Override
          public Observable<Location> call(Void aVoid) {
            return sessionManager.getLatestLocation()
                .onErrorReturn(new Func1<Throwable, Location>() {
                  @Override
                  public Location call(Throwable throwable) {
                    return null;
                  }
                });
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(locationObserver);

    drawerPresenter.closeDrawer();
  }

  @Override
  protected void onDetachedFromWindow(@NonNull RSAView view) {
    super.onDetachedFromWindow(view);
    cleanupLocationSubscription();
    cleanupGetServicesSubscription();
    cleanupGetVenuesSubscription();
    killMap(view);
    // The map is nulled after removal, so a late setupMap call returns early.
    map = null;
  }

  /**
   * Asks for help through the assistance screen.
   */
  public void onRequestAssistanceClick(@NonNull RSAView view) {
    Flow.get(view).set(new RSAAssistanceScreen());
  }

  /**
   * Looks up the selected device's provider, and its premium services where the provider allows
   * them. A device without a provider id is treated as VINLI.
   */
  final void refreshProvider() {
    final Device device = sessionManager.currentDevice();
    // Without a device id, provider is set here and no services are fetched. ProvidersObserver
    // never runs on this path, so nothing here shows the assistance button.
    if (device == null || device.getId() == null) {
      provider = Provider.VINLI;
      return;
    }
    cleanupGetServicesSubscription();

    // This request is used only inside flatMap, and only when the provider allows premium
    // services.
    final Observable<List<PremiumService>> serviceObservable = sessionManager.getPremiumServices(device)
        .standardNetworkRetry()
        .buildRequest();
    final Observable<Provider> providerObservable = device.getProviderId() == null
        ? Observable.just(Provider.VINLI)
        : sessionManager.getProvider(device)
            .standardNetworkRetry()
            .buildRequest()
            .onErrorReturn(new ProviderErrorFunc(this));

    getServicesSubscription = providerObservable
        .flatMap(new Func1<Provider, Observable<ProviderAndServices>>() {
          @Override
          public Observable<ProviderAndServices> call(final Provider provider) {
            // A provider without premium services gets an empty list, so the observer always gets
            // exactly one ProviderAndServices.
            Observable<List<PremiumService>> services = Providers.allowsPremiumServices(provider)
                ? serviceObservable
                : Observable.just((List<PremiumService>) new ArrayList<PremiumService>());
            return services.map(new Func1<List<PremiumService>, ProviderAndServices>() {
              @Override
              public ProviderAndServices call(List<PremiumService> services) {
                return new ProviderAndServices(provider, services);
              }
            });
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProvidersObserver(this));
  }

  /**
   * Before any position, one without coordinates (or a failed lookup) ends the rounds with the map
   * shown empty; after one, it and the same position again only end the round.
   */
  private final Observer<Location> locationObserver = new Observer<Location>() {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
      Log.i(TAG, "locationObserver onError", e);
    }

    @Override
    public void onNext(Location location) {
      final RSAView view = getView();
      if (view == null) {
        return;
      }
      // A missing fix is a null location (a failed lookup) or either coordinate equal to NO_COORD.
      if (location == null
          || location.getLatitude() == Location.NO_COORD || location.getLongitude() == Location.NO_COORD) {
        // Nothing is emitted on locAndVenuesSubject in this branch, so no further lookups are
        // scheduled until the view attaches again.
        if (freshestLocation == null) {
          toastShort(R.string.rsa_no_location);
          setupMap();
          view.showMap();
          view.hideIt();
        } else {
          // This emission keeps the minute loop going while the last good position stays in use.
          locAndVenuesSubject.onNext(null);
        }
        return;
      }
      // The coordinates are compared exactly; an identical position skips the venue reload but
      // still ends the round.
      if (freshestLocation != null
          && freshestLocation.getLatitude() == location.getLatitude()
          && freshestLocation.getLongitude() == location.getLongitude()) {
        locAndVenuesSubject.onNext(null);
        return;
      }
      // This is set before the provider check, so the venue load that follows the provider lookup
      // can use it.
      freshestLocation = location;
      // Without a provider yet, its observer loads the venues for this position.
      if (provider != null) {
        refreshVenues(location);
      }
    }
  };

  /**
   * Loads the venues near the position; the provider's id narrows them to its partners where the
   * server knows it (SessionManager asks again without it when the server refuses it).
   */
  final void refreshVenues(@NonNull Location location) {
    // Any request still in flight is cancelled, so venues for an older position cannot arrive
    // after those for a newer one.
    cleanupGetVenuesSubscription();
    getVenuesSubscription = sessionManager.getVenues(location.getLatitude(), location.getLongitude(),
            VENUE_QUERY, VENUE_RADIUS, provider == null ? null : provider.getId())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new VenuesObserver(this));
  }

  /**
   * Linear search by id; returns -1 when absent.
   */
  final int findVenueMatching(@NonNull Venue venue) {
    int i = 0;
    for (Venue potentialMatch : venueList) {
      // Null entries are skipped, and a venue with a null id matches nothing.
      if (potentialMatch != null && venue.getId() != null && venue.getId().equals(potentialMatch.getId())) {
        return i;
      }
      ++i;
    }
    return -1;
  }

  /**
   * Fills a card with the venue at the index: name, distance, address and today's phone; the card
   * and its more-options button carry the index as their tag.
   */
  final void bindViewToVenue(@NonNull View view, final int index) {
    final Venue venue = venueList.get(index);
    // An index past the end throws from get before this check is reached; this check catches only
    // null entries.
    if (venue == null) {
      throw new RuntimeException("bad index " + index);
    }

    // The listeners read the tag at click time, so both are cleared before the tag changes and set
    // again only afterwards.
    view.setOnClickListener(null);
    view.findViewById(R.id.button_more_options).setOnClickListener(null);

    view.setTag(index);
    view.setOnClickListener(venueClick);

    String address = venue.getSingleLineAddress(99, ", ");
    // The formatted phone is preferred, with the raw one as fallback.
    String phone = venue.getFormattedPhone() != null ? venue.getFormattedPhone() : venue.getPhone();
    ((TextView) view.findViewById(R.id.service_location_name)).setText(venue.getName() == null ? "" : venue.getName());
    ((TextView) view.findViewById(R.id.service_location_distance)).setText(distanceStr(venue.getDistance()));
    ((TextView) view.findViewById(R.id.service_location_address)).setText(address == null ? "" : address);
    ((TextView) view.findViewById(R.id.service_location_phone)).setText(phone == null ? "" : phone);

    view.findViewById(R.id.button_more_options).setTag(index);
    view.findViewById(R.id.button_more_options).setOnClickListener(moreOptionsClick);
  }

  /**
   * Metres as miles with one decimal, e.g. 2414 gives "1.5 mi"; empty when unknown.
   */
  static String distanceStr(int meters) {
    if (meters == Venue.NO_DIST) {
      return "";
    }
    // Locale.US keeps "." as the decimal mark. With 1609.344 metres to the mile, 40000 gives "24.9
    // mi".
    return String.format(Locale.US, "%.1f mi", meters / 1609.344);
  }

  /**
   * Puts a marker on every venue with coordinates and centres the map on the device's position,
   * or on the first venue when there is none. Needs both the view and the map.
   */
  final void setupMap() {
    // Returns quietly while there is no view or the map is not ready yet.
    if (!hasView() || map == null) {
      return;
    }
    // Clearing first means that running this again does not stack duplicate markers.
    map.clear();
    LatLng first = null;
    for (Venue venue : venueList) {
      // A venue with either coordinate equal to NO_LAT_LNG gets no marker and cannot become the
      // fallback centre.
      if (venue.getLatitude() == Venue.NO_LAT_LNG || venue.getLongitude() == Venue.NO_LAT_LNG) {
        continue;
      }
      LatLng venueLoc = new LatLng(venue.getLatitude(), venue.getLongitude());
      map.addMarker(new MarkerOptions()
          .position(venueLoc)
          .title(venue.getName())
          .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker)));
      if (first == null) {
        first = venueLoc;
      }
    }
    LatLng center = freshestLocation != null
        ? new LatLng(freshestLocation.getLatitude(), freshestLocation.getLongitude())
        : first;
    if (center != null) {
      // Zoom level 11, animated over 300 ms.
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 11f), 300, null);
    }
  }

  private void initMap(@NonNull RSAView view) {
    // The container gets a fresh id before the fragment is placed, so replace and the later
    // findFragmentById in killMap use the same id.
    view.getMapFragmentContainer().setId(FragmentService.getFragmentContainerReusableId());
    final int containerId = view.getMapFragmentContainer().getId();
    final FragmentManager fm = FragmentService.getFragmentService(view.getContext()).getFragmentManager();
    final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
    fm.beginTransaction().replace(containerId, mapFragment).commit();
    mapFragment.getMapAsync(new MapReadyListener(this));
  }

  private void killMap(@NonNull RSAView view) {
    // Removal can run after state is saved. commitAllowingStateLoss avoids the
    // IllegalStateException that commit would throw then, and any other failure is ignored so
    // detaching still completes.
    try {
      final FragmentManager fm = FragmentService.getFragmentService(view.getContext()).getFragmentManager();
      final SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(view.getMapFragmentContainer().getId());
      if (mapFragment != null) {
        fm.beginTransaction().remove(mapFragment).commitAllowingStateLoss();
      }
    } catch (Exception ignore) {/*NOP*/}
  }

  /**
   * The field is nulled, so calling this twice is harmless and a later check sees no request.
   */
  final void cleanupGetServicesSubscription() {
    if (getServicesSubscription != null) {
      if (!getServicesSubscription.isUnsubscribed()) {
        getServicesSubscription.unsubscribe();
      }
      getServicesSubscription = null;
    }
  }

  final void cleanupGetVenuesSubscription() {
    if (getVenuesSubscription != null) {
      if (!getVenuesSubscription.isUnsubscribed()) {
        getVenuesSubscription.unsubscribe();
      }
      getVenuesSubscription = null;
    }
  }

  final void cleanupLocationSubscription() {
    if (locationSubscription != null) {
      if (!locationSubscription.isUnsubscribed()) {
        locationSubscription.unsubscribe();
      }
      locationSubscription = null;
    }
  }
}
