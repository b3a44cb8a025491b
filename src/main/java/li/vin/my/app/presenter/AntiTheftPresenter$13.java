package li.vin.my.app.presenter;

import android.location.Location;

import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$13 implements Func1<Location, AntiTheftPresenter$LocAdapter> {
    final AntiTheftPresenter presenter;
    private Location last;

    /*package*/ AntiTheftPresenter$13(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Wraps the phone's position; it is redrawn only when it moved, so a steady fix does not clear
     * the map each time.
     */
    @Override
    public AntiTheftPresenter$LocAdapter call(Location myLoc) {
        AntiTheftPresenter$LocAdapter adapter = new AntiTheftPresenter$LocAdapter(myLoc);
        // A null fix never triggers a redraw and keeps the previous one. Coordinates are compared
        // exactly, so any change counts.
        adapter.shouldUpdateMyLoc = myLoc != null && (last == null
                || last.getLatitude() != myLoc.getLatitude() || last.getLongitude() != myLoc.getLongitude());
        if (myLoc != null) {
            last = myLoc;
        }
        return adapter;
    }
}
