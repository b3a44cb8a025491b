/*
 * Wraps a single-device response. unwrap returns the device after clearing an expired trial plan,
 * and setTimeRequested stamps it, doing nothing when the device is absent.
 */
package li.vin.my.app.net;

class DeviceWrapper implements RequestTimeables$RequestTimeable, Wrappers.Wrapper<Device> {

    private Device device;

    Device getDevice() {
        return device;
    }

    public DeviceWrapper() {
    }

    @Override
    public Device unwrap() {
        final Device toReturn = getDevice();

        // Mutates the contained device in place, so each unwrap rechecks expiry against the
        // current time.
        if (toReturn != null) {
            toReturn.nullOutDataPlanIfExpiredTrialStillCurrent();
        }

        return toReturn;
    }

    @Override
    public void setTimeRequested(long when) {
        if (device != null) {
            device.timeRequested = when;
        }
    }

}
