package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** An immutable representation of a vehicle. */
public class Vehicle {
    private String id;
    private String vin;

    String make;
    String model;
    String year;

    private String trim;

    Vehicle() { }

    /**
     * Get the id for this vehicle.
     * @return the id of this vehicle. null only when unpopulated.
     */
    @Nullable
    public String getId() {
        return id;
    }

    /**
     * Get the vin for this vehicle.
     * @return the vin of this vehicle. null only when unpopulated.
     */
    @Nullable
    public String getVin() {
        return vin;
    }

    /**
     * Get the make for this vehicle. May be null.
     * @return the make of this vehicle. null if unpopulated or not available.
     */
    @Nullable
    public String getMake() {
        return make;
    }

    /**
     * Get the model for this vehicle. May be null.
     * @return the model of this vehicle. null if unpopulated or not available.
     */
    @Nullable
    public String getModel() {
        return model;
    }

    /**
     * Get the year for this vehicle. May be null.
     * @return the year of this vehicle. null if unpopulated or not available.
     */
    @Nullable
    public String getYear() {
        return year;
    }

    /**
     * Get the trim for this vehicle. May be null.
     * @return the trim of this vehicle. null if unpopulated or not available.
     */
    @Nullable
    public String getTrim() {
        return trim;
    }

    /**
     * A display name built from the available year, make and model.
     * @return "Unknown Vehicle" when year, make and model are all null,
     * "&lt;Year&gt; Vehicle" when only the year is known,
     * otherwise the non-null fields joined by spaces.
     */
    @NonNull
    public String getUserFriendlyName() {
        final String y = getYear();
        final String k = getMake();
        final String m = getModel();
        String result;

        // Each branch below relies on the earlier ones, so reordering them changes results. For
        // example, year "2015" with a null make and model "Civic" reaches the k == null case and
        // yields "2015 Civic".
        if (y == null && k == null && m == null) {
            result = "Unknown Vehicle";
        } else if (y != null || k != null) {
            if (y == null && m == null) {
                result = k;
            } else if (k == null && m == null) {
                // A lone year is padded with the word so the name is not just a number, e.g. "2015
                // Vehicle".
                result = y + " " + "Vehicle";
            } else if (y == null) {
                result = k + " " + m;
            } else if (k == null) {
                result = y + " " + m;
            } else if (m == null) {
                result = y + " " + k;
            } else {
                result = y + " " + k + " " + m;
            }
        } else {
            result = m;
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vehicle vehicle = (Vehicle) o;

        // All six fields take part, unlike VehicleStatus, which compares only its id.
        if (id != null ? !id.equals(vehicle.id) : vehicle.id != null) return false;
        if (vin != null ? !vin.equals(vehicle.vin) : vehicle.vin != null) return false;
        if (make != null ? !make.equals(vehicle.make) : vehicle.make != null) return false;
        if (model != null ? !model.equals(vehicle.model) : vehicle.model != null) return false;
        if (year != null ? !year.equals(vehicle.year) : vehicle.year != null) return false;
        return trim != null ? trim.equals(vehicle.trim) : vehicle.trim == null;

    }

    @Override
    public int hashCode() {
        // Must cover the same fields as equals so equal vehicles share a hash code.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (vin != null ? vin.hashCode() : 0);
        result = 31 * result + (make != null ? make.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (year != null ? year.hashCode() : 0);
        result = 31 * result + (trim != null ? trim.hashCode() : 0);
        return result;
    }

    /**
     * Holds a single vehicle and returns it through unwrap; the vehicle may be null if it was
     * never populated.
     */
    static class VehicleWrapper implements Wrappers.Wrapper<Vehicle> {
        Vehicle vehicle;
        @Override
        public Vehicle unwrap() {
            return vehicle;
        }
    }
}
