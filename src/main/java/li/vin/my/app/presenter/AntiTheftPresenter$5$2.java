/*
 * Packs location, address and status into one Object array in that order. AntiTheftPresenter$3
 * reads them back at indexes 0, 1 and 2, so the order must not change.
 */
package li.vin.my.app.presenter;

import android.location.Address;

import li.vin.my.app.net.SecurityStatus;
import li.vin.net.Location;

import rx.functions.Func3;

/*package*/ class AntiTheftPresenter$5$2 implements Func3<Location, Address, SecurityStatus, Object[]> {
    final AntiTheftPresenter$5 outer;

    /*package*/ AntiTheftPresenter$5$2(AntiTheftPresenter$5 outer) {
        this.outer = outer;
    }

    @Override
    public Object[] call(Location location, Address address, SecurityStatus status) {
        return new Object[]{location, address, status};
    }
}
