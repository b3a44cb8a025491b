/*
 * Ends a scan once the configured period has passed. blastoff schedules it on the main handler.
 * run cancels any other pending finish, then has the adapter scan stopped on the executor, or
 * clears the scan flag directly if the executor refuses the task.
 */
package li.vin.my.deviceservice;

import android.os.SystemClock;

import li.vin.my.Log;

/**
* Finishes an in-progress scan.
*/
final class FinishScanRunnable implements Runnable {
    final VinliLeScanner scanner;


    FinishScanRunnable(VinliLeScanner leScanner) {
        scanner = leScanner;
    }

    public void blastoff() {
        // The token is the class object, shared by every instance, so run on any instance cancels
        // every pending finish; with a scanPeriod of 10000 it fires 10 s after the scan starts.
        scanner.handler.postAtTime(this, FinishScanRunnable.class, SystemClock.uptimeMillis() + scanner.scanPeriod);
    }

    @Override
    public void run() {
        if (scanner.scanning.get()) {
            Log.d(VinliLeScanner.TAG, "LE scan finished.");
        }

        scanner.handler.removeCallbacksAndMessages(FinishScanRunnable.class);

        try {
            // send off LE scan cleanup...
            VinliLeScanner.EXECUTOR.execute(new StopScanTask(FinishScanRunnable.this));
        } catch (Exception e) {
            scanner.handler.post(new UnflagFallbackTask(FinishScanRunnable.this));
        }
    }
}
