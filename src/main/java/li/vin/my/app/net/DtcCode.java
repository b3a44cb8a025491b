/*
 * Read-only record of one code reported for a device and vehicle, with its number, description,
 * and start and stop times kept as strings. Only this package can construct it, and any getter may
 * return null. DtcCodesWrapper carries a list of these records.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

import java.util.List;

public class DtcCode {

    private String id;
    private String deviceId;
    private String vehicleId;
    private String number;
    private String description;
    private String start;
    private String stop;

    DtcCode() {
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getDeviceId() {
        return deviceId;
    }

    @Nullable
    public String getVehicleId() {
        return vehicleId;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getStart() {
        return start;
    }

    @Nullable
    public String getStop() {
        return stop;
    }

    static class DtcCodesWrapper {

        List<DtcCode> codes;

    }

}
