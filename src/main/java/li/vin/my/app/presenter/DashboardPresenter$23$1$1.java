/*
 * Packs a security status and the theft-alert-enabled flag into a two-element array, with the
 * status at index 0 and the flag at index 1. Readers must use that order.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.SecurityStatus;

import rx.functions.Func2;

class DashboardPresenter$23$1$1 implements Func2<SecurityStatus, Boolean, Object[]> {
                final DashboardPresenter$23$1 parent;

                DashboardPresenter$23$1$1(DashboardPresenter$23$1 parent) {
                    this.parent = parent;
                }

                @Override
                public Object[] call(SecurityStatus securityStatus, Boolean isEnabled) {
                    return new Object[] {
                            securityStatus,
                            isEnabled
                    };
                }

}
