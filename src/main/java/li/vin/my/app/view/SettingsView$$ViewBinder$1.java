/*
 * Item-selection listener for the units spinner: each selection forwards only its position to
 * SettingsView.onUnitSelected, ignoring the view and id, while clearing the selection does
 * nothing.
 */
package li.vin.my.app.view;

import android.view.View;
import android.widget.AdapterView;

class SettingsView$$ViewBinder$1 implements AdapterView.OnItemSelectedListener {
  final SettingsView$$ViewBinder binder;
  final SettingsView target;

  SettingsView$$ViewBinder$1(SettingsView$$ViewBinder binder, SettingsView target)
  {
    this.binder = binder;
    this.target = target;
  }

  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    this.target.onUnitSelected(position);
  }

  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
