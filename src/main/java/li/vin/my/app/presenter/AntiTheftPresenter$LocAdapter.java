/*
 * Value that pairs the phone's own location with a vehicle location, plus two flags telling the
 * map which of them to redraw. The package-visible constructors fill one side only. The private
 * copy constructors replace one location and keep the other location and both flags.
 */
package li.vin.my.app.presenter;

import android.location.Location;

/*package*/ class AntiTheftPresenter$LocAdapter {
    final Location myLoc;
    final li.vin.net.Location deviceLoc;
    /**
     * The flags are volatile, so a write made on one thread is seen by reads on another; they
     * start false, and nothing in this class sets them.
     */
    volatile boolean shouldUpdateDeviceLoc;
    volatile boolean shouldUpdateMyLoc;

    AntiTheftPresenter$LocAdapter(Location myLoc) {
        this.myLoc = myLoc;
        this.deviceLoc = null;
    }

    AntiTheftPresenter$LocAdapter(li.vin.net.Location deviceLoc) {
        this.myLoc = null;
        this.deviceLoc = deviceLoc;
    }

    private AntiTheftPresenter$LocAdapter(Location myLoc, li.vin.net.Location deviceLoc) {
        this.myLoc = myLoc;
        this.deviceLoc = deviceLoc;
    }

    private AntiTheftPresenter$LocAdapter(AntiTheftPresenter$LocAdapter adapter, Location myLoc) {
        this.myLoc = myLoc;
        this.deviceLoc = adapter.deviceLoc;
        this.shouldUpdateMyLoc = adapter.shouldUpdateMyLoc;
        this.shouldUpdateDeviceLoc = adapter.shouldUpdateDeviceLoc;
    }

    private AntiTheftPresenter$LocAdapter(AntiTheftPresenter$LocAdapter adapter, li.vin.net.Location deviceLoc) {
        this.myLoc = adapter.myLoc;
        this.deviceLoc = deviceLoc;
        this.shouldUpdateMyLoc = adapter.shouldUpdateMyLoc;
        this.shouldUpdateDeviceLoc = adapter.shouldUpdateDeviceLoc;
    }
}
