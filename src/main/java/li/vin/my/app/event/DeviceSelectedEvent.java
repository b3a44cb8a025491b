/*
 * Immutable event that carries one Device, marked non-null and set in the constructor.
 */
package li.vin.my.app.event;

import android.support.annotation.NonNull;

import li.vin.my.app.net.Device;

@SuppressWarnings("WeakerAccess")
public final class DeviceSelectedEvent {

    @NonNull
    public final Device device;

    public DeviceSelectedEvent(@NonNull Device device) {
        this.device = device;
    }
}
