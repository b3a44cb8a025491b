/*
 * Filter that keeps a LocAdapter only when it is non-null and at least one of its two update flags
 * is set, so adapters with nothing to redraw are dropped.
 */
package li.vin.my.app.presenter;

import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$17 implements Func1<AntiTheftPresenter$LocAdapter, Boolean> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$17(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(AntiTheftPresenter$LocAdapter adapter) {
        return adapter != null && (adapter.shouldUpdateMyLoc || adapter.shouldUpdateDeviceLoc);
    }
}
