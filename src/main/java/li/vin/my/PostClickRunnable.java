/*
 * Runnable posted by addChoice that clicks the first chooser row through its own listener, which
 * gives the chooser a default pick once the UI thread runs it.
 */
package li.vin.my;

import android.view.View;

class PostClickRunnable implements Runnable {
    final DeviceChooserView chooser;
    final View item;

    PostClickRunnable(DeviceChooserView chooser, View item) {
        this.chooser = chooser;
        this.item = item;
    }

    @Override
    public void run() {
        item.callOnClick();
    }
}
