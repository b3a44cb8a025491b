/*
 * Immutable event that pairs a non-null Device with a proxying flag.
 */
package li.vin.my.app.event;

import android.support.annotation.NonNull;

import li.vin.my.app.net.Device;

@SuppressWarnings("WeakerAccess")
public final class DeviceProxyingUpdatedEvent {
    @NonNull
    public final Device device;
    /**
     * Has package access, so only classes in li.vin.my.app.event can read it.
     */
    final boolean proxying;

    public DeviceProxyingUpdatedEvent(@NonNull Device device, boolean proxying) {
        this.device = device;
        this.proxying = proxying;
    }
}
