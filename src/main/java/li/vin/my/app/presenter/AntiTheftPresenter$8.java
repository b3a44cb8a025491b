/*
 * Observer for a request that turns theft alerts on or off, where checked is the switch state the
 * user chose. On success the view moves into the mode that matches checked and the returned alert
 * flag. On failure the switch is flipped back, and both completion and error call the cleanup
 * action with true.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.app.view.AntiTheftView;
import li.vin.my.app.view.AntiTheftView$Mode;

import rx.Observer;
import rx.functions.Action1;

/*package*/ class AntiTheftPresenter$8 implements Observer<Boolean> {
    final AntiTheftPresenter presenter;
    final Action1 cleanup;
    final boolean checked;

    /*package*/ AntiTheftPresenter$8(AntiTheftPresenter presenter, Action1 cleanup, boolean checked) {
        this.presenter = presenter;
        this.cleanup = cleanup;
        this.checked = checked;
    }

    @Override
    public void onCompleted() {
        this.cleanup.call(Boolean.valueOf(true));
    }

    @Override
    public void onError(Throwable e) {
        Log.e("TESTO", "updateTheftAlert " + this.checked + " err", e);
        this.cleanup.call(Boolean.valueOf(true));
        // Setting the switch to !checked undoes the user's toggle once the request has failed.
        if (presenter.hasView()) {
            ((AntiTheftView) presenter.getView()).getAntiTheftSwitch().setChecked(!this.checked);
        }
    }

    @Override
    public void onNext(Boolean alerted) {
        Log.e("TESTO", "updateTheftAlert " + this.checked + " success");
        if (presenter.hasView()) {
            if (!this.checked) {
                // Turning alerts off also calls setAlerted with false for this device.
                AntiTheftPresenter.setAlerted(((AntiTheftView) presenter.getView()).getContext(), presenter.device.getId(), false, "");
            }
            AntiTheftView view = (AntiTheftView) presenter.getView();
            AntiTheftView$Mode mode;
            // Example: checked true with alerted false gives ENABLED; checked true with alerted
            // true gives ENABLED_ALERT; checked false gives DISABLED whatever alerted is.
            if (this.checked) {
                if (alerted.booleanValue()) {
                    mode = AntiTheftView$Mode.ENABLED_ALERT;
                } else {
                    mode = AntiTheftView$Mode.ENABLED;
                }
            } else {
                mode = AntiTheftView$Mode.DISABLED;
            }
            view.setMode(mode);
        }
    }
}
