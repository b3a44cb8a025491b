/*
 * Turns navigation info for a chosen plan into a priced purchase summary and then opens the
 * profile screen. It works out a plan-change discount from the device's current plan and builds
 * itemized lines: the price, an optional Lab468 deduction or plan credit, and a total. It then
 * stores the summary, disclaimer, terms, agreement and purchase details on the presenter before
 * navigating. Completion and error only release the navigation subscription.
 */
package li.vin.my.app.presenter;

import android.text.TextUtils;
import android.view.View;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;

import li.vin.my.R;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.screen.ProfileScreen;
import li.vin.my.app.view.BingeOnPlansView;
import li.vin.my.app.view.LineItems$LineItem;
import li.vin.my.app.view.LineItems$LineItemsInfo;

import rx.Observer;

class BingeOnPlansPresenter$6 implements Observer<BingeOnPlansPresenter$NavInfo> {
    final BingeOnPlansPresenter presenter;


    BingeOnPlansPresenter$6(BingeOnPlansPresenter bingeOnPlansPresenter) {
        this.presenter = bingeOnPlansPresenter;
    }


    @Override
    public void onCompleted() {
        this.presenter.cleanupNavToPurchaseSubscription();
    }


    @Override
    public void onError(Throwable e) {
        this.presenter.cleanupNavToPurchaseSubscription();
    }


    @Override
    public void onNext(BingeOnPlansPresenter$NavInfo info) {
        if (this.presenter.hasView()) {
            BingeOnPlan plan = info.plan;
            // If the plan's cost equals Integer.MAX_VALUE or there is no detailed device, nothing
            // is set and the screen does not change.
            if (plan.getCost() != Integer.MAX_VALUE && this.presenter.detailedDevice != null) {
                String origPlanId = this.presenter.detailedDevice.getCurrentDataPlanId();
                // A device without a current plan is looked up with a fixed constant id, so the
                // discount lookup never receives null.
                if (origPlanId == null) {
                    origPlanId = "00000000-0000-0000-0000-000000000000";
                }
                int discount = plan.getPlanChangeDiscountFrom(origPlanId);
                // One specific discount value cancels the whole step, while any other value
                // continues.
                if (discount != -2147483548) {
                    // A discount counts as real only when it is not MAX_VALUE, not MIN_VALUE and
                    // not negative; for example, 300 qualifies and -5 does not.
                    boolean hasDiscount = (discount == Integer.MAX_VALUE || discount < 0 || discount == Integer.MIN_VALUE) ? false : true;
                    String planStr = plan.getName(true);
                    if (planStr == null || TextUtils.getTrimmedLength(planStr) == 0) {
                        planStr = this.presenter.getString(R.string.unknown);
                    }
                    List<LineItems$LineItem> lineItems = new ArrayList<>();
                    int totalCost = plan.getCost();
                    int labLabPrice = Integer.MAX_VALUE;
                    // Cost strings have ".00" removed, so "$10.00" is shown as "$10".
                    lineItems.add(new LineItems$LineItem(this.presenter.getString(R.string.itemized_price), plan.getUserCostStr().replace(".00", "")));
                    // The Lab468 deduction needs a postpaid account, a Lab468 cost and a MIN_VALUE
                    // discount. That discount makes hasDiscount false, so the deduction and the
                    // plan credit are never both subtracted.
                    if (info.isPostpaid && plan.getLab468DiscountCost() != Integer.MAX_VALUE && discount == Integer.MIN_VALUE) {
                        labLabPrice = plan.getLab468DiscountCost();
                    }
                    if (labLabPrice != Integer.MAX_VALUE) {
                        totalCost -= labLabPrice;
                        lineItems.add(new LineItems$LineItem(this.presenter.getString(R.string.itemized_lab468), "-" + plan.getLab468DiscountUserCostStr().replace(".00", "")));
                    }
                    if (hasDiscount && discount != 0) {
                        totalCost -= discount;
                        lineItems.add(new LineItems$LineItem(this.presenter.getString(R.string.itemized_plan_credit), "-" + BingeOnPlan.sumUserCostStrs(plan.getCurrencyObj(), discount).replace(".00", "")));
                    }
                    // The total is clamped at zero: a cost of 1000 with a credit of 1200 totals 0
                    // rather than -200, while 1000 with 300 totals 700.
                    lineItems.add(new LineItems$LineItem(this.presenter.getString(R.string.itemized_total), BingeOnPlan.sumUserCostStrs(plan.getCurrencyObj(), Math.max(0, totalCost)).replace(".00", ""), true));
                    this.presenter.requestValidBilling = true;
                    this.presenter.requestValidBillingParams = new ArrayList<>();
                    this.presenter.requestValidBillingParams.add(plan);
                    // The plan is the only billing parameter, and the summary also carries the raw
                    // discount as a string.
                    this.presenter.lineItemsInfo = new LineItems$LineItemsInfo(planStr, (LineItems$LineItem[]) lineItems.toArray(new LineItems$LineItem[lineItems.size()]), String.valueOf(discount));
                    // A real discount selects the TMO disclaimer, or its Lab468 variant when the
                    // plan has a Lab468 cost. A MIN_VALUE discount selects the same-plan wording,
                    // and any other value leaves the disclaimer as it was.
                    if (hasDiscount) {
                        if (plan.getLab468DiscountCost() != Integer.MAX_VALUE) {
                            this.presenter.disclaimerText = ((BingeOnPlansView) this.presenter.getView()).getResources().getString(R.string.auth_check_disclaimer_tmo_and_lab468_prior_balance, new Object[]{plan.getLab468DiscountUserCostStr().replace(".00", "")});
                        } else {
                            this.presenter.disclaimerText = this.presenter.getString(R.string.auth_check_disclaimer_tmo);
                        }
                    } else if (discount == Integer.MIN_VALUE) {
                        if (plan.getLab468DiscountCost() != Integer.MAX_VALUE) {
                            this.presenter.disclaimerText = ((BingeOnPlansView) this.presenter.getView()).getResources().getString(R.string.auth_check_disclaimer_lab468_same_plan, new Object[]{plan.getLab468DiscountUserCostStr().replace(".00", "")});
                        } else {
                            this.presenter.disclaimerText = this.presenter.getString(R.string.auth_check_disclaimer);
                        }
                    }
                    this.presenter.termsCheckText = this.presenter.getString(R.string.auth_check_checkbox);
                    this.presenter.requestBillingTerms = info.terms;
                    this.presenter.requestBillingTermsAgreement = info.agreement;
                    // Accounts that are not postpaid need the TMO discount authorization.
                    this.presenter.needsTmoDiscountAuth = !info.isPostpaid;
                    this.presenter.purchaseTitle = planStr;
                    this.presenter.purchasePrice = plan.getUserCostStr().replace(".00", "");
                    this.presenter.purchaseRecurrence = plan.getRecurrence();
                    // Navigation comes last, after every purchase field on the presenter has been
                    // filled.
                    Flow.get((View) this.presenter.getView()).set(new ProfileScreen());
                }
            }
        }
    }
}
