package li.vin.net;

/**
 * Unit of a distance sent to the platform API.
 */
public enum DistanceUnit {
    /**
     * ordinal() follows this order. New constants go at the end to keep existing ordinals.
     */
    MILES,
    KILOMETERS
}
