/*
 * Wraps a page of devices. unwrapPage returns the list, or a new empty one when none was sent,
 * after clearing expired trial plans on each non-null device. setTimeRequested gives every
 * non-null device the same timestamp.
 */
package li.vin.my.app.net;

import java.util.ArrayList;
import java.util.List;

class DevicesWrapper implements RequestTimeables$RequestTimeable, Wrappers.PageWrapper<Device> {

    private List<Device> devices;

    List<Device> getDevices() {
        return devices;
    }

    public DevicesWrapper() {
    }

    @Override
    public List<Device> unwrapPage() {
        // Returns the wrapped list itself when present, so null entries stay in it and changes
        // reach the wrapper.
        final List<Device> toReturn = getDevices() != null
                ? getDevices()
                : new ArrayList<Device>();

        for (final Device device : toReturn) {
            if (device != null) {
                device.nullOutDataPlanIfExpiredTrialStillCurrent();
            }
        }

        return toReturn;
    }

    @Override
    public void setTimeRequested(long when) {
        if (devices != null) {
            for (final Device device : devices) {
                if (device != null) {
                    device.timeRequested = when;
                }
            }
        }
    }

}
