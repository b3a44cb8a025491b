/*
 * Immutable pair of flags: on holds the state, and unknown marks that state as not yet known; the
 * one-argument constructor sets unknown to false.
 */
package li.vin.my.app.event;

@SuppressWarnings("WeakerAccess")
public final class DeviceBLEStateEvent {

    public final boolean unknown;
    public final boolean on;

    public DeviceBLEStateEvent(boolean on) {
        this(false, on);
    }
    public DeviceBLEStateEvent(boolean unknown, boolean on) {
        this.unknown = unknown;
        this.on = on;
    }

    /**
     * Each mutate method returns a new event with one flag replaced and leaves this instance
     * unchanged.
     */
    public DeviceBLEStateEvent mutateUnknown(boolean unknown) {
        return new DeviceBLEStateEvent(unknown, on);
    }
    public DeviceBLEStateEvent mutateOn(boolean on) {
        return new DeviceBLEStateEvent(unknown, on);
    }
}
