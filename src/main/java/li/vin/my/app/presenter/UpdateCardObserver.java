/*
 * Handles the result of saving a credit card and decides where the user goes next. A non-null card
 * with a pending recurring-payment or data-plan request navigates to the main screen or the
 * data-plan screen. With a valid-billing request, it either goes to the main screen with Wi-Fi
 * usage shown or marks the request done and goes back. Otherwise the card replaces the presenter's
 * card list, and a null card shows a failure toast.
 */
package li.vin.my.app.presenter;

import flow.Flow;
import flow.Flow.Direction;
import flow.History;

import java.util.ArrayList;

import li.vin.my.Log;
import li.vin.my.app.net.CreditCard;
import li.vin.my.app.screen.DataPlanScreen;
import li.vin.my.app.screen.MainScreen;

import rx.Observer;

class UpdateCardObserver implements Observer<CreditCard> {
    final ProfilePresenter presenter;

    UpdateCardObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupUpdateCardSubscription();
    }

    @Override
    public void onError(Throwable e) {
        presenter.cleanupUpdateCardSubscription();
        // The error toast is skipped only when purchaseOnProfile is set and coerceBingeOnPlan()
        // returns a non-null value; both conditions must hold.
        if (!presenter.purchaseOnProfile || presenter.coerceBingeOnPlan() == null) {
            presenter.toastShort("Could not update billing.");
        }
        Log.i(ProfilePresenter.TAG, "updateCardObserver error", e);
    }

    @Override
    public void onNext(CreditCard card) {
        // The branches are checked in order, so recurring-payment and data-plan requests take
        // priority over requestValidBilling when several flags are set.
        if (card != null
                && (presenter.requestSetupRecurringPayments ||
                presenter.requestDataPlan != null)) {
            // Navigation needs the view's context, so without a view nothing happens here and
            // finishedRecurringSetup also stays unchanged.
            if (presenter.hasView()) {
                presenter.finishedRecurringSetup = true;
                if (presenter.requestSetupRecurringPayments) {
                    // Replaces the whole history with a single main screen for the current session
                    // and moves backward, so back navigation no longer leads to this profile
                    // screen.
                    Flow.get(presenter.getView().getContext()).setHistory(History.single(
                                    new MainScreen(presenter.sessionManager.currentSession()
                                    )), Flow.Direction.BACKWARD
                    );
                } else {
                    Flow.get(presenter.getView().getContext()).set(
                            new DataPlanScreen(
                                    presenter.requestDataPlan
                            )
                    );
                }
            }
        } else if (card != null && presenter.requestValidBilling) {
            // coerceBingeOnPlan() is tested here the same way as in onError; only whether its
            // result is null matters.
            if (presenter.purchaseOnProfile && presenter.coerceBingeOnPlan() != null) {
                presenter.showWifiUsage = true;
                Flow.get(presenter.getView().getContext()).setHistory(History.single(
                                new MainScreen(presenter.sessionManager.currentSession()
                                )), Flow.Direction.BACKWARD
                );
            } else {
                presenter.finishedRequestValidBilling = true;
                Flow.get(presenter.getView()).goBack();
            }
        } else if (card != null) {
            presenter.toastShort("Billing updated.");
            // A new one-element list replaces any previous cards, holding only the card this
            // observer received.
            presenter.creditCards = new ArrayList<>();
            presenter.creditCards.add(card);
            presenter.applyCards();
        } else {
            presenter.toastShort("Could not update billing.");
        }
    }
}
