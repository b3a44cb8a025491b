/*
 * Runs on the main handler and tells each callback in a snapshot set that one device was newly
 * seen during the current scan.
 */
package li.vin.my.deviceservice;

import java.util.Set;

import li.vin.my.deviceservice.VinliLeScanner.VinliDevice;
import li.vin.my.deviceservice.VinliLeScanner.VinliLeScanCallback;

/**
* Delivers a found device to callbacks.
*/
class DeliverDeviceTask implements Runnable {
    final VinliLeScanner scanner;
    /**
     * A copy taken when the task was built, so later register or unregister calls don't change who
     * is told; raw entries are cast to VinliLeScanCallback.
     */
    final Set callbacks;
    final VinliDevice vinliDevice;

    DeliverDeviceTask(VinliLeScanner vinliLeScanner, Set extant, VinliDevice device) {
        scanner = vinliLeScanner;
        callbacks = extant;
        vinliDevice = device;
    }

    @Override
    public void run() {
        for (Object o : callbacks) {
            ((VinliLeScanCallback) o).deviceFound(vinliDevice);
        }
    }
}
