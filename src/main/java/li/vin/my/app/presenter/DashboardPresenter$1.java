/*
 * Runnable that restarts alert listening on the presenter, stopping it before starting it again,
 * and then runs a full refresh.
 */
package li.vin.my.app.presenter;

class DashboardPresenter$1 implements Runnable {
    final DashboardPresenter presenter;

    DashboardPresenter$1(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.stopListeningForAlerts();
        presenter.startListeningForAlerts();
        presenter.refresh();
    }
}
