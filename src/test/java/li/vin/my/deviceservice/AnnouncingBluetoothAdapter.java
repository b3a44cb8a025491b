package li.vin.my.deviceservice;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * Robolectric's Bluetooth adapter, announcing each change between off and on with
 * ACTION_STATE_CHANGED as the platform does; Robolectric's own only sets the state, and BtCycler
 * waits on the broadcast. The adapter starts in no state (0), which the platform never has: the
 * first state set announces nothing. Registered in robolectric.properties.
 */
@Implements(BluetoothAdapter.class)
public class AnnouncingBluetoothAdapter extends ShadowBluetoothAdapter {

    @Implementation
    @Override
    protected boolean enable() {
        return announce(BluetoothAdapter.STATE_ON);
    }

    @Implementation
    @Override
    protected boolean disable() {
        return announce(BluetoothAdapter.STATE_OFF);
    }

    private boolean announce(int state) {
        final int previous = getState();
        setState(state);
        // Setting the state it already has announces nothing, so enabling an adapter that is
        // already on sends no broadcast.
        if (previous != 0 && previous != state) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous)
                    .putExtra(BluetoothAdapter.EXTRA_STATE, state));
        }
        // The request always counts as taken, even when the adapter was already in that state.
        return true;
    }
}
