/*
 * Posted by runScan when the executor refuses the start task, clearing the flag it just set and
 * delivering results.
 */
package li.vin.my.deviceservice;

/**
* Runnable for clearing the scan flag.
*/
class UnflagScanTask implements Runnable {
    final VinliLeScanner scanner;

    UnflagScanTask(VinliLeScanner vinliLeScanner) {
        scanner = vinliLeScanner;
    }

    @Override
    public void run() {
        scanner.unflagScanAndDeliverResults();
    }
}
