/*
 * Shows one venue on a screen: its name, address, today's hours and phone, plus a Google Maps
 * fragment marking its location. On attach it sets the action bar title, adds a new map fragment
 * to the view's container, closes the drawer and fills the text fields. On detach it removes the
 * map fragment. The map arrives asynchronously through mapReadyCallback, which stores it and calls
 * setupMap, so setupMap does nothing until both a view and a map exist. Clicks on the map or the
 * phone number hand intents to the maps app or the dialer.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import dagger.Module;
import dagger.Provides;

import java.util.Calendar;

import li.vin.appcore.mortarflow.android.FragmentService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.Venue;
import li.vin.my.app.view.RSAShopView;

public class RSAShopPresenter extends ScreenViewPresenter<RSAShopView> {
    private static final String TAG = RSAShopPresenter.class.getSimpleName();

    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;
    private final Venue venue;

    @Nullable GoogleMap map;

    private final OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            // A map that becomes ready after the view has detached is ignored, and the map field
            // keeps its old value.
            if (getView() != null) {
                UiSettings mapUiSettings = googleMap.getUiSettings();
                mapUiSettings.setMapToolbarEnabled(false);
                mapUiSettings.setZoomControlsEnabled(true);
                map = googleMap;
                setupMap();
            }
        }
    };

    RSAShopPresenter(ActionBarPresenter actionBarPresenter,
                     DrawerPresenter drawerPresenter,
                     Venue venue) {
        super();
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.venue = venue;
    }

    @Override
    protected void onAttachedToWindow(@NonNull RSAShopView view) {
        super.onAttachedToWindow(view);

        actionBarPresenter.startConfiguration()
                .up()
                .titleTypeface(getString(R.string.font_roboto_medium))
                .title(venue.getName() != null ? venue.getName() : "Unnamed Location")
                .commit();

        // The map fragment is added before the text fields are filled, but the map itself is drawn
        // only later, when the async callback fires.
        initMap(view);
        drawerPresenter.closeDrawer();
        setupUiForVenue(view);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull RSAShopView view) {
        super.onDetachedFromWindow(view);

        killMap(view);
    }

    public void onMapClick(@NonNull RSAShopView view) {
        try {
            Uri gmmIntentUri;
            // A null address leaves out the query, so the geo URI holds only the coordinates. When
            // both are present, the name comes first, for example "?q=" plus "Name, 1 Main St"
            // URI-encoded.
            final String venueAddress = venue.getSingleLineAddress(99, ", ");
            String addParam;
            if (venueAddress == null) {
                addParam = "";
            } else {
                addParam = "?q=" + Uri.encode(venueAddress);
                final String venueName = venue.getName();
                if (venueName != null) {
                    addParam = "?q=" + Uri.encode(venueName + ", " + venueAddress);
                }
            }
            // For example, latitude 10.0 and longitude 20.0 with no address give "geo:10.0,20.0"
            // with nothing after the coordinates.
            gmmIntentUri = Uri.parse("geo:" + venue.getLatitude() + "," + venue.getLongitude() + addParam);

            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Setting the package restricts the view intent to the maps app. Any exception from
            // building or starting it is caught below, logged and shown as a toast.
            intent.setPackage("com.google.android.apps.maps");
            StartActivityService.getStartActivityService(view.getContext()).startActivity(intent, null);
        } catch (Exception e) {
            Log.e(TAG, "Failed to launch maps", e);
            toastShort("Could not launch maps.");
        }
    }

    public void onCallClick(@NonNull RSAShopView view) {
        try {
            // The raw phone value is used here, not the formatted one shown on screen. ACTION_DIAL
            // opens the dialer with the number filled in and does not place the call.
            Uri phoneIntentUri = Uri.parse("tel:" + venue.getPhone());
            Intent intent = new Intent(Intent.ACTION_DIAL, phoneIntentUri);
            StartActivityService.getStartActivityService(view.getContext()).startActivity(intent, null);
        } catch (Exception e) {
            Log.e(TAG, "Failed to launch dialer", e);
            toastShort("Could not launch dialer.");
        }
    }

    private void initMap(@NonNull RSAShopView view) {
        // The container gets a reusable id from FragmentService, and the id is read back so that
        // killMap can later find the fragment through the same container.
        view.getMapFragmentContainer().setId(FragmentService.getFragmentContainerReusableId());
        final int containerId = view.getMapFragmentContainer().getId();
        final FragmentManager fm = FragmentService.getFragmentService(view.getContext()).getFragmentManager();
        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The replace transaction is committed asynchronously, while getMapAsync is requested
        // right away; the callback fires once the map is ready.
        fm.beginTransaction().replace(containerId, mapFragment).commit();
        mapFragment.getMapAsync(mapReadyCallback);
    }

    private void killMap(@NonNull RSAShopView view) {
        try {
            final FragmentManager fm = FragmentService.getFragmentService(view.getContext()).getFragmentManager();
            final SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(view.getMapFragmentContainer().getId());
            if (mapFragment != null) {
                // commitAllowingStateLoss lets the removal go through even if the activity state
                // was already saved. Any exception during lookup or removal is swallowed so that
                // detaching is not interrupted.
                fm.beginTransaction().remove(mapFragment).commitAllowingStateLoss();
            }
        } catch (Exception ignore) {/*NOP*/}
    }

    final void setupMap() {
        if (hasView() && map != null) {
            // Clear the map before placing the venue
            map.clear();
            final LatLng venueLoc;
            // A marker is placed only when both coordinates differ from Venue.NO_LAT_LNG. A venue
            // missing either one gets only a camera move to the fallback point.
            if (venue.getLatitude() != Venue.NO_LAT_LNG && venue.getLongitude() != Venue.NO_LAT_LNG) {
                venueLoc = new LatLng(venue.getLatitude(), venue.getLongitude());
                final MarkerOptions marker = new MarkerOptions()
                        .position(venueLoc)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker));
                map.addMarker(marker);
                // The camera reaches zoom level 12 over a 300 ms animation, with no callback when
                // it ends.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(venueLoc, 12f), 300, null);
            } else {
                // Default to Dallas
                venueLoc = new LatLng(32.7767, -96.7970);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(venueLoc, 12f), 300, null);
            }
        }
    }

    private void setupUiForVenue(@NonNull RSAShopView view) {
        final String venueName = venue.getName();
        final String name = (venueName != null ? venueName : "Unnamed Location");
        final String venueAddress = venue.getSingleLineAddress(99, "\n");
        final String addr = (venueAddress != null ? venueAddress : "Unknown Address");

        final String hrs;
        // today() numbers Monday 1 through Sunday 7, and that index selects which day's opening
        // and closing minutes are read.
        int today = today();
        final int openMins = venue.getMinuteOpen(today);
        final int closeMins = venue.getMinuteClosed(today);
        // Equal opening and closing minutes, such as 0 and 0, mean the venue is open all day. When
        // only one side is known, the label names just that time.
        if (openMins == closeMins && openMins != Venue.NO_TIME) {
            hrs = "Open all day";
        } else {
            if (openMins != Venue.NO_TIME && closeMins != Venue.NO_TIME) {
                hrs = hrInDayStr(openMins) + " to " + hrInDayStr(closeMins);
            } else if (openMins != Venue.NO_TIME) {
                hrs = "Open " + hrInDayStr(openMins);
            } else if (closeMins != Venue.NO_TIME) {
                hrs = "Closes " + hrInDayStr(closeMins);
            } else {
                hrs = "Hours Unknown";
            }
        }
        final String venuePhone = venue.getFormattedPhone();
        final String phone = (venuePhone != null ? venuePhone : "Unknown Phone");

        view.getName().setText(name);
        view.getAddress().setText(addr);
        view.getHours().setText(hrs);
        view.getPhone().setText(phone);
    }

    private static String hrInDayStr(int mins) {
        // Minutes since midnight become a 12-hour time. For example, 780 gives hour 13 and minute
        // 0, shown as "1:00PM"; 0 gives "12:00AM"; 725 gives "12:05PM".
        final int hr = mins / 60;
        final int min = mins - hr * 60;
        int useHr;
        final boolean useAm;
        if (hr == 0) {
            useHr = 12;
            useAm = true;
        } else if (hr == 12) {
            useHr = hr;
            useAm = false;
        } else if (hr > 12) {
            useHr = hr - 12;
            useAm = false;
        } else {
            useHr = hr;
            useAm = true;
        }

        // Single-digit minutes are left-padded to two digits, so 5 becomes "05".
        String useMin = min + "";
        while (useMin.length() < 2) {
            useMin = "0" + useMin;
        }

        return useHr + ":" + useMin + (useAm ? "AM" : "PM");
    }

    private int today() {
        // Calendar counts Sunday as 1 through Saturday as 7. Subtracting one makes Sunday 0, which
        // is then mapped to 7, so Monday is 1 and Sunday is 7.
        final int ret = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        return ret != 0 ? ret : 7;
    }

    @Module(
    )
    public static class RSAShopPresenterModule {
        /**
         * The per-screen scope means the same presenter, with its single Venue, is reused within
         * one screen scope.
         */
        @Provides @PerScreen
        RSAShopPresenter provideRSAShopPresenter(
                ActionBarPresenter actionBarPresenter,
                DrawerPresenter drawerPresenter,
                Venue venue) {
            return new RSAShopPresenter(actionBarPresenter, drawerPresenter, venue);
        }
    }
}
