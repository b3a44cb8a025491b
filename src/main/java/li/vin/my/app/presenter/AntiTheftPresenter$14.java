package li.vin.my.app.presenter;

import li.vin.net.Location;

import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$14 implements Func1<Location, AntiTheftPresenter$LocAdapter> {
    final AntiTheftPresenter presenter;
    private Location last;

    /*package*/ AntiTheftPresenter$14(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Wraps the device's position from the one-second poll; the camera follows it only when it
     * moved, so the user can look around the map between moves.
     */
    @Override
    public AntiTheftPresenter$LocAdapter call(Location deviceLoc) {
        AntiTheftPresenter$LocAdapter adapter = new AntiTheftPresenter$LocAdapter(deviceLoc);
        // The first position always moves the camera. Later ones move it only when latitude or
        // longitude differs exactly from the previous one, which is replaced each time.
        adapter.shouldUpdateDeviceLoc = last == null
                || last.coordinate().lat() != deviceLoc.coordinate().lat()
                || last.coordinate().lon() != deviceLoc.coordinate().lon();
        last = deviceLoc;
        return adapter;
    }
}
