/*
 * Filter predicate that passes a vehicle location on only when it is not null, so null locations
 * are dropped from the stream.
 */
package li.vin.my.app.presenter;

import li.vin.net.Location;

import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$1 implements Func1<Location, Boolean> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$1(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(Location location) {
        return location != null;
    }
}
