/*
 * Runs on the main handler with the outcome of startLeScan: a failure clears the scan flag and
 * delivers whatever results are already available, while a success schedules the end of the scan
 * after scanPeriod.
 */
package li.vin.my.deviceservice;

import li.vin.my.Log;

/**
* Handles the result of starting a scan on the main thread.
*/
class StartScanResultTask implements Runnable {
    final StartScanTask startTask;
    final boolean succeeded;

    StartScanResultTask(StartScanTask startScanTask, boolean b) {
        startTask = startScanTask;
        succeeded = b;
    }

    @Override
    public void run() {
        if (!succeeded) {
            Log.e(VinliLeScanner.TAG, "startLeScan returned false.");
            startTask.scanner.unflagScanAndDeliverResults();
        }
        else {
            Log.d(VinliLeScanner.TAG, "starting LE scan...");

            new FinishScanRunnable(startTask.scanner).blastoff();
        }
    }
}
