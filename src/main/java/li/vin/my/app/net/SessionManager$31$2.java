/*
 * Stores the current wall-clock time in milliseconds in the shared timeRequested, which
 * SessionManager$31$1 later copies onto the returned Device. Each call replaces the earlier value.
 */
package li.vin.my.app.net;

import java.util.concurrent.atomic.AtomicLong;

import rx.functions.Action0;

class SessionManager$31$2 implements Action0 {
        final UpdateDeviceFunc parent;

        final AtomicLong timeRequested;

        SessionManager$31$2(UpdateDeviceFunc parent, AtomicLong timeRequested) {
            super();
            this.parent = parent;
            this.timeRequested = timeRequested;
        }

        @Override
        public void call() {
            timeRequested.set(System.currentTimeMillis());
        }
    }
