/*
 * Click listener that forwards each click its debouncing base class lets through to
 * CreateAccountView.onCreateAccountClick; CreateAccountView$$ViewBinder attaches it to the create
 * button.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateAccountView$$ViewBinder$1 extends DebouncingOnClickListener {
  final CreateAccountView$$ViewBinder viewBinder;
  final CreateAccountView target;

  CreateAccountView$$ViewBinder$1(CreateAccountView$$ViewBinder viewBinder, CreateAccountView target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onCreateAccountClick();
  }
}
