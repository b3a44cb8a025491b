/*
 * Debounced click listener for the contact save view. Each click that DebouncingOnClickListener
 * lets through is forwarded to the ContactView's onSaveContactClick.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactView$$ViewBinder$2 extends DebouncingOnClickListener {
  final ContactView$$ViewBinder binder;

  final ContactView target;

  ContactView$$ViewBinder$2(ContactView$$ViewBinder binder, ContactView view)
  {
    this.binder = binder;
    target = view;
  }

  @Override
  public void doClick(View view)
  {
    target.onSaveContactClick();
  }
}
