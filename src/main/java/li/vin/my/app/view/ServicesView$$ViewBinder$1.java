/*
 * Click listener that the services view binder sets on the premium button; each click it lets
 * through calls the view's onPremiumClick, which passes the view to the presenter.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServicesView$$ViewBinder$1 extends DebouncingOnClickListener {
  final ServicesView$$ViewBinder binder;
  final ServicesView target;

  ServicesView$$ViewBinder$1(ServicesView$$ViewBinder binder, ServicesView target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onPremiumClick();
  }
}
