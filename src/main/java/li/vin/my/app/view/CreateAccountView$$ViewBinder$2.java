/*
 * Click listener that forwards each click its debouncing base class lets through to
 * CreateAccountView.onViewTCClick; CreateAccountView$$ViewBinder attaches it to a view that has no
 * field.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateAccountView$$ViewBinder$2 extends DebouncingOnClickListener {
  final CreateAccountView$$ViewBinder viewBinder;
  final CreateAccountView target;

  CreateAccountView$$ViewBinder$2(CreateAccountView$$ViewBinder viewBinder, CreateAccountView target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewTCClick();
  }
}
