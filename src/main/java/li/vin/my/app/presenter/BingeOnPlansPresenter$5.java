/*
 * Receives the fetched plan list and turns it into what the pager shows. Each delivery replaces
 * the presenter's plan list with a filtered, sorted copy, prepares the pager and bindings, and
 * then chooses a page. On the first load it picks an initial plan from the device. On later loads
 * it shows either the first page or, once the initial upsell has been triggered, the first
 * upsell-only plan with paging locked. Completion and error both release the fetch subscription,
 * and errors also show a toast and go back.
 */
package li.vin.my.app.presenter;

import android.view.View;

import flow.Flow;
import flow.Flow.Direction;
import flow.History;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.view.BingeOnPlansView;

import rx.Observer;

class BingeOnPlansPresenter$5 implements Observer<List<BingeOnPlan>> {
    final BingeOnPlansPresenter presenter;


    BingeOnPlansPresenter$5(BingeOnPlansPresenter bingeOnPlansPresenter) {
        this.presenter = bingeOnPlansPresenter;
    }


    @Override
    public void onCompleted() {
        Log.i(BingeOnPlansPresenter.TAG, "getBingeOnPlansObserver onCompleted");
        this.presenter.cleanupGetPlansSubscription();
    }


    @Override
    public void onError(Throwable e) {
        Log.i(BingeOnPlansPresenter.TAG, "getBingeOnPlansObserver onError", e);
        this.presenter.cleanupGetPlansSubscription();
        this.presenter.toastShort("Unable to fetch plan details.");
        if (this.presenter.hasView()) {
            Flow.get((View) this.presenter.getView()).goBack();
        }
    }


    @Override
    public void onNext(List<BingeOnPlan> bingeOnPlans) {
        int firstActionablePlanIndex = -1;
        int upsellPlanIndex = 0;
        if (this.presenter.hasView()) {
            if (!this.presenter.backToWifiAfterPurchase) {
                // Priority plans count as shown only when the device has a current plan id that
                // differs from its trial id; a null id or the trial id gives false.
                boolean showingPriorityPlans = (this.presenter.screen.getDevice().getCurrentDataPlanId() == null
                        || this.presenter.screen.getDevice().getCurrentDataPlanId().equals(this.presenter.screen.getDevice().getBingeOnTrialId())) ? false : true;
                // This must be read before the field is replaced below, because after that it is
                // never null.
                boolean firstBingeOnPlansLoad = this.presenter.bingeOnPlans == null;
                this.presenter.bingeOnPlans = new ArrayList(bingeOnPlans);
                // Upsell-only plans survive the filter when the context allows upselling or when
                // priority plans are being shown.
                boolean keepUpsellPlans = BingeOnPlansPresenter.shouldUpsellPlans(((BingeOnPlansView) this.presenter.getView()).getContext()) || showingPriorityPlans;
                // Drop invalid and trial plans, and upsell-only plans unless they should be shown.
                Iterator iterator = this.presenter.bingeOnPlans.iterator();
                while (iterator.hasNext()) {
                    BingeOnPlan plan = (BingeOnPlan) iterator.next();
                    if (plan == null || plan.getId() == null || plan.getId().equals(this.presenter.detailedDevice.getBingeOnTrialId()) || plan.isTrial() || (plan.isUpsellOnly() && !keepUpsellPlans)) {
                        iterator.remove();
                    }
                }
                // The comparator puts upsell-only plans last, and the index search below relies on
                // that order.
                Collections.sort(this.presenter.bingeOnPlans, BingeOnPlansPresenter.COMPARATOR);
                this.presenter.initViewPagerIfNecessary();
                this.presenter.setupBingeOnPlans();
                // Finds the first upsell-only plan; since those plans sort last, this is where
                // they begin. For example, [normal, normal, upsell] gives 2, and the index stays
                // -1 when there is none.
                int i = 0;
                while (i < this.presenter.bingeOnPlans.size()) {
                    if (((BingeOnPlan) this.presenter.bingeOnPlans.get(i)).isUpsellOnly()) {
                        firstActionablePlanIndex = i;
                        break;
                    }
                    i++;
                }
                if (firstBingeOnPlansLoad) {
                    // A flag guards the initial choice so it runs at most once per presenter.
                    if (!this.presenter.initialSelectionHandled) {
                        this.presenter.initialSelectionHandled = true;
                        // After a purchase attempt, the device's next plan is chosen; otherwise
                        // the actionable plan nearest the current plan is chosen.
                        BingeOnPlan initialPlan = this.presenter.purchaseAttempted ? BingeOnPlan.findPlanById(this.presenter.bingeOnPlans, this.presenter.detailedDevice.getNextDataPlanId()) : BingeOnPlan.findNearestActionablePlan(this.presenter.bingeOnPlans, BingeOnPlan.findPlanById(this.presenter.bingeOnPlans, this.presenter.screen.getDevice().getCurrentDataPlanId()));
                        if (initialPlan != null) {
                            // A linear search by equals finds the chosen plan's page; if the plan
                            // is not in the list, the method returns without moving the pager.
                            while (true) {
                                int i2 = upsellPlanIndex;
                                if (i2 < this.presenter.bingeOnPlans.size()) {
                                    if (initialPlan.equals(this.presenter.bingeOnPlans.get(i2))) {
                                        ((BingeOnPlansView) this.presenter.getView()).getViewPager().setCurrentItem(i2);
                                        break;
                                    } else {
                                        upsellPlanIndex = i2 + 1;
                                    }
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                } else if (!this.presenter.initialUpsellTriggered || firstActionablePlanIndex == -1) {
                    ((BingeOnPlansView) this.presenter.getView()).getViewPager().setCurrentItem(0);
                } else {
                    // Locks the screen onto the first upsell plan: it changes the title, disables
                    // paging, relabels the cancel button to OK and shows that page.
                    this.presenter.actionBarPresenter.startConfiguration().up().title(this.presenter.getString(R.string.upgrade_activate_title)).commit();
                    ((BingeOnPlansView) this.presenter.getView()).getViewPager().setPagingEnabled(false);
                    ((BingeOnPlansView) this.presenter.getView()).getDots().setVisibility(4);
                    ((BingeOnPlansView) this.presenter.getView()).getCancel().setText(R.string.ok);
                    ((BingeOnPlansView) this.presenter.getView()).getViewPager().setCurrentItem(firstActionablePlanIndex);
                }
            } else {
                // Right after a purchase the list is ignored: the flag is cleared so this happens
                // only once, wifi usage is requested, and history is reset to the main screen.
                this.presenter.backToWifiAfterPurchase = false;
                this.presenter.showWifiUsage = true;
                Flow.get((View) this.presenter.getView()).setHistory(History.single(new MainScreen(this.presenter.sessionManager.currentSession())), Flow.Direction.BACKWARD);
            }
        }
    }
}
