/*
 * Holds an odometer reading, its date and its unit as Strings, with read-only getters that may
 * return null. OdometerWrapper carries one Odometer, and its unwrap method returns it as is.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

public class Odometer {
    String reading;
    String date;
    String unit;

    Odometer() {

    }

    @Nullable
    public String getReading() {
        return reading;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public String getUnit() {
        return unit;
    }

    static class OdometerWrapper implements Wrappers.Wrapper<Odometer> {

        Odometer odometer;

        @Override
        public Odometer unwrap() {
            return odometer;
        }

    }
}
