/*
 * Runs on each device list the request produces and, when autoSelect is set, updates the manager's
 * selected device.
 */
package li.vin.my.app.net;

import java.util.List;

import rx.functions.Action1;

class SessionManager$9$1 implements Action1<DevicesWrapper> {
    final SessionManager$9 parent;

    SessionManager$9$1(SessionManager$9 parent) {
        this.parent = parent;
    }

    // Keeps the previously selected device if it is still listed, else falls back to the first one.
    @Override
    public void call(DevicesWrapper devicesWrapper) {
        // With autoSelect false, nothing is selected or cleared.
        if (this.parent.autoSelect) {
            String prevDeviceId = this.parent.manager.currentDeviceId();
            List<Device> devices = devicesWrapper.getDevices();
            // A null list is an error, not an empty list.
            if (devices == null) {
                throw new RuntimeException("null devices!");
            }
            boolean found = false;
            for (Device device : devices) {
                // Entries with a null id are skipped, and equals never matches a null previous id,
                // so a missing previous selection always falls through.
                if (device.getId() != null && device.getId().equals(prevDeviceId)) {
                    this.parent.manager.selectDevice(device);
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Example: with a previous id of b and devices [a, c], no entry matches, so a is
                // selected. With an empty list, or with a first device whose id is null, the
                // selection is cleared.
                if (devices.isEmpty() || devices.get(0).getId() == null) {
                    this.parent.manager.clearDevice();
                } else {
                    this.parent.manager.selectDevice(devices.get(0));
                }
            }
        }
    }
}
