/*
 * Subscriber that loads whether theft alerts are enabled: each value sets the switch's checked
 * state, and completion or an error enables the switch again.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.app.view.AntiTheftView;

import rx.Subscriber;

/*package*/ class AntiTheftPresenter$6 extends Subscriber<Boolean> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$6(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // The switch is enabled on both terminal events, so a failed lookup still leaves it
        // usable.
        if (presenter.hasView()) {
            ((AntiTheftView) presenter.getView()).getAntiTheftSwitch().setEnabled(true);
        }
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TESTO", "isTheftAlertEnabled err", e);
        if (presenter.hasView()) {
            ((AntiTheftView) presenter.getView()).getAntiTheftSwitch().setEnabled(true);
        }
        unsubscribe();
    }

    @Override
    public void onNext(Boolean enabled) {
        Log.e("TESTO", "isTheftAlertEnabled " + enabled);
        // The view is updated only while one is attached; a value that arrives after detach is
        // logged and dropped.
        if (presenter.hasView()) {
            ((AntiTheftView) presenter.getView()).getAntiTheftSwitch().setChecked(enabled.booleanValue());
        }
    }
}
