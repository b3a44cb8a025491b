package li.vin.my.deviceservice;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A parameter the device keeps as plain ASCII text; every value belongs to it.
 */
public abstract class ParamPlain<T> extends ParamImpl<T, String> {

    /**
     * Every JVM supports US-ASCII, so this lookup does not fail at class load.
     */
    private static final Charset ASCII = Charset.forName("US-ASCII");

    ParamPlain(UUID uuid, boolean shouldRead, boolean hasNotifications, int callbackType) {
        super(uuid, shouldRead, hasNotifications, callbackType);
    }

    /**
     * The characteristic's cached value as text, without surrounding whitespace or NUL padding;
     * null when it holds no value.
     */
    public static String plainParse(BluetoothGattCharacteristic characteristic) {
        final byte[] value = characteristic.getValue();
        if (value == null) {
            return null;
        }
        // trim removes every char up to U+0020 at both ends, NUL included. So "1\0\0" gives "1",
        // and a value of only padding gives "".
        return new String(value, ASCII).trim();
    }

    @Override
    public String parseCharacteristic(BluetoothGattCharacteristic characteristic) {
        return plainParse(characteristic);
    }

    @Override
    public boolean matches(String val) {
        // Plain text needs no filtering, so every parsed value passes, null included.
        return true;
    }
}
