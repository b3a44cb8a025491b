/*
 * Calls startLeScan on the executor thread, counting any thrown exception as a failed start, then
 * posts the outcome to the main handler as a StartScanResultTask.
 */
package li.vin.my.deviceservice;

import li.vin.my.Log;

/**
* Background task for beginning a scan.
*/
class StartScanTask implements Runnable {
    final VinliLeScanner scanner;

    StartScanTask(VinliLeScanner vinliLeScanner) {
        scanner = vinliLeScanner;
    }

    @Override
    public void run() {
        boolean succeeded;
        try {
            succeeded = scanner.adapter.startLeScan(scanner.scanCb);
        } catch (Exception e) {
            Log.e(VinliLeScanner.TAG, "startLeScan error", e);
            succeeded = false;
        }

        scanner.handler.post(new StartScanResultTask(this, succeeded));
    }
}
