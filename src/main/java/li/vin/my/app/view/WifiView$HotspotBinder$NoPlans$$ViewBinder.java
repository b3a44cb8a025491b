/*
 * Attaches one debounced click listener to the hotspot_no_binge_btn view found in source,
 * forwarding clicks to the target's noDataPlansAddClick. The target keeps no view fields, so
 * unbind has nothing to clear and is empty.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class WifiView$HotspotBinder$NoPlans$$ViewBinder<T extends WifiView$HotspotBinder$NoPlans> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hotspot_no_binge_btn, "method 'noDataPlansAddClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.noDataPlansAddClick();
                    }
                });
    }

    @Override public void unbind(T target) {
    }
}
