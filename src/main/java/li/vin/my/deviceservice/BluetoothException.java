/*
 * Deprecated unchecked base for Bluetooth errors, carrying only a message.
 */
package li.vin.my.deviceservice;

@Deprecated
public class BluetoothException extends RuntimeException
{
    public BluetoothException(final String message)
    {
        super(message);
    }
}
