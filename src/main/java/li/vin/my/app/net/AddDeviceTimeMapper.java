/*
 * Unwraps the created device, sets its timeRequested to the value AddDeviceStartTimer stored at
 * subscribe time, and returns the device object taken from the wrapper.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Func1;

class AddDeviceTimeMapper implements Func1<DeviceWrapper, Device> {
    final AddDeviceFunc addDeviceFunc;
    final AtomicLong timeRequested;

    AddDeviceTimeMapper(final AddDeviceFunc addDeviceFunc, final AtomicLong timeRequested) {
        this.addDeviceFunc = addDeviceFunc;
        this.timeRequested = timeRequested;
    }

    @Override
    public Device call(DeviceWrapper deviceWrapper) {
        deviceWrapper.getDevice().timeRequested = timeRequested.get();
        return deviceWrapper.getDevice();
    }
}
