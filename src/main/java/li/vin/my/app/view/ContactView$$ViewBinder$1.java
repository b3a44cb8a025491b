/*
 * Checked-state listener set on the contact SMS radio button. Every state change, whether checking
 * or unchecking, is forwarded without debouncing to the view's onSmsCheckedChanged, together with
 * the new checked flag.
 */
package li.vin.my.app.view;

import android.widget.CompoundButton;

class ContactView$$ViewBinder$1
  implements CompoundButton.OnCheckedChangeListener
{
  final ContactView$$ViewBinder binder;
  final ContactView target;
  
  ContactView$$ViewBinder$1( ContactView$$ViewBinder binder, ContactView view)
  {
    this.binder = binder;
    target = view;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    target.onSmsCheckedChanged(isChecked);
  }
}
