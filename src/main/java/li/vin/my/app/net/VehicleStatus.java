package li.vin.my.app.net;

import android.support.annotation.Nullable;

public class VehicleStatus {
    private String id;
    private String vin;

    private String make;
    private String model;
    private String year;
    private String trim;
    private String infoUpdateStatus;

    VehicleStatus() { }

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
     * Get the status of the info update for this vehicle.
     * @return the info update status, or null
     */
    @Nullable
    public String getInfoUpdateStatus() {
        return infoUpdateStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VehicleStatus that = (VehicleStatus) o;

        // Identity is the id alone. Two statuses with the same id are equal even when make, model
        // or infoUpdateStatus differ.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Holds a single status and returns it through unwrap; the value may be null if it was never
     * populated.
     */
    static class VehicleStatusWrapper implements Wrappers.Wrapper<VehicleStatus> {
        VehicleStatus vehicle;
        @Override
        public VehicleStatus unwrap() {
            return vehicle;
        }
    }
}
