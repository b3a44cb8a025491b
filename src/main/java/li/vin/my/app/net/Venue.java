/*
 * Exposes a venue's nested contact, location and hours data through flat getters, returning null
 * or one of the sentinels NO_LAT_LNG, NO_DIST or NO_TIME when a nested object or field is absent.
 * The address getter joins formatted lines, while the hours getters parse start or end strings via
 * parseMin into minutes after midnight and reduce them to the earliest or latest.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class Venue {
    /**
     * Returned by getLatitude and getLongitude when the location or that coordinate is missing,
     * since a primitive double cannot be null.
     */
    public static double NO_LAT_LNG = Double.MAX_VALUE;
    public static int NO_DIST = Integer.MAX_VALUE;
    /**
     * Returned by both hours methods when nothing matches, and by parseMin on any unparseable
     * time.
     */
    public static int NO_TIME = Integer.MAX_VALUE;

    private String id;
    private String name;
    private VenueContact contact;
    private VenueLocation location;
    private List<VenueHours> hours;

    Venue() {

    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPhone() {
        return contact==null ? null : contact.phone;
    }

    @Nullable
    public String getFormattedPhone() {
        return contact==null ? null : contact.formattedPhone;
    }

    public double getLatitude() {
        if (location==null || location.lat==null) {
            return NO_LAT_LNG;
        } else {
            return location.lat;
        }
    }

    public double getLongitude() {
        if (location==null || location.lng==null) {
            return NO_LAT_LNG;
        } else {
            return location.lng;
        }
    }

    public int getDistance() {
        if (location==null || location.distance==null) {
            return NO_DIST;
        } else {
            return location.distance;
        }
    }

    /**
     * Trims up to maxLines address lines, skips null or blank ones and joins the rest with
     * separator: [" 1 Main St ", "", "Town"] with maxLines 3 and ", " gives "1 Main St, Town".
     * Returns null if there is no location, no lines, or nothing survives, as when maxLines is
     * zero or negative.
     */
    @Nullable
    public String getSingleLineAddress(int maxLines, @NonNull String separator) {
        if (location==null) {
            return null;
        } else if (location.formattedAddress==null || location.formattedAddress.isEmpty()) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<Math.min(location.formattedAddress.size(), maxLines); ++i) {
                String next = location.formattedAddress.get(i);
                if (next != null) {
                    String normalized = next.trim();
                    if (!normalized.isEmpty()) {
                        if (sb.length()!=0) {
                            sb.append(separator);
                        }
                        sb.append(normalized);
                    }
                }
            }
            if (sb.length()==0) {
                return null;
            } else {
                return sb.toString();
            }
        }
    }

    /**
     * Smallest parsed start minute across hours entries whose days contain yahooDay. 2000 starts
     * above any real minute and is turned back into NO_TIME when no start lowered it.
     */
    @SuppressWarnings("unused")
    public int getMinuteOpen(int yahooDay) {
        int min = NO_TIME;
        if (hours==null || hours.isEmpty()) {
            return NO_TIME;
        } else {
            min = 2000;
            for (VenueHours hour : hours) {
                if (hour.days!=null && hour.days.contains(yahooDay) && hour.open!=null && !hour.open.isEmpty()) {
                    for (VenueOpen open : hour.open) {
                        if (open.start!=null) {
                            int thisMin = parseMin(open.start);
                            if (thisMin!=NO_TIME && thisMin<min) {
                                min = thisMin;
                            }
                        }
                    }
                }
            }
            if (min==2000) {
                min = NO_TIME;
            }
        }
        return min;
    }

    /**
     * Same scan over end times keeping the largest; -2000 starts below any real minute and becomes
     * NO_TIME if untouched.
     */
    @SuppressWarnings("unused")
    public int getMinuteClosed(int yahooDay) {
        int max = NO_TIME;
        if (hours==null || hours.isEmpty()) {
            return NO_TIME;
        } else {
            max = -2000;
            for (VenueHours hour : hours) {
                if (hour.days!=null && hour.days.contains(yahooDay) && hour.open!=null && !hour.open.isEmpty()) {
                    for (VenueOpen open : hour.open) {
                        if (open.end!=null) {
                            int thisMax = parseMin(open.end);
                            if (thisMax!=NO_TIME && thisMax>max) {
                                max = thisMax;
                            }
                        }
                    }
                }
            }
            if (max==-2000) {
                max = NO_TIME;
            }
        }
        return max;
    }

    /**
     * Drops every non-digit, then reads two digits of hours and two of minutes: "09:30" becomes
     * "0930", giving 9*60+30 = 570. Fewer than four digits makes substring throw, which returns
     * NO_TIME like a parse failure.
     */
    private static int parseMin(@NonNull String time) {
        try {
            time = time.replaceAll("[^\\d]", "");
            int hour = Integer.parseInt(time.substring(0,2)) * 60;
            hour+= Integer.parseInt(time.substring(2,4));

            return hour;
        } catch (Exception ex) {
            return NO_TIME;
        }
    }

    public static class VenueContact {
        String phone;
        String formattedPhone;

        VenueContact() {

        }
    }

    public static class VenueHours {
        List<Integer> days;
        List<VenueOpen> open;

        VenueHours() {

        }
    }

    public static class VenueLocation {
        Double lat;
        Double lng;
        Integer distance;
        List<String> formattedAddress;

        VenueLocation() {

        }
    }

    public static class VenueOpen {
        String start;
        String end;

        VenueOpen() {

        }
    }

    static class VenuesWrapper {
        List<Venue> venues;
    }
}
