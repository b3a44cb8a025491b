/*
 * Drives the Wi-Fi screen from the provider emitted by the fetch chain. onNext decides which pager
 * tabs remain, the trial state, the banner or carrier logo and the header text. The terminal
 * callbacks then release the subscription and run the presenter's setup steps. onNext does nothing
 * without a view, while onError still selects the pager, settles the trial buttons and measures
 * the current tab, marking the screen as errored. Both terminal paths end with tab selection and
 * pager measurement, after any tabs have been removed.
 */
package li.vin.my.app.presenter;

import android.content.res.Resources;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import li.vin.my.Log;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.ImageCollection$ImageType;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.view.WifiView;

import rx.Observer;

class WifiPresenter$14 implements Observer<Provider> {
   final WifiPresenter this$0;

   WifiPresenter$14(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public void onCompleted() {
      this.this$0.setupHasErrorOrNot(false);
      this.this$0.cleanupProviderSubscription();
      // The flag is reset here, so it stays true only until the next completed provider load.
      if(this.this$0.trialJustStarted) {
         this.this$0.trialJustStarted = false;
      }

      this.this$0.initialSelectPagerIfNecessary();
      // ensureTrialButtonsState(true) runs whether or not a view exists; only the three setup
      // calls below require the view.
      this.this$0.ensureTrialButtonsState(true);
      if(this.this$0.hasView()) {
         this.this$0.setupTrial();
         this.this$0.setupWifiSetting();
         this.this$0.setupWifiUsage();
      }

      this.this$0.handleProviderTabSelection();
      this.this$0.ensurePagerMeasuredForCurrentTab();
   }

   public void onError(Throwable e) {
      Log.e(WifiPresenter.TAG, "getProviderObserver onError", e);
      this.this$0.setupHasErrorOrNot(true);
      this.this$0.cleanupProviderSubscription();
      this.this$0.initialSelectPagerIfNecessary();
      this.this$0.ensureTrialButtonsState(true);
      this.this$0.handleProviderTabSelection();
      this.this$0.ensurePagerMeasuredForCurrentTab();
   }

   public void onNext(Provider provider) {
      if(this.this$0.hasView()) {
         this.this$0.initPagerIfNecessary();
         Resources resources = ((WifiView)this.this$0.getView()).getResources();
         this.this$0.currentProvider = provider;
         this.this$0.checkShowVinliSyncInfo();
         Device device = this.this$0.sessionManager.currentDevice();
         boolean hasUsage;
         // hasUsage is true when either usage or history is allowed; hasPurchase is true when
         // purchase is allowed or a purchase URL exists.
         if(!provider.allowsWifiUsage(true) && !provider.allowsWifiHistory(true)) {
            hasUsage = false;
         } else {
            hasUsage = true;
         }

         boolean hasPurchase;
         if(!provider.allowsWifiPurchase(true) && !provider.hasWifiPurchaseUrl()) {
            hasPurchase = false;
         } else {
            hasPurchase = true;
         }

         boolean bingeOn;
         // This branch also needs a current device, because it reads trial and plan ids from it.
         if(Providers.allowsBingeOn(provider) && device != null) {
            bingeOn = true;
         } else {
            bingeOn = false;
         }

         // Each pass starts from the full tab set, so removals made for an earlier provider do not
         // carry over.
         this.this$0.pagerAdapter.resetToAllTabs();
         if(bingeOn) {
            boolean tabsEnabled;
            // trialState is derived here. It is -1 with no end date, 0 while the end date is
            // ahead, and 1 once the date has passed or fails to parse. State 0 also drops to 1
            // when the trial id is missing or differs from the current plan id.
            if(device.isBingeOnTrialEligible()) {
               String trialEndDate = device.getBingeOnTrialEndDate();
               if(trialEndDate == null) {
                  this.this$0.trialState = -1;
               } else {
                  // The end date is parsed with a US locale in the PST zone with millisecond
                  // precision. A string without the .SSS part throws on parse and lands in state
                  // 1.
                  SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS", Locale.US);
                  format.setTimeZone(TimeZone.getTimeZone("PST"));
                  try {
                     this.this$0.trialEndDate = format.parse(trialEndDate);
                     if(this.this$0.trialEndDate.after(new Date())) {
                        this.this$0.trialState = 0;
                     } else {
                        this.this$0.trialState = 1;
                     }
                  } catch (Exception e) {
                     this.this$0.trialState = 1;
                  }

                  String trialId = device.getBingeOnTrialId();
                  if(this.this$0.trialState == 0 && (trialId == null || !trialId.equals(device.getCurrentDataPlanId()))) {
                     this.this$0.trialState = 1;
                  }
               }

               long daysSinceTrialEnd = 0L;
               if(this.this$0.trialEndDate != null) {
                  // The result is negative while the end date is ahead. For an end date 31 days
                  // and some hours ago, toDays truncates to 31. If no date has been parsed, it
                  // stays 0.
                  daysSinceTrialEnd = TimeUnit.MILLISECONDS.toDays((new Date()).getTime() - this.this$0.trialEndDate.getTime());
               }

               // An expired trial (state 1) becomes 2 once it has been declined or ended at least
               // 30 days ago. States 2 and -1 strip the same three layouts and disable tabs; the
               // remaining trial states only drop layout 2130968774.
               if(this.this$0.trialState == 1 && (WifiPresenter.trialIsNoThanksed(((WifiView)this.this$0.getView()).getContext()) || daysSinceTrialEnd >= 30L)) {
                  this.this$0.trialState = 2;
                  this.this$0.pagerAdapter.removeTabs(new int[]{2130968696, 2130968774, 2130968694});
                  tabsEnabled = false;
               } else if(this.this$0.trialState == -1) {
                  this.this$0.pagerAdapter.removeTabs(new int[]{2130968696, 2130968774, 2130968694});
                  tabsEnabled = false;
               } else {
                  this.this$0.pagerAdapter.removeTabs(new int[]{2130968774});
                  tabsEnabled = true;
               }
            } else if(device.getCurrentDataPlanId() != null) {
               this.this$0.trialState = -2;
               this.this$0.pagerAdapter.removeTabs(new int[]{2130968620, 2130968774});
               tabsEnabled = true;
            } else {
               this.this$0.trialState = 2;
               this.this$0.pagerAdapter.removeTabs(new int[]{2130968696, 2130968774, 2130968694});
               tabsEnabled = false;
            }

            this.this$0.pagerAdapter.overrideTabTitle(2130968694, resources.getString(2131165740));
            this.this$0.pagerAdapter.overrideTabTitle(2130968696, resources.getString(2131165880));
            // The pager is notified once, after all removals and title overrides, so it sees one
            // final tab list.
            this.this$0.pagerAdapter.notifyDataSetChanged();
            ((WifiView)this.this$0.getView()).setTabsEnabled(tabsEnabled);
            BingeOnPlan plan;
            // States -1, 0 and 1 look up the plan by trial id; -2 and 2 use the current plan id.
            if(this.this$0.trialState != -1 && this.this$0.trialState != 0 && this.this$0.trialState != 1) {
               plan = BingeOnPlan.findPlanById(this.this$0.bingeOnPlans, device.getCurrentDataPlanId());
            } else {
               plan = BingeOnPlan.findPlanById(this.this$0.bingeOnPlans, device.getBingeOnTrialId());
            }

            String bannerUrl = BingeOnPlan.findBanner(ImageCollection$ImageType.MOBILE, provider, plan);
            // A banner URL makes the full image clickable and loads it with BannerErrCallback.
            // Without one, the image is cleared and subtitle 2131165874 is shown.
            if(bannerUrl != null) {
               Picasso.with(((WifiView)this.this$0.getView()).getContext()).load(bannerUrl).fit().centerCrop().into(((WifiView)this.this$0.getView()).getFullImage(), new WifiPresenter$BannerErrCallback(this.this$0));
               ((WifiView)this.this$0.getView()).setFullImageEnabled(true);
               ((WifiView)this.this$0.getView()).getFullImage().setClickable(true);
            } else {
               ((WifiView)this.this$0.getView()).getFullImage().setImageDrawable(null);
               ((WifiView)this.this$0.getView()).setFullImageEnabled(false);
               ((WifiView)this.this$0.getView()).getHeaderSubTitle().setText(2131165874);
            }

            ((WifiView)this.this$0.getView()).getPoweredBy().setVisibility(8);
         } else {
            // Outside BingeOn, layout 2130968620 is always removed. Layout 2130968696 also goes
            // when hasUsage is false, and 2130968774 when hasPurchase is false. For example, usage
            // without purchase removes 2130968620 and 2130968774.
            if(hasUsage && hasPurchase) {
               this.this$0.pagerAdapter.removeTabs(new int[]{2130968620});
               this.this$0.pagerAdapter.notifyDataSetChanged();
               ((WifiView)this.this$0.getView()).setTabsEnabled(true);
            } else {
               if(!hasUsage && !hasPurchase) {
                  this.this$0.pagerAdapter.removeTabs(new int[]{2130968620, 2130968696, 2130968774});
               } else if(!hasUsage) {
                  this.this$0.pagerAdapter.removeTabs(new int[]{2130968620, 2130968696});
               } else {
                  this.this$0.pagerAdapter.removeTabs(new int[]{2130968620, 2130968774});
               }

               this.this$0.pagerAdapter.notifyDataSetChanged();
               // Tabs stay enabled unless both flags are false.
               if(!hasUsage && !hasPurchase) {
                  ((WifiView)this.this$0.getView()).setTabsEnabled(false);
               } else {
                  ((WifiView)this.this$0.getView()).setTabsEnabled(true);
               }
            }

            ((WifiView)this.this$0.getView()).getFullImage().setClickable(false);
            ((WifiView)this.this$0.getView()).getFullImage().setImageDrawable(null);
            ((WifiView)this.this$0.getView()).setFullImageEnabled(false);
            int subTitleRes;
            if(Providers.hasPayAsYouGoWifi(provider)) {
               subTitleRes = 2131165873;
            } else {
               subTitleRes = 2131165874;
            }

            ((WifiView)this.this$0.getView()).getHeaderSubTitle().setText(subTitleRes);
            String carrierLogo = provider.getImages().getCarrierLogo(ImageCollection$ImageType.MOBILE);
            // The getPoweredBy() view is shown only for a non-empty logo URL; a whitespace-only
            // string counts as empty.
            if(carrierLogo != null && TextUtils.getTrimmedLength(carrierLogo) != 0) {
               ((WifiView)this.this$0.getView()).getPoweredBy().setVisibility(0);
               Picasso.with(((WifiView)this.this$0.getView()).getContext()).load(carrierLogo).fit().centerCrop().into(((WifiView)this.this$0.getView()).getPoweredByLogo());
            } else {
               ((WifiView)this.this$0.getView()).getPoweredBy().setVisibility(8);
            }
         }
      }

   }
}
