/*
 * Turns a reverse geocoding answer into an Android Address built from the first feature only. The
 * first feature's own fields give the street, and its context entries, told apart by id prefix,
 * give town, postcode, region and country. MAP_TO_ADDR wraps toAddress as an Rx function for use
 * in map, and makeQuery builds the path segment the geocode call takes.
 */
package li.vin.my.app.net;

import android.location.Address;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

/**
 * A reverse geocoding result: places around a point, the most specific first.
 */
public class MapboxGeocode {

    /**
     * Gives the address of the most specific place, or null when nothing was found.
     */
    public static final Func1<MapboxGeocode, Address> MAP_TO_ADDR = new Func1<MapboxGeocode, Address>() {
        @Override
        public Address call(MapboxGeocode mapboxGeocode) {
            return mapboxGeocode.toAddress();
        }
    };

    List<Feature> features;

    MapboxGeocode() {
    }

    /**
     * The query is longitude first, e.g. "-96.797,32.7767".
     */
    static String makeQuery(double lat, double lon) {
        return lon + "," + lat;
    }

    @Nullable
    public Address toAddress() {
        // A missing list, an empty list or a null first entry all mean no result.
        if (features == null || features.isEmpty() || features.get(0) == null) {
            return null;
        }
        final Feature feature = features.get(0);
        final Address address = new Address(Locale.US);
        // The feature name is the house number when there is one, else the street name. With
        // address "123" and text "Main St", the name is "123".
        address.setFeatureName(feature.address != null ? feature.address : feature.text);
        address.setSubThoroughfare(feature.address);
        address.setThoroughfare(feature.text);
        // center is read as longitude then latitude. Any other length leaves the coordinates
        // unset.
        if (feature.center != null && feature.center.length == 2) {
            address.setLongitude(feature.center[0]);
            address.setLatitude(feature.center[1]);
        }
        if (feature.context != null) {
            // A later entry with the same prefix overwrites an earlier one, so the last matching
            // entry wins.
            for (Context context : feature.context) {
                // Entries without an id are skipped, since the prefix tests below would throw on
                // null.
                if (context.id == null) continue;
                if (context.id.startsWith("place.")) {
                    address.setLocality(context.text);
                } else if (context.id.startsWith("postcode.")) {
                    address.setPostalCode(context.text);
                } else if (context.id.startsWith("region.")) {
                    address.setAdminArea(context.text);
                } else if (context.id.startsWith("country.")) {
                    address.setCountryName(context.text);
                    if (context.shortCode != null) {
                        // The upper-casing is done in Locale.US so that, for example, "us" becomes
                        // "US" whatever the device's locale.
                        address.setCountryCode(context.shortCode.toUpperCase(Locale.US));
                    }
                }
            }
        }
        // first line is the street address, second the town, region and postcode
        address.setAddressLine(0, feature.address != null ? feature.address + " " + feature.text : feature.text);
        // The second line needs both town and region, and the postcode is optional. Locality
        // "Dallas", region "Texas" and postcode "75201" give "Dallas, Texas 75201"; without the
        // postcode it is "Dallas, Texas". Without either town or region, only the first line is
        // set.
        if (address.getLocality() != null && address.getAdminArea() != null) {
            address.setAddressLine(1, address.getLocality() + ", " + address.getAdminArea()
                    + (address.getPostalCode() != null ? " " + address.getPostalCode() : ""));
        }
        return address;
    }

    static class Feature {
        String text;
        String address;
        @SerializedName("place_name") String placeName;
        double[] center;
        List<Context> context;
    }

    static class Context {
        String id;
        String text;
        @SerializedName("short_code") String shortCode;
    }
}
