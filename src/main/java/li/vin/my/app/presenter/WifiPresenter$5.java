/*
 * Tab lifecycle listener for the wifi pager. When a tab's view is created, it picks a binder type
 * by the tab's layoutId, attaches it to the WifiView with the presenter, and runs the matching
 * setup. When a tab is destroyed, it clears that binder. Both callbacks do nothing if the
 * presenter has no view.
 */
package li.vin.my.app.presenter;

import android.view.View;

import li.vin.my.app.adapter.WifiPagerAdapter$TabCreateListener;
import li.vin.my.app.adapter.WifiPagerAdapter$WifiTab;
import li.vin.my.app.view.WifiView;
import li.vin.my.app.view.WifiView$HotspotBinder;
import li.vin.my.app.view.WifiView$PurchaseBinder;
import li.vin.my.app.view.WifiView$TrialBinder;
import li.vin.my.app.view.WifiView$UsageBinder;

class WifiPresenter$5 implements WifiPagerAdapter$TabCreateListener {
    final WifiPresenter this$0;

    WifiPresenter$5(WifiPresenter presenter) {
        this.this$0 = presenter;
    }

    public void onCreateTab(View view, WifiPagerAdapter$WifiTab tab) {
        WifiView wifiView = (WifiView)this.this$0.getView();
        if(wifiView != null) {
            if(tab.layoutId == 2130968694) {
                wifiView.setHotspotBinder(new WifiView$HotspotBinder(view, this.this$0));
                this.this$0.setupWifiSetting();
            } else if(tab.layoutId == 2130968620) {
                wifiView.setTrialBinder(new WifiView$TrialBinder(view, this.this$0));
                this.this$0.setupTrial();
            } else if(tab.layoutId == 2130968696) {
                WifiView$UsageBinder binder = new WifiView$UsageBinder(view, this.this$0);
                // The existing usage binder is checked before it is replaced. The first creation
                // triggers a refresh of usage data; a later recreation only redraws the data
                // already held.
                boolean firstTime = wifiView.getUsageBinder() == null;
                wifiView.setUsageBinder(binder);
                if(firstTime) {
                    this.this$0.refreshWifiUsage(true);
                } else {
                    this.this$0.setupWifiUsage();
                }
            } else if(tab.layoutId == 2130968774) {
                WifiView$PurchaseBinder binder1 = new WifiView$PurchaseBinder(view, this.this$0);
                wifiView.setPurchaseBinder(binder1);
                this.this$0.setupWifiPurchase(true);
                // Plans are loaded from dataPlanManager only when the presenter has none yet, so
                // recreating the tab keeps plans that were already set.
                if(this.this$0.dataPlans == null) {
                    this.this$0.setupDataPlans(this.this$0.dataPlanManager.currentDataPlans());
                }

                // The scroll is restored in a Runnable posted to the view, so it runs after the
                // current tab-creation work rather than during it.
                if(this.this$0.lastScrollY != null) {
                    wifiView.post(new WifiPresenter$5$1(this));
                }

                // finishedRecurringSetup is consumed once. It is reset before the auto-renew
                // switch is turned on, so only the first purchase tab created after the flag was
                // set gets the switch checked.
                if(this.this$0.finishedRecurringSetup) {
                    this.this$0.finishedRecurringSetup = false;
                    binder1.getAutoRenewSwitch().setChecked(true);
                }
            }
        }

    }

    /**
     * The trial layout has no branch here, so its binder stays set after its tab is destroyed.
     */
    public void onDestroyTab(View view, WifiPagerAdapter$WifiTab tab) {
        WifiView wifiView = (WifiView)this.this$0.getView();
        if(wifiView != null) {
            if(tab.layoutId == 2130968694) {
                wifiView.setHotspotBinder(null);
            } else if(tab.layoutId == 2130968696) {
                wifiView.setUsageBinder(null);
            } else if(tab.layoutId == 2130968774) {
                wifiView.setPurchaseBinder(null);
            }
        }

    }
}
