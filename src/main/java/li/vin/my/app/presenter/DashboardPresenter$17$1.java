/*
 * Turns the [store, directions] pair built upstream into the location bundle shown on the
 * dashboard. When no pair exists, it builds a bundle flagged true instead.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.adapter.DashboardAdapter$MeinekeLocBundle;
import li.vin.my.app.net.MapboxDirections;
import li.vin.my.app.net.MeinekeStore;

import rx.functions.Func1;

class DashboardPresenter$17$1 implements Func1<Object[], DashboardAdapter$MeinekeLocBundle> {
                final DashboardPresenter$17 parent;
                final String name;
                final int iconResId;
                final int markerResId;

                DashboardPresenter$17$1(DashboardPresenter$17 parent, String name, int iconResId, int markerResId) {
                    this.parent = parent;
                    this.name = name;
                    this.iconResId = iconResId;
                    this.markerResId = markerResId;
                }

                @Override
                public DashboardAdapter$MeinekeLocBundle call(Object[] objs) {
                    final DashboardAdapter$MeinekeLocBundle meinekeLoc;

                    // Null arrives when no location was available: the location step emits
                    // just(null), and that null reaches this map unchanged.
                    if (objs == null) {
                        meinekeLoc = new DashboardAdapter$MeinekeLocBundle(true, name, iconResId);
                    } else {
                        // The indexes follow the layout the pairing steps build, with the store at
                        // 0 and the directions at 1. Any other order would throw
                        // ClassCastException here.
                        final MeinekeStore store = (MeinekeStore) objs[0];
                        final MapboxDirections directions = (MapboxDirections) objs[1];
                        // From the directions, only the shortest route distance is kept; it goes
                        // into the bundle with the store, the name, and the icon and marker ids.
                        meinekeLoc = new DashboardAdapter$MeinekeLocBundle(store, directions.getShortestRouteDistance(),
                                name, iconResId, markerResId);
                    }
                    return meinekeLoc;
                }

}
