/*
 * Click listener for the production environment choice: after the debouncing base accepts a click,
 * doClick calls SettingsView.onEnvProdClick.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsView$$ViewBinder$5 extends DebouncingOnClickListener {
  final SettingsView$$ViewBinder binder;
  final SettingsView target;

  SettingsView$$ViewBinder$5(SettingsView$$ViewBinder binder, SettingsView target)
  {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view)
  {
    this.target.onEnvProdClick();
  }
}
