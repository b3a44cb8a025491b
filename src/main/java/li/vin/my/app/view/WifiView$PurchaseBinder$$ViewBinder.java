/*
 * Binds the purchase section's views onto a WifiView$PurchaseBinder. bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it. It then attaches a
 * checked-change listener to the auto-renew switch and the $2 click listener to the purchase link.
 * unbind clears all six fields so the target no longer holds the views.
 */
package li.vin.my.app.view;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WifiView$PurchaseBinder$$ViewBinder<T extends WifiView$PurchaseBinder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent, and castView uses
    // the same string when the view has the wrong type, so a layout missing any of these views
    // fails at bind time instead of leaving a null field.
    view = (View) finder.findRequiredView(source, 2131559468, "field 'linkContainer'");
    target.linkContainer = (LinearLayout) finder.castView(view, 2131559468, "field 'linkContainer'");
    view = (View) finder.findRequiredView(source, 2131559470, "field 'mainContainer'");
    target.mainContainer = (LinearLayout) finder.castView(view, 2131559470, "field 'mainContainer'");
    view = (View) finder.findRequiredView(source, 2131559471, "field 'topContentLayout'");
    target.topContentLayout = (LinearLayout) finder.castView(view, 2131559471, "field 'topContentLayout'");
    view = (View) finder.findRequiredView(source, 2131559474, "field 'mainContentLayout'");
    target.mainContentLayout = (LinearLayout) finder.castView(view, 2131559474, "field 'mainContentLayout'");
    view = (View) finder.findRequiredView(source, 2131559472, "field 'autoRenewSwitch' and method 'onAutoRenewChanged'");
    target.autoRenewSwitch = (SwitchCompat) finder.castView(view, 2131559472, "field 'autoRenewSwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(new WifiView$PurchaseBinder$$ViewBinder$1(this, target));
    view = (View) finder.findRequiredView(source, 2131559469, "field 'purchaseLink' and method 'onPurchaseLinkClicked'");
    target.purchaseLink = (ViewGroup) finder.castView(view, 2131559469, "field 'purchaseLink'");
    view.setOnClickListener(new WifiView$PurchaseBinder$$ViewBinder$2(this,target));
  }

  /**
   * Only the target's field references are dropped; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.linkContainer = null;
    target.mainContainer = null;
    target.topContentLayout = null;
    target.mainContentLayout = null;
    target.autoRenewSwitch = null;
    target.purchaseLink = null;
  }
}
