/*
 * Wraps presenter.setupMap in a Runnable so that the call can be posted and run later.
 */
package li.vin.my.app.presenter;

class SetupMapRunnable implements Runnable {
    final RSAPresenter presenter;

    SetupMapRunnable(RSAPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.setupMap();
    }
}
