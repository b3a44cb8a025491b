/*
 * Deprecated unchecked exception for a disabled Bluetooth adapter, carrying only a message.
 */
package li.vin.my.deviceservice;

@Deprecated
public class BluetoothDisabledException extends BluetoothException
{
    public BluetoothDisabledException(final String message)
    {
        super(message);
    }
}
