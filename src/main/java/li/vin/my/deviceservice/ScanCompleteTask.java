/*
 * Runs on the main handler to hand the merged result set of a finished scan to each callback in a
 * snapshot; every callback receives the same Set instance.
 */
package li.vin.my.deviceservice;

import java.util.Set;

import li.vin.my.deviceservice.VinliLeScanner.VinliLeScanCallback;

/**
* Delivers device results to callbacks.
*/
class ScanCompleteTask implements Runnable {
    final VinliLeScanner scanner;
    final Set callbacks;
    final Set foundDevices;

    ScanCompleteTask(VinliLeScanner vinliLeScanner, Set extant, Set found) {
        scanner = vinliLeScanner;
        callbacks = extant;
        foundDevices = found;
    }

    @Override
    public void run() {
        for (Object o : callbacks) {
            ((VinliLeScanCallback) o).scanComplete(foundDevices);
        }
    }
}
