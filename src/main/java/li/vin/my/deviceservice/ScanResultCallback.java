/*
 * Receives raw LE scan results from the adapter and turns those carrying a recognised chip id into
 * VinliDevice entries. While the scanner's flag is set, each device goes into the current scan's
 * set and is delivered to listeners the first time it is seen. Results that arrive after the flag
 * is cleared are kept in the shared allScanResults set, so the next completed scan can still
 * report them.
 */
package li.vin.my.deviceservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import li.vin.my.Log;
import li.vin.my.deviceservice.VinliLeScanner.VinliDevice;

/**
* Processes scanning callbacks from the OS.
*/
class ScanResultCallback implements BluetoothAdapter.LeScanCallback {
    final VinliLeScanner scanner;

    ScanResultCallback(VinliLeScanner vinliLeScanner) {
        scanner = vinliLeScanner;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (scanner.scanning.get() && device != null) {

            // Besides checking, this call records the chip id in ChipIdTracker when it finds one,
            // which is why the lookup just below is expected to succeed.
            if (VinliLeScanner.checkScanRecordForChipIds(scanRecord, device, scanner.context)) {
                Log.e(VinliLeScanner.TAG, "raw scan callback FOUND VINLI DEVICE from ibeacon");

                String foundChipId = ChipIdTracker.getChipIdForDevice(device, scanner.context);
                if (foundChipId == null) {
                    Log.e(VinliLeScanner.TAG, "null chip id after success scanrecord check should never happen!!!");
                }
                else {
                    Log.e(VinliLeScanner.TAG, "found chip id " + foundChipId);


                    VinliDevice foundDevice = new VinliDevice(device, foundChipId, scanner, rssi);


                    // VinliDevice equality goes by BluetoothDevice alone, so add is true only the
                    // first time a device appears in this scan; repeat sightings with a new rssi
                    // are dropped and not delivered again.
                    if (scanner.foundDevices.add(foundDevice)) {
                        scanner.deliverFoundDevice(foundDevice);
                    }
                }
            }
        }
        else {
            Log.e(VinliLeScanner.TAG, "BACKING OUT OF LE SCAN RESULT B/C " + (device == null ? "NULL" : "NONNULL"));

            // collect them anyhow

            if (device != null && VinliLeScanner.checkScanRecordForChipIds(scanRecord, device, scanner.context)) {

                String foundChipId = ChipIdTracker.getChipIdForDevice(device, scanner.context);
                if (foundChipId == null) {
                    Log.e(VinliLeScanner.TAG, "null chip id after success scanrecord check should never happen!!!");
                }
                else {
                    VinliDevice foundDevice = new VinliDevice(device, foundChipId, scanner, rssi);

                    // Removing first matters: add alone would keep the older entry, because
                    // equality ignores rssi and creation time, so this refreshes both and restarts
                    // the 15 s expiry.
                    VinliLeScanner.allScanResults.remove(foundDevice); // replace the older entry
                    VinliLeScanner.allScanResults.add(foundDevice);
                }
            }
        }
    }
}
