/*
 * Immutable event that carries a non-null Device and an autoSelect flag.
 */
package li.vin.my.app.event;

import android.support.annotation.NonNull;

import li.vin.my.app.net.Device;

@SuppressWarnings("WeakerAccess")
public final class DeviceUpdatedEvent {
    @NonNull
    public final Device device;
    public final boolean autoSelect;

    /**
     * The one-argument form sets autoSelect to false, so the flag is true only when a caller asks
     * for it.
     */
    public DeviceUpdatedEvent(@NonNull Device device) {
        this(device, false);
    }
    public DeviceUpdatedEvent(@NonNull Device device, boolean autoSelect)  {
        this.device = device;
        this.autoSelect = autoSelect;
    }

}
