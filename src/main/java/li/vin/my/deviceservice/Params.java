package li.vin.my.deviceservice;

/**
 * The device's parameters that the app reads.
 */
public final class Params {

    /** The device's chip id, read once; the connection reads it to authenticate. */
    public static final Param<String> CHIP_ID =
            new ParamPlain<String>(Uuids.CHIP_ID, true, false, VinliConn.CALLBACK_STRING) {
                @Override
                public String parseVal(String val) {
                    // A null or blank read gives null rather than an empty chip id.
                    return val == null || val.isEmpty() ? null : val;
                }
            };

    /** Whether the device's cellular connection is up: read, then followed by notifications. */
    public static final Param<Boolean> CONNECTION_STATUS =
            new ParamPlain<Boolean>(Uuids.CONNECTION_STATUS, true, true, VinliConn.CALLBACK_BOOL) {
                @Override
                public Boolean parseVal(String val) {
                    // Only exactly "1" or "0" gives a flag. "01", "true" or an empty value gives
                    // null. Surrounding padding is already trimmed.
                    if ("1".equals(val)) {
                        return Boolean.TRUE;
                    }
                    if ("0".equals(val)) {
                        return Boolean.FALSE;
                    }
                    return null;
                }
            };

    /**
     * Holds constants only, so no instances.
     */
    private Params() {
    }
}
