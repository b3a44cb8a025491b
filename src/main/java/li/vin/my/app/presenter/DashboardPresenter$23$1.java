/*
 * For a location, fetches the device's security status at that place and time, and whether theft
 * alerts are enabled. Both requests use the standard network retry, and their results are combined
 * into a [status, enabled] array.
 */
package li.vin.my.app.presenter;

import android.location.Location;

import li.vin.my.app.net.SecurityStatus;

import rx.Observable;
import rx.functions.Func1;

class DashboardPresenter$23$1 implements Func1<Location, Observable<Object[]>> {
                    final DashboardPresenter$23 parent;

                    DashboardPresenter$23$1(DashboardPresenter$23 parent) {
                        this.parent = parent;
                    }

                    @Override
                    public Observable<Object[]> call(Location location) {
                        // The location's time is sent along with its coordinates; appCtx and
                        // currentDevice come from the enclosing handler.
                        Observable<SecurityStatus> statusObs = parent.presenter.sessionManager.getSecurityStatus(parent.appCtx,
                                parent.currentDevice.getId(), location.getLatitude(), location.getLongitude(),
                                location.getTime())
                                .standardNetworkRetry()
                                .buildRequest();
                        Observable<Boolean> enabledObs = parent.presenter.sessionManager.isTheftAlertEnabled(
                                parent.appCtx, parent.currentDevice)
                                .standardNetworkRetry()
                                .buildRequest();

                        // combineLatest emits nothing until both requests have produced a value,
                        // then emits a new array whenever either one emits again.
                        return Observable.combineLatest(statusObs, enabledObs, new DashboardPresenter$23$1$1(this));
                    }

                }
