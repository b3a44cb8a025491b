/*
 * Maps any Throwable to a null LocAdapter and discards the error itself, so code that consumes the
 * result must allow for null.
 */
package li.vin.my.app.presenter;

import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$15 implements Func1<Throwable, AntiTheftPresenter$LocAdapter> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$15(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public AntiTheftPresenter$LocAdapter call(Throwable e) {
        return null;
    }
}
