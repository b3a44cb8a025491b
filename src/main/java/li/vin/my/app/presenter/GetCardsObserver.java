/*
 * Stores the fetched credit-card list on the presenter and asks it to redraw the cards through
 * applyCards. Errors are only logged, with no toast, and both terminal callbacks run the
 * presenter's get-cards cleanup.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.Log;
import li.vin.my.app.net.CreditCard;

import rx.Observer;

class GetCardsObserver implements Observer<List<CreditCard>> {
    final ProfilePresenter presenter;

    GetCardsObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupGetCardsSubscription();
    }

    @Override
    public void onError(Throwable e) {
        presenter.cleanupGetCardsSubscription();
        Log.i(ProfilePresenter.TAG, "getCardsObserver error", e);
    }

    @Override
    public void onNext(List<CreditCard> creditCards) {
        presenter.creditCards = creditCards;
        presenter.applyCards();
    }
}
