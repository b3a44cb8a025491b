/*
 * Handles the result of a password change. True shows a success toast, while false or null shows a
 * failure toast. On completion or on error, the three password fields are cleared if a view and
 * binder are present, then the presenter's password-save cleanup runs. Errors also toast a failure
 * and are logged.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.app.view.ProfileView;

import rx.Observer;

class UpdatePasswordObserver implements Observer<Boolean> {
    final ProfilePresenter presenter;

    UpdatePasswordObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        // The fields are wiped on both terminal paths, so entered passwords do not stay on screen
        // whichever way the request ends.
        if (presenter.hasView()) {
            final ProfileView.PasswordBinder binder = presenter.getView().getPasswordBinder();
            if (binder != null) {
                binder.getCurrentPassword().setText("");
                binder.getNewPassword().setText("");
                binder.getConfirmNewPassword().setText("");
            }
        }
        presenter.cleanupSavePasswordSubscription();
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.hasView()) {
            final ProfileView.PasswordBinder binder = presenter.getView().getPasswordBinder();
            if (binder != null) {
                binder.getCurrentPassword().setText("");
                binder.getNewPassword().setText("");
                binder.getConfirmNewPassword().setText("");
            }
        }
        presenter.cleanupSavePasswordSubscription();
        presenter.toastShort("Could not update password.");
        Log.i(ProfilePresenter.TAG, "updatePasswordObserver error", e);
    }

    @Override
    public void onNext(Boolean updated) {
        // A null result is treated like false.
        if (updated != null && updated) {
            presenter.toastShort("Password updated.");
        } else {
            presenter.toastShort("Could not update password.");
        }
    }
}
