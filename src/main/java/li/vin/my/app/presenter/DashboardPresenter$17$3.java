/*
 * Fallback runnable that hands a location bundle flagged false, carrying only the dealer name and
 * icon id, to adaptIfNotPresent on the presenter. It is the runnable given to
 * observeWithDelayedRunnable for the dealer card.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.adapter.DashboardAdapter$MeinekeLocBundle;

class DashboardPresenter$17$3 implements Runnable {
                    final DashboardPresenter$17 parent;
                    final String name;
                    final int iconResId;

                    DashboardPresenter$17$3(DashboardPresenter$17 parent, String name, int iconResId) {
                        this.parent = parent;
                        this.name = name;
                        this.iconResId = iconResId;
                    }

                    @Override
                    public void run() {
                        parent.presenter.adaptIfNotPresent(new DashboardAdapter$MeinekeLocBundle(false, name, iconResId));
                    }

}
