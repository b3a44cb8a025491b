/*
 * Pairs a fetched directions result with the store it was requested for, as a two-element array
 * holding the store first and the directions second. The bundle mapping later reads this array by
 * index.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.net.MapboxDirections;
import li.vin.my.app.net.MeinekeStore;

import rx.functions.Func1;

class DashboardPresenter$17$2$1$1 implements Func1<MapboxDirections, Object[]> {
                        final DashboardPresenter$17$2$1 parent;
                        final MeinekeStore store;

                        DashboardPresenter$17$2$1$1(DashboardPresenter$17$2$1 parent, MeinekeStore store) {
                            this.parent = parent;
                            this.store = store;
                        }

                        @Override
                        public Object[] call(MapboxDirections directions) {
                            return new Object[] {store, directions};
                        }

}
