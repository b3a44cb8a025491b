/*
 * Subscriber for the alert-listening stream. Each emitted value triggers a forced refresh unless
 * an anti-theft alert is already showing, while completion and errors are only logged.
 */
package li.vin.my.app.presenter;

import li.vin.my.Log;

import rx.Subscriber;

class DashboardPresenter$10 extends Subscriber<Boolean> {
                final DashboardPresenter presenter;

                DashboardPresenter$10(DashboardPresenter presenter) {
                    this.presenter = presenter;
                }

                @Override
                public void onCompleted() {
                    Log.e("TESTO", "alertListening onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("TESTO", "alertListening err", e);
                }

                @Override
                public void onNext(Boolean refresh) {
                    // The Boolean value itself is ignored, so any emission counts. refresh(true)
                    // is skipped while isAntiTheftAlerted is set.
                    if (!presenter.isAntiTheftAlerted) {
                        presenter.refresh(true);
                    }
                }
}
