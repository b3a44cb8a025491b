/*
 * Opens a GATT connection to a found device on the shared single-threaded executor and hands the
 * resulting BluetoothGatt to a GetGattCallback on that executor thread. Since the executor runs
 * one task at a time, a connect queued after a scan stop runs only once the stop has finished.
 */
package li.vin.my.deviceservice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import li.vin.my.deviceservice.VinliLeScanner.GetGattCallback;
import li.vin.my.deviceservice.VinliLeScanner.VinliDevice;

/**
 * Connect to the device on a background thread.
 */
class ConnectGattTask implements Runnable {
    final VinliDevice vinliDevice;
    final GetGattCallback getGattCallback;
    final Context context;
    final boolean autoConnect;
    final BluetoothGattCallback gattCallback;

    ConnectGattTask(VinliDevice vinliDevice, GetGattCallback getGattCallback, Context context, boolean autoConnect, BluetoothGattCallback gattCallback) {
        this.vinliDevice = vinliDevice;
        this.getGattCallback = getGattCallback;
        this.context = context;
        this.autoConnect = autoConnect;
        this.gattCallback = gattCallback;
    }

    @Override
    public void run() {
        // Pauses 100 ms before connecting; an interrupt only cuts the pause short.
        try { Thread.sleep(100); } catch (InterruptedException e) {}
        BluetoothGatt gatt = vinliDevice.device.connectGatt(context, autoConnect, gattCallback);
        getGattCallback.getGatt(gatt);
        // The trailing pause holds the executor for another 100 ms, delaying whatever task is
        // queued next.
        try { Thread.sleep(100); } catch (InterruptedException e) {}
    }
}
