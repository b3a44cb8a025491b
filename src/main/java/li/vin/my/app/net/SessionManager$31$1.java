/*
 * Unwraps a DeviceWrapper into its Device after stamping the Device with the time held in
 * timeRequested. That value is written by SessionManager$31$2, so it must be set before this runs.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Func1;

class SessionManager$31$1 implements Func1<DeviceWrapper, Device> {
        final UpdateDeviceFunc parent;

        final AtomicLong timeRequested;

        SessionManager$31$1(UpdateDeviceFunc parent, AtomicLong timeRequested) {
            super();
            this.parent = parent;
            this.timeRequested = timeRequested;
        }

        @Override
        public Device call(DeviceWrapper dw) {
            dw.getDevice().timeRequested = timeRequested.get();
            return dw.getDevice();
        }
    }
