/*
 * Sends broadcasts announcing that a device was discovered, is nearby, connected or disconnected.
 * The discovered and nearby sends take their extras from the scanned VinliDevice, while the
 * connected and disconnected sends carry only the chip id under "li.vin.my.chip_id". Every send
 * catches any exception and only logs it at debug level, so callers never learn that a broadcast
 * failed.
 */
package li.vin.my.deviceservice;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import li.vin.my.Log;

public final class BroadcastUtil
{
    private static final String TAG = BroadcastUtil.class.getSimpleName();

    public static void broadcastDiscovered(@NonNull final Context ctx, @NonNull final VinliLeScanner.VinliDevice vinliDevice)
    {
        Intent i = new Intent();
        i.setAction("li.vin.my.action.DEVICE_DISCOVERED");
        try
        {
            // The extras are written inside the try, so an exception from addToIntentExtras is
            // swallowed as well, and then no broadcast goes out.
            vinliDevice.addToIntentExtras(i);
            ctx.sendBroadcast(i);
            // The log line comes after the send, so it appears only when sendBroadcast returned
            // normally.
            Log.d(TAG, "sending broadcast DEVICE_DISCOVERED for device " + vinliDevice);
        }
        catch (Exception e)
        {
            Log.d(TAG, "failed to send DEVICE_DISCOVERED broadcast: " + e);
        }
    }

    public static void broadcastNearby(@NonNull final Context ctx, @NonNull final VinliLeScanner.VinliDevice vinliDevice)
    {
        Intent i = new Intent();
        i.setAction("li.vin.my.action.DEVICE_NEARBY");
        try
        {
            vinliDevice.addToIntentExtras(i);
            ctx.sendBroadcast(i);
            Log.d(TAG, "sending broadcast DEVICE_NEARBY for device " + vinliDevice);
        }
        catch (Exception e)
        {
            Log.d(TAG, "failed to send DEVICE_NEARBY broadcast: " + e);
        }
    }

    public static void broadcastConnected(@NonNull final Context context, @NonNull final String chipId)
    {
        final Intent intent = new Intent();
        intent.setAction("li.vin.my.action.DEVICE_CONNECTED");
        intent.putExtra("li.vin.my.chip_id", chipId);
        try
        {
            context.sendBroadcast(intent);
            Log.d(TAG, "sending broadcast DEVICE_CONNECTED for chip id " + chipId);
        }
        catch (final Exception e)
        {
            Log.d(TAG, "failed to send DEVICE_CONNECTED broadcast: " + e);
        }
    }

    public static void broadcastDisconnected(@NonNull final Context context, @NonNull final String chipId)
    {
        final Intent intent = new Intent();
        intent.setAction("li.vin.my.action.DEVICE_DISCONNECTED");
        intent.putExtra("li.vin.my.chip_id", chipId);
        try
        {
            context.sendBroadcast(intent);
            Log.d(TAG, "sending broadcast DEVICE_DISCONNECTED for chip id " + chipId);
        }
        catch (final Exception e)
        {
            Log.d(TAG, "failed to send DEVICE_DISCONNECTED broadcast: " + e);
        }
    }

    /**
     * The private constructor keeps this static-only helper from being instantiated.
     */
    private BroadcastUtil()
    {
    }
}
