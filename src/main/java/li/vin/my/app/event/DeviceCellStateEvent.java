/*
 * Cell state event holding two final flags, on and unknown, together with a signal strength and a
 * type string that can be null. The one-argument-shorter constructor sets unknown to false.
 */
package li.vin.my.app.event;

@SuppressWarnings("WeakerAccess")
public final class DeviceCellStateEvent {

    public final boolean unknown;
    public final boolean on;
    /**
     * Unlike the two flags, strength and type are not final, so a holder can reassign them on the
     * same instance.
     */
    public int strength;
    public String type;

    public DeviceCellStateEvent(boolean on, int strength, String type) {
        this(false, on, strength, type);
    }

    public DeviceCellStateEvent(boolean unknown, boolean on, int strength, String type) {
        this.unknown = unknown;
        this.on = on;
        this.strength = strength;
        this.type = type;
    }

    /**
     * Each mutate method copies all four values into a new event with only the named one replaced,
     * for example mutateStrength(3) keeps on, unknown and type.
     */
    public DeviceCellStateEvent mutateUnknown(boolean unknown) {
        return new DeviceCellStateEvent(unknown, on, strength, type);
    }
    public DeviceCellStateEvent mutateOn(boolean on) {
        return new DeviceCellStateEvent(unknown, on, strength, type);
    }
    public DeviceCellStateEvent mutateStrength(int strength) {
        return new DeviceCellStateEvent(unknown, on, strength, type);
    }
    public DeviceCellStateEvent mutateType(String type) {
        return new DeviceCellStateEvent(unknown, on, strength, type);
    }
}
