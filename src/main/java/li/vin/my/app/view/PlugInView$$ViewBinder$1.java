/*
 * Click listener that forwards a click on the view it is attached to to the target's
 * onContinueClick; DebouncingOnClickListener decides which clicks reach doClick.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlugInView$$ViewBinder$1 extends DebouncingOnClickListener {
  final PlugInView$$ViewBinder binder;
  final PlugInView target;

  PlugInView$$ViewBinder$1(PlugInView$$ViewBinder binder, PlugInView target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onContinueClick();
  }
}
