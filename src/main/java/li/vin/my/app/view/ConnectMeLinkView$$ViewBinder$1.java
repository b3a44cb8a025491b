/*
 * Click listener that the ConnectMeLinkView binder sets on the continue view. The
 * DebouncingOnClickListener base filters out rapid repeat clicks, and each click it accepts
 * reaches doClick, which forwards it to the view's onContinueClick.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectMeLinkView$$ViewBinder$1 extends DebouncingOnClickListener {
  final ConnectMeLinkView$$ViewBinder binder;

  final ConnectMeLinkView target;

  ConnectMeLinkView$$ViewBinder$1(ConnectMeLinkView$$ViewBinder binder, ConnectMeLinkView view)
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
