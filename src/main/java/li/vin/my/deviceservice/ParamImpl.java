package li.vin.my.deviceservice;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * How a parameter is read from the device: the characteristic that holds it, whether it is read
 * once and/or followed through notifications, how the characteristic's bytes become a parsed
 * value P, and how that becomes the T delivered to the client.
 *
 * @param <T> type delivered to the client.
 * @param <P> type parsed from the characteristic.
 */
public abstract class ParamImpl<T, P> implements Param<T> {

    /** The characteristic on Uuids.SERVICE that holds the value. */
    public final UUID uuid;
    /** Read the characteristic when asked. */
    public final boolean shouldRead;
    /** Turn notifications on and deliver each changed value. */
    public final boolean hasNotifications;
    /**
     * The VinliConn.CALLBACK_* type whose callback carries T, so a read op of this parameter
     * gets the matching callback.
     */
    public final int callbackType;

    /**
     * Package-private, so parameters can be defined only inside li.vin.my.deviceservice.
     */
    ParamImpl(UUID uuid, boolean shouldRead, boolean hasNotifications, int callbackType) {
        this.uuid = uuid;
        this.shouldRead = shouldRead;
        this.hasNotifications = hasNotifications;
        // callbackType must be the callback that carries T. DeviceConnection.Relay casts without a
        // check, so a mismatch surfaces only where the subscriber uses the value. For example,
        // CONNECTION_STATUS pairs Boolean with CALLBACK_BOOL.
        this.callbackType = callbackType;
    }

    /** Parses the characteristic's current value. */
    public abstract P parseCharacteristic(BluetoothGattCharacteristic characteristic);

    /** Whether a parsed value belongs to this parameter; values that do not are skipped. */
    public abstract boolean matches(P val);

    /** Turns a parsed value into what the client gets; null when it cannot. */
    public abstract T parseVal(P val);
}
