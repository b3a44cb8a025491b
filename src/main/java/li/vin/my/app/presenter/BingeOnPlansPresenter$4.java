/*
 * Subscriber whose outcome does not change the result: on completion and on error alike, if the
 * presenter still has a view, it replaces the navigation history with a single main screen for the
 * current session and moves backward.
 */
package li.vin.my.app.presenter;

import android.view.View;

import flow.Flow;
import flow.Flow.Direction;
import flow.History;

import li.vin.my.app.screen.MainScreen;

import rx.Subscriber;

class BingeOnPlansPresenter$4 extends Subscriber<Void> {
    final BingeOnPlansPresenter presenter;


    BingeOnPlansPresenter$4(BingeOnPlansPresenter bingeOnPlansPresenter) {
        this.presenter = bingeOnPlansPresenter;
    }


    @Override
    public void onCompleted() {
        if (this.presenter.hasView()) {
            Flow.get((View) this.presenter.getView()).setHistory(History.single(new MainScreen(this.presenter.sessionManager.currentSession())), Flow.Direction.BACKWARD);
        }
    }


    @Override
    public void onError(Throwable e) {
        if (this.presenter.hasView()) {
            Flow.get((View) this.presenter.getView()).setHistory(History.single(new MainScreen(this.presenter.sessionManager.currentSession())), Flow.Direction.BACKWARD);
        }
    }


    /**
     * Emitted items carry no data and are ignored.
     */
    @Override
    public void onNext(Void aVoid) {
    }
}
