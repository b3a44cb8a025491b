/*
 * Click listener for the setup-complete continue view: after the debouncing base accepts a click,
 * doClick calls SetupCompleteView.onContinueClick and nothing else.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetupCompleteView$$ViewBinder$1 extends DebouncingOnClickListener {
  final SetupCompleteView$$ViewBinder binder;
  final SetupCompleteView target;

  SetupCompleteView$$ViewBinder$1(SetupCompleteView$$ViewBinder binder, SetupCompleteView target)
  {
    this.binder = binder;
    this.target = target;
  }

  public void doClick(View view)
  {
    this.target.onContinueClick();
  }
}
