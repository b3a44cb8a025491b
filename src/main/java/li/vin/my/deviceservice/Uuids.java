package li.vin.my.deviceservice;

import java.util.UUID;

/**
 * GATT uuids of the device.
 *
 * The device's own service and characteristic uuids appear nowhere in this code, so SERVICE,
 * CHIP_ID and CONNECTION_STATUS are placeholders picked for it (one made-up base, numbered in
 * its second group); put the device's real values here, and only here, to talk to real
 * hardware. The notification descriptor is the standard Bluetooth Client Characteristic
 * Configuration descriptor (0x2902).
 */
public final class Uuids {

    /** The device's primary service, also advertised by it. Placeholder. */
    public static final UUID SERVICE = UUID.fromString("1433cdfb-0001-4d95-9786-48aee46af20b");

    /** The device's chip id, as plain text. Placeholder. */
    public static final UUID CHIP_ID = UUID.fromString("1433cdfb-0002-4d95-9786-48aee46af20b");

    /**
     * Whether the device's cellular connection is up, as plain text "1" or "0"; notifies.
     * Placeholder.
     */
    public static final UUID CONNECTION_STATUS = UUID.fromString("1433cdfb-0003-4d95-9786-48aee46af20b");

    /** Client Characteristic Configuration descriptor, written to turn notifications on. */
    public static final UUID CHARACTERISTIC_UPDATE_NOTIFICATION_DESCRIPTOR_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Holds constants only. UUID.fromString parses each uuid when the class loads, so a malformed
     * string throws there and every use of Uuids fails.
     */
    private Uuids() {
    }
}
