/*
 * Filter that passes a Boolean item on only when the item itself is true.
 */
package li.vin.my.app.presenter;

import rx.functions.Func1;

/*package*/ class AntiTheftPresenter$12 implements Func1<Boolean, Boolean> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$12(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(Boolean value) {
        return value;
    }
}
