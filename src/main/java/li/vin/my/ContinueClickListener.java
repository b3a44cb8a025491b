/*
 * Click handler for the continue button that forwards to DeviceChooserView.continueClicked, which
 * completes the chooser's subject; the debouncing base class drops rapid repeat clicks.
 */
package li.vin.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContinueClickListener extends DebouncingOnClickListener {
    final DeviceChooserView$$ViewBinder binder;
    final DeviceChooserView target;

    ContinueClickListener(DeviceChooserView$$ViewBinder binder, DeviceChooserView target) {
        this.binder = binder;
        this.target = target;
    }

    @Override public void doClick(View view) {
        target.continueClicked();
    }
}
