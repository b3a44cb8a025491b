/*
 * Wraps the inflated no-plan layout and relays a click on its add button to the owning hotspot
 * binder, which then hands it to the presenter.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import li.vin.my.app.R;

class WifiView$HotspotBinder$NoPlans {
  final WifiView$HotspotBinder binder;

  WifiView$HotspotBinder$NoPlans(@NonNull View view,
      @NonNull WifiView$HotspotBinder binder) {
    this.binder = binder;
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.hotspot_no_binge_btn) void noDataPlansAddClick() {
    binder.noDataPlansAddClick();
  }
}
