/*
 * Runs on the main handler after the stop attempt and ends the scan, delivering its results
 * whether or not stopping succeeded.
 */
package li.vin.my.deviceservice;

/**
 * Runnable for clearing the scan flag.
 */
class StopScanResultTask implements Runnable {
    final StopScanTask stopTask;

    StopScanResultTask(StopScanTask stopScanTask) {
        stopTask = stopScanTask;
    }

    @Override
    public void run() {
        stopTask.runnable.scanner.unflagScanAndDeliverResults();
    }
}
