/*
 * Handles the result of saving personal info. A non-null session shows a success toast and posts a
 * SessionUpdatedEvent when the session manager has a current session and the presenter has a bus.
 * A null session or an error shows a failure toast. Both terminal callbacks run the presenter's
 * save-info cleanup.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;
import li.vin.my.app.event.SessionUpdatedEvent;
import li.vin.my.app.net.Session;

import rx.Observer;

class UpdatePersonalInfoObserver implements Observer<Session> {
    final ProfilePresenter presenter;

    UpdatePersonalInfoObserver(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.cleanupSavePersonalInfoSubscription();
    }

    @Override
    public void onError(Throwable e) {
        presenter.cleanupSavePersonalInfoSubscription();
        presenter.toastShort("Could not update info.");
        Log.i(ProfilePresenter.TAG, "updatePersonalInfoObserver error", e);
    }

    @Override
    public void onNext(Session updatedSession) {
        if (updatedSession != null) {
            presenter.toastShort("Info updated.");
            // The posted event carries no data: the returned session is not passed along, only the
            // fact that an update happened.
            final Session currentSession = presenter.sessionManager.currentSession();
            if (currentSession != null && presenter.bus != null) {
                final SessionUpdatedEvent sessionUpdatedEvent = new SessionUpdatedEvent();
                presenter.bus.post(sessionUpdatedEvent);
            }
        } else {
            presenter.toastShort("Could not update info.");
        }
    }
}
