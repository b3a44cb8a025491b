/*
 * Stores the current time in milliseconds in the shared AtomicLong when the add-device request is
 * subscribed, so AddDeviceTimeMapper can copy it onto the device.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action0;

class AddDeviceStartTimer implements Action0 {
    final AddDeviceFunc addDeviceFunc;
    final AtomicLong timeRequested;

    AddDeviceStartTimer(final AddDeviceFunc addDeviceFunc, final AtomicLong timeRequested) {
        this.addDeviceFunc = addDeviceFunc;
        this.timeRequested = timeRequested;
    }

    @Override
    public void call() {
        timeRequested.set(System.currentTimeMillis());
    }
}
