/*
 * Debounced click listener for the account confirmation's cancel view. Each click that the base
 * class accepts is forwarded to CreateAccountConfView's onCancelClick.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateAccountConfView$$ViewBinder$2 extends DebouncingOnClickListener {
  final CreateAccountConfView$$ViewBinder binder;

  final CreateAccountConfView target;

  CreateAccountConfView$$ViewBinder$2(CreateAccountConfView$$ViewBinder binder, CreateAccountConfView view)
  {
    this.binder = binder;
    target = view;
  }

  @Override
  public void doClick(View view)
  {
    target.onCancelClick();
  }
}
