/*
 * Debounced click listener for the account confirmation's continue view. Each click that the base
 * class accepts is forwarded to CreateAccountConfView's onContinueClick.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateAccountConfView$$ViewBinder$1 extends DebouncingOnClickListener {
  final CreateAccountConfView$$ViewBinder binder;

  final CreateAccountConfView target;

  CreateAccountConfView$$ViewBinder$1(CreateAccountConfView$$ViewBinder binder, CreateAccountConfView view)
  {
    this.binder = binder;
    target = view;
  }

  @Override
  public void doClick(View view)
  {
    target.onContinueClick();
  }
}
