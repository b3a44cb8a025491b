/*
 * Broadcast receiver whose onReceive ignores every intent it receives.
 */
package li.vin.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothDiscoveryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
