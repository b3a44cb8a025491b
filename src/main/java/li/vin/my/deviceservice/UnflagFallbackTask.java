/*
 * Posted when the executor refuses the stop task; it clears the scan flag and delivers results
 * without calling stopLeScan.
 */
package li.vin.my.deviceservice;

/**
* Unflags the scanning state on failure.
*/
class UnflagFallbackTask implements Runnable {
    final FinishScanRunnable runnable;

    UnflagFallbackTask(FinishScanRunnable finishScanRunnable) {
        runnable = finishScanRunnable;
    }

    @Override
    public void run() {
        runnable.scanner.unflagScanAndDeliverResults();
    }
}
