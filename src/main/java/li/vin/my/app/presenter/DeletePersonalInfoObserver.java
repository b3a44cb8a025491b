/*
 * Handles the outcome of an account-deletion request for the profile presenter. A true result
 * shows a success toast, posts a sign-out request on the presenter's deletion bus and then drops
 * that bus reference. A false result or an error shows a failure toast, and errors are also
 * logged. Both terminal callbacks run the presenter's cleanup for this request.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.app.event.RequestSignOutEvent;

import rx.Observer;

class DeletePersonalInfoObserver implements Observer<Boolean> {
    final ProfilePresenter presenter;

    DeletePersonalInfoObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupDeletePersonalInfoSubscription();
    }

    @Override
    public void onError(Throwable e) {
        presenter.cleanupDeletePersonalInfoSubscription();
        presenter.toastShort("Could not delete account.");
        Log.i(ProfilePresenter.TAG, "deletePersonalInfoObserver error", e);
    }

    @Override
    public void onNext(Boolean deleted) {
        // A null result is ignored without any toast, unlike false, which shows the failure
        // message.
        if (deleted != null) {
            if (deleted) {
                presenter.toastShort("Account deleted.");
                presenter.deleteAccountBus.post(new RequestSignOutEvent(false));
                presenter.deleteAccountBus = null;
            } else {
                presenter.toastShort("Could not delete account.");
            }
        }
    }
}
