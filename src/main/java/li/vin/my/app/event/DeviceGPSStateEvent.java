/*
 * Immutable pair of flags: on holds the state, and unknown marks that state as not yet known; the
 * one-argument constructor sets unknown to false.
 */
package li.vin.my.app.event;

@SuppressWarnings("WeakerAccess")
public final class DeviceGPSStateEvent {

    public final boolean unknown;
    public final boolean on;

    public DeviceGPSStateEvent(boolean on) {
        this(false, on);
    }
    public DeviceGPSStateEvent(boolean unknown, boolean on) {
        this.unknown = unknown;
        this.on = on;
    }

    /**
     * Each mutate method builds a new event with one flag replaced and leaves this instance as it
     * was.
     */
    public DeviceGPSStateEvent mutateUnknown(boolean unknown) {
        return new DeviceGPSStateEvent(unknown, on);
    }
    public DeviceGPSStateEvent mutateOn(boolean on) {
        return new DeviceGPSStateEvent(unknown, on);
    }
}
