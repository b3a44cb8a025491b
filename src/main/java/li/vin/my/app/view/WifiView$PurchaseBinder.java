/*
 * Holds the purchase section's views and forwards its two user actions to a WifiPresenter. The
 * constructor stores the presenter before Butter Knife binding runs, so handlers invoked through
 * the bound listeners find it set. Clicks on the purchase link and toggles of the auto-renew
 * switch both pass this binder to the presenter, and the getters expose the bound views.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import li.vin.my.app.R;
import li.vin.my.app.presenter.WifiPresenter;

public class WifiView$PurchaseBinder {
  @Bind(R.id.purchase_link_container) LinearLayout           linkContainer;
  @Bind(R.id.purchase_main_container) LinearLayout           mainContainer;
  @Bind(R.id.purchase_top_content_layout) LinearLayout           topContentLayout;
  @Bind(R.id.purchase_main_content_layout) LinearLayout           mainContentLayout;
  @Bind(R.id.purchase_auto_renew_switch) SwitchCompat           autoRenewSwitch;
  @Bind(R.id.purchase_purchase_link) ViewGroup              purchaseLink;
  final WifiPresenter presenter;

  public WifiView$PurchaseBinder(@NonNull View view, @NonNull WifiPresenter presenter) {
    this.presenter = presenter;
    ButterKnife.bind(this, view);
  }

  @OnClick(R.id.purchase_purchase_link)
  void onPurchaseLinkClicked() {
    // Passes this binder rather than a single view, so the presenter can reach any bound view
    // through the getters.
    presenter.onPurchaseLinkClicked(this);
  }

  @OnCheckedChanged(R.id.purchase_auto_renew_switch)
  void onAutoRenewChanged(boolean state) {
    // state is the switch's new checked value, true when the switch has just become checked.
    presenter.onAutoRenewChanged(this, state);
  }

  public LinearLayout getLinkContainer() {
    return linkContainer;
  }

  public LinearLayout getMainContainer() {
    return mainContainer;
  }

  public LinearLayout getTopContentLayout() {
    return topContentLayout;
  }

  public LinearLayout getMainContentLayout() {
    return mainContentLayout;
  }

  public SwitchCompat getAutoRenewSwitch() {
    return autoRenewSwitch;
  }

  public ViewGroup getPurchaseLink() {
    return purchaseLink;
  }
}
