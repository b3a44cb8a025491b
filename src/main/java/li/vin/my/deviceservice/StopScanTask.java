/*
 * Calls stopLeScan on the executor thread; errors are only logged, so the follow-up
 * StopScanResultTask is still posted and the scan flag gets cleared.
 */
package li.vin.my.deviceservice;

import li.vin.my.Log;

/**
* Background task to stop a scan.
*/
class StopScanTask implements Runnable {
    final FinishScanRunnable runnable;

    StopScanTask(FinishScanRunnable finishScanRunnable) {
        runnable = finishScanRunnable;
    }

    @Override
    public void run() {
        try {
            runnable.scanner.adapter.stopLeScan(runnable.scanner.scanCb);
        } catch (Exception e) {
            Log.e(VinliLeScanner.TAG, "stopLeScan error: " + e);
        }

        runnable.scanner.handler.post(new StopScanResultTask(this));
    }
}
