/*
 * Handles the outcome of the account-creation request for CreateAccountPresenter, using the
 * presenter's package-visible bus, sessionManager and cleanupSubscription. On success it posts a
 * SignInEvent, syncs web view cookies and replaces the navigation history. It also sends a terms
 * agreement request whose response is not used. On failure it picks a toast by the error's type.
 * Both onCompleted and onError release the presenter's subscription, so the next create click can
 * start a new request.
 */
package li.vin.my.app.presenter;

import flow.Flow;
import flow.Flow.Direction;
import flow.History;

import java.net.UnknownHostException;

import li.vin.my.Log;
import li.vin.my.app.R;
import li.vin.my.app.event.SignInEvent;
import li.vin.my.app.net.BackendError;
import li.vin.my.app.net.ErrorEater;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.Terms.TermsType;
import li.vin.my.app.screen.CreateAccountConfScreen;
import li.vin.my.app.screen.MainScreen;

import rx.Observer;

class CreateAccountPresenter$1 implements Observer<Session> {
    final CreateAccountPresenter presenter;

    CreateAccountPresenter$1(CreateAccountPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void onCompleted() {
        presenter.cleanupSubscription();
    }

    public void onError(Throwable e) {
        if ((e instanceof BackendError)) {
            // A 409 status maps to the "user already exists" message; every other backend status
            // falls back to the generic sign-in failure.
            if (((BackendError) e).getStatusCode() != 409) {
                presenter.toastShort(R.string.could_not_sign_in);
            } else {
                presenter.toastShort(R.string.user_already_exists);
            }
        } else if ((e instanceof UnknownHostException)) {
            presenter.toastShort(R.string.could_not_connect_to_vinli);
        } else {
            presenter.toastShort(R.string.could_not_sign_in);
        }
        presenter.cleanupSubscription();
    }

    public void onNext(Session session) {
        Log.i(CreateAccountPresenter.TAG, session.toString());
        // bus is only set between onAttachedToWindow and onDetachedFromWindow, so a result
        // arriving outside that window throws.
        if (presenter.bus == null) {
            throw new RuntimeException("no bus!");
        } else {
            presenter.bus.post(new SignInEvent(session));
            if (presenter.hasView()) {
                presenter.sessionManager.syncWebViewCookies((presenter.getView())
                    .getContext());
                // MainScreen sits at the bottom with CreateAccountConfScreen on top, so going back
                // from the confirmation screen lands on the main screen rather than this form.
                History history = History.single(new MainScreen(session)).buildUpon()
                    .push(new CreateAccountConfScreen()).build();
                Flow.get(presenter.getView()).setHistory(history, Direction.FORWARD);
            }
            // The terms agreement is only sent when the session manager reports a current session,
            // and nothing here waits on its outcome.
            if (presenter.sessionManager.currentSession() != null)
                ErrorEater.runAnyRequestIgnoreResponse(presenter.sessionManager
                    .agreeToTerms(TermsType.VINLI_MAIN)
                    .standardNetworkRetry()
                    .buildRequest());
        }
    }
}
