/*
 * Mirrors an android.location.Address as plain fields so it can be stored as JSON with Gson and
 * rebuilt later. The constructor copies the address's locale parts and fields. toJson turns that
 * copy into a string, fromJson parses a string back into a new instance, and toAddress builds a
 * fresh Address from it. Fields that are null are skipped on rebuild, so the new Address keeps its
 * own defaults for them.
 */
package li.vin.my.app.util;

import android.location.Address;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Locale;

/**
 * There is no no-argument constructor, but Gson still creates instances in fromJson and fills the
 * fields by reflection. Each field name is therefore a JSON key, and renaming a field stops older
 * stored JSON from filling it.
 */
class AddressCache {

    //////////////////////////////////////////////////////////////////////////////////

    // Locale
    String localeLanguage, localeCountry, localeVariant;

    // BEGIN Address
    String featureName;

    String addrLine0, addrLine1, addrLine2, addrLine3, addrLine4, addrLine5;

    String adminArea, subAdminArea, locality, subLocality;

    String thoroughfare, subThoroughfare;

    String premises, postalCode;

    String countryCode, countryName;
    /**
     * Boxed so that null can mean the source had no latitude or longitude, which a primitive 0.0
     * could not tell apart from a real value.
     */
    Double latitude, longitude;
    String phone, url;
    // END Address

    //////////////////////////////////////////////////////////////////////////////////

    AddressCache(@NonNull final Address addr) {
        super();
        // The locale is stored as its three string parts rather than as a Locale object, so the
        // JSON holds only strings.
        localeLanguage = addr.getLocale().getLanguage();
        localeCountry = addr.getLocale().getCountry();
        localeVariant = addr.getLocale().getVariant();
        featureName = addr.getFeatureName();
        addrLine0 = addr.getAddressLine(0);
        addrLine1 = addr.getAddressLine(1);
        addrLine2 = addr.getAddressLine(2);
        addrLine3 = addr.getAddressLine(3);
        addrLine4 = addr.getAddressLine(4);
        addrLine5 = addr.getAddressLine(5);
        adminArea = addr.getAdminArea();
        subAdminArea = addr.getSubAdminArea();
        locality = addr.getLocality();
        subLocality = addr.getSubLocality();
        thoroughfare = addr.getThoroughfare();
        subThoroughfare = addr.getSubThoroughfare();
        premises = addr.getPremises();
        postalCode = addr.getPostalCode();
        countryCode = addr.getCountryCode();
        countryName = addr.getCountryName();
        latitude = addr.hasLatitude() ? addr.getLatitude() : null;
        longitude = addr.hasLongitude() ? addr.getLongitude() : null;
        phone = addr.getPhone();
        url = addr.getUrl();
    }

    //////////////////////////////////////////////////////////////////////////////////

    @NonNull
    Address toAddress() {
        // BEGIN Locale
        Locale loc;
        // Uses the most specific Locale constructor the stored parts allow. When no language was
        // stored, the throw below lands in the catch, as does any failure from a constructor, and
        // the device default locale is used instead.
        try {
            if (localeLanguage != null && localeCountry != null && localeVariant != null) {
                loc = new Locale(localeLanguage, localeCountry, localeVariant);
            } else if (localeLanguage != null && localeCountry != null) {
                loc = new Locale(localeLanguage, localeCountry);
            } else if (localeLanguage != null) {
                loc = new Locale(localeLanguage);
            } else {
                throw new RuntimeException("no locale info!");
            }
        } catch (Exception e) {
            // ignore.
            loc = Locale.getDefault();
        }
        // END Locale

        // BEGIN Address
        final Address addr = new Address(loc);
        if (featureName != null) {
            addr.setFeatureName(featureName);
        }
        if (addrLine0 != null) {
            addr.setAddressLine(0, addrLine0);
        }
        if (addrLine1 != null) {
            addr.setAddressLine(1, addrLine1);
        }
        if (addrLine2 != null) {
            addr.setAddressLine(2, addrLine2);
        }
        if (addrLine3 != null) {
            addr.setAddressLine(3, addrLine3);
        }
        if (addrLine4 != null) {
            addr.setAddressLine(4, addrLine4);
        }
        if (addrLine5 != null) {
            addr.setAddressLine(5, addrLine5);
        }
        if (adminArea != null) {
            addr.setAdminArea(adminArea);
        }
        if (subAdminArea != null) {
            addr.setSubAdminArea(subAdminArea);
        }
        if (locality != null) {
            addr.setLocality(locality);
        }
        if (subLocality != null) {
            addr.setSubLocality(subLocality);
        }
        if (thoroughfare != null) {
            addr.setThoroughfare(thoroughfare);
        }
        if (subThoroughfare != null) {
            addr.setSubThoroughfare(subThoroughfare);
        }
        if (premises != null) {
            addr.setPremises(premises);
        }
        if (postalCode != null) {
            addr.setPostalCode(postalCode);
        }
        if (countryCode != null) {
            addr.setCountryCode(countryCode);
        }
        if (countryName != null) {
            addr.setCountryName(countryName);
        }
        // Coordinates are set only when stored, so an address cached without them still reports
        // hasLatitude and hasLongitude as false after rebuilding.
        if (latitude != null) {
            addr.setLatitude(latitude);
        }
        if (longitude != null) {
            addr.setLongitude(longitude);
        }
        if (phone != null) {
            addr.setPhone(phone);
        }
        if (url != null) {
            addr.setUrl(url);
        }
        // END Address

        return addr;
    }

    //////////////////////////////////////////////////////////////////////////////////

    @Nullable
    public String toJson() {
        String json;
        try {
            // With default settings Gson leaves null fields out of the output. Any exception, or a
            // null result, reaches the caller as null.
            json = new Gson().toJson(this);
            if (json == null) throw new NullPointerException();
        } catch (final Exception e) {
            json = null;
        }
        return json;
    }

    //////////////////////////////////////////////////////////////////////////////////
    
    @Nullable
    public static AddressCache fromJson(@NonNull final String json) {
        AddressCache ac;
        try {
            // Malformed or mismatched JSON makes Gson throw; that is caught and returned as null,
            // so callers must check the result.
            ac = new Gson().fromJson(json, AddressCache.class);
        } catch (final Exception e) {
            ac = null;
        }
        return ac;
    }

    //////////////////////////////////////////////////////////////////////////////////

}
