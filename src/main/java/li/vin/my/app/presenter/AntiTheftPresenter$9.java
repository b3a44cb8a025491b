/*
 * Combiner that returns the first Boolean unchanged and ignores the second, Void value, which acts
 * only as a signal.
 */
package li.vin.my.app.presenter;

import rx.functions.Func2;

/*package*/ class AntiTheftPresenter$9 implements Func2<Boolean, Void, Boolean> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$9(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(Boolean value, Void ignored) {
        return value;
    }
}
