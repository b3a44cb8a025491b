/*
 * Reports the result of a card-deletion request to the profile presenter: true shows a success
 * toast and switches the presenter to its no-card state, while false, null or an error show a
 * failure toast. Both terminal callbacks run the presenter's delete-card cleanup.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;

import rx.Observer;

class DeleteCardObserver implements Observer<Boolean> {
    final ProfilePresenter presenter;

    DeleteCardObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupDeleteCardSubscription();
    }

    @Override
    public void onError(Throwable e) {
        presenter.cleanupDeleteCardSubscription();
        presenter.toastShort("Could not delete card.");
        Log.i(ProfilePresenter.TAG, "deleteCardObserver error", e);
    }

    @Override
    public void onNext(Boolean deleted) {
        // A null result counts as a failure, the same as false.
        if (deleted != null && deleted) {
            presenter.toastShort("Card deleted.");
            presenter.applyNoCard();
        } else {
            presenter.toastShort("Could not delete card.");
        }
    }
}
