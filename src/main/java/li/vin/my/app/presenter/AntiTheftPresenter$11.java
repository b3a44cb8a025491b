/*
 * Subscriber that switches the anti-theft view into its alert mode on every Boolean it receives,
 * whatever that value is, and only logs completion and errors.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.app.view.AntiTheftView;
import li.vin.my.app.view.AntiTheftView$Mode;

import rx.Subscriber;

/*package*/ class AntiTheftPresenter$11 extends Subscriber<Boolean> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$11(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Log.e("TESTO", "alertListening onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TESTO", "alertListening err", e);
    }

    @Override
    public void onNext(Boolean alerted) {
        // The view may have been detached between emissions, so the mode is set only while a view
        // is attached.
        if (presenter.hasView()) {
            ((AntiTheftView) presenter.getView()).setMode(AntiTheftView$Mode.ENABLED_ALERT);
        }
    }
}
