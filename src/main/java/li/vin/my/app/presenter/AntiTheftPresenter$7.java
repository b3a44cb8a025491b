/*
 * Cleanup action run after a theft-alert update. It sets whether the switch is enabled to the
 * given flag, then cancels and clears any alert-state subscription held by the presenter.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.view.AntiTheftView;

import rx.functions.Action1;

/*package*/ class AntiTheftPresenter$7 implements Action1<Boolean> {
    final AntiTheftPresenter presenter;

    /*package*/ AntiTheftPresenter$7(AntiTheftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean enabled) {
        if (presenter.hasView()) {
            ((AntiTheftView) presenter.getView()).getAntiTheftSwitch().setEnabled(enabled.booleanValue());
        }
        if (presenter.alertStateSubscription != null) {
            if (!presenter.alertStateSubscription.isUnsubscribed()) {
                presenter.alertStateSubscription.unsubscribe();
            }
            // The field is set to null even when the subscription was already unsubscribed, so a
            // later null check finds no subscription.
            presenter.alertStateSubscription = null;
        }
    }
}
