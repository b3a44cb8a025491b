/*
 * Presents the TMo discount confirmation screen and rewrites the order line items it was handed.
 * onReceiveTransientParams copies the incoming bundle and the optional continue-button text. On
 * attach it sets the action bar, closes the drawer and fills the copy text from the screen's plan.
 * Then makeNewLineItem reduces the BingeOn plan row by the lab468 discount and inserts a discount
 * row. onProvideTransientParams hands back the received params, a discountConfirmed flag and the
 * adjusted line items; onContinueClick goes back through Flow.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import flow.Flow;

import java.util.ArrayList;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.R;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.screen.TMoDiscountConfScreen;
import li.vin.my.app.view.LineItems$LineItem;
import li.vin.my.app.view.LineItems$LineItemsInfo;
import li.vin.my.app.view.TMoDiscountConfView;

public class TMoDiscountConfPresenter extends ScreenViewPresenter<TMoDiscountConfView> {
    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;

    private String continueButtonText;

    /**
     * Read from receivedParams in makeNewLineItem, adjusted there, and returned in
     * onProvideTransientParams.
     */
    private LineItems$LineItemsInfo lineItemsInfo;

    /**
     * A copy of the last non-null bundle received. makeNewLineItem reads the plan and the line
     * items from it.
     */
    private Bundle receivedParams;

    private final TMoDiscountConfScreen screen;

    TMoDiscountConfPresenter(ActionBarPresenter actionBarPresenter,
                             DrawerPresenter drawerPresenter,
                             TMoDiscountConfScreen screen) {
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    @Override
    @Nullable
    protected Bundle onProvideTransientParams(@NonNull TMoDiscountConfView tMoDiscountConfView, @NonNull View oldView, @Nullable Bundle params) {
        Bundle bundle = super.onProvideTransientParams(tMoDiscountConfView, oldView, params);

        // super may return null, so a fresh Bundle is made and the keys below always have
        // somewhere to go.
        if (bundle == null) {
            bundle = new Bundle();
        }

        if (receivedParams != null) {
            // The received keys are copied first, so the discountConfirmed and lineItemsInfo
            // entries written afterwards replace any incoming values under the same keys.
            bundle.putAll(receivedParams);
        }

        // Tell the previous window that we confirm the discount
        bundle.putBoolean("discountConfirmed", true);

        if (lineItemsInfo != null) {
            bundle.putSerializable("lineItemsInfo", lineItemsInfo);
        }

        return bundle;
    }

    @Override
    protected void onReceiveTransientParams(@NonNull TMoDiscountConfView tMoDiscountConfView, @Nullable Bundle bundle) {
        super.onReceiveTransientParams(tMoDiscountConfView, bundle);

        if (bundle != null) {
            // A null bundle keeps the earlier copy, while the continue-button text below is
            // cleared in that case.
            receivedParams = new Bundle(bundle);
        }

        continueButtonText = (bundle != null)? bundle.getString("continueButtonText", null): null;
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Override
    protected void onAttachedToWindow(@NonNull TMoDiscountConfView view) {
        super.onAttachedToWindow(view);

        actionBarPresenter.startConfiguration()
                .up()
                .title(getString(R.string.tmo_discount_conf_menu_title))
                .commit();

        drawerPresenter.closeDrawer();

        // Integer.MAX_VALUE as the discount cost picks the copy without a discount. The shown cost
        // has ".00" removed, so "5.00" becomes "5".
        if (screen.getPlan().getLab468DiscountCost() != Integer.MAX_VALUE) {
            // Show the discount amount user will pay
            view.getCopy().setText(view.getResources()
                    .getString(
                            R.string.tmo_discount_conf_copy_with_discount,
                            screen.getPlan().getLab468DiscountUserCostStr().replace(".00", "")
                    )
            );
        } else {
            view.getCopy().setText(R.string.tmo_discount_conf_copy_without_discount);
        }

        if (continueButtonText != null) {
            view.getContinueText().setText(continueButtonText);
        }

        makeNewLineItem();
    }

    /**
     * Returns early and leaves lineItemsInfo untouched if the params, the plan or a usable
     * discount is missing. The line-item checks come next.
     */
    private void makeNewLineItem() {
        if (receivedParams == null) { return; }

        BingeOnPlan plan = coerceBingeOnPlan();

        if (plan == null || plan.getLab468DiscountCost() == Integer.MAX_VALUE) {
            return;
        }

        // Assigned before the meta check, so when the check fails the unchanged line items are
        // still passed back by onProvideTransientParams.
        lineItemsInfo = (LineItems$LineItemsInfo)receivedParams.getSerializable("lineItemsInfo");

        if (lineItemsInfo == null) {
            return;
        }

        // Unless we know the LineItemsInfo is for TMoDiscountConfPresenter, bail
        boolean lineItemsInfoIsForTMoDiscountConf = false;

        try {
            // A meta that is not numeric throws NumberFormatException, which is swallowed, leaving
            // the flag false.
            lineItemsInfoIsForTMoDiscountConf = (Integer.parseInt(lineItemsInfo.meta) == Integer.MIN_VALUE);
        } catch (Exception e) { /* ignore */ }

        if (!lineItemsInfoIsForTMoDiscountConf) { return; }

        // Keep track of where we want to insert the lab468 discount line item
        int lab468DiscountLabelAndCostInsertionIndex = 0;

        for (int i = 0; i < lineItemsInfo.lineItems.length; i++) {
            LineItems$LineItem lineItem = lineItemsInfo.lineItems[i];

            if (lineItem.name.equals(getString(R.string.scanned_vehicle_menu_title))) {
                //Save the index of the vehicle item and insert after it
                lab468DiscountLabelAndCostInsertionIndex = i;
            } else if (lineItem.name.equals(getString(R.string.bingeon_plan_menu_title))) {
                try {
                    // Everything except digits and dots is stripped, and the result is turned into
                    // cents. "$12.50" becomes "12.50" and then 1250, while "$12" has no dot and
                    // becomes "1200", which is 1200.
                    String copay = lineItem.value.replaceAll("[^\\d\\.]", "");
                    int copayInCents = copay.contains(".") ? Integer.parseInt(copay.replaceAll("[^\\d]", "")) :
                        Integer.parseInt(copay + "00");

                    int lab468DiscountInCents = plan.getLab468DiscountCost();
                    // The result is floored at zero. A copay of 1000 cents with a 1500-cent
                    // discount becomes 0, not a negative amount.
                    copay = BingeOnPlan.sumUserCostStrs(plan.getCurrencyObj(), Math.max(0, copayInCents - lab468DiscountInCents));

                    lineItemsInfo = lineItemsInfo.set(i, lineItem.mutateValue(copay.replace(".00", "")));
                } catch (Exception e) {
                    // Invalid value, so stop without adding the discount line item
                    return;
                }
            }
        }

        // The discount row is inserted right after the scanned-vehicle row, and its value is the
        // plan's discount string prefixed with "-".
        lineItemsInfo = lineItemsInfo.add(
                lab468DiscountLabelAndCostInsertionIndex + 1,
                new LineItems$LineItem(
                        getString(R.string.lab468_discount_title),
                        "-" + plan.getLab468DiscountUserCostStr().replace(".00", "")
                )
        );
    }

    @Nullable
    private BingeOnPlan coerceBingeOnPlan() {
        // The plan is taken from the first element of the "requestValidBillingParams" list. It is
        // returned only when that element is non-null and has a non-null id; otherwise the result
        // is null.
        if (receivedParams == null || !(receivedParams.getSerializable("requestValidBillingParams") instanceof ArrayList)) {
            return null;
        }

        ArrayList requestValidBillingParams;

        try {
            requestValidBillingParams = (ArrayList)receivedParams.getSerializable("requestValidBillingParams");
        } catch (Exception e) {
            return null;
        }

        if (requestValidBillingParams != null && !requestValidBillingParams.isEmpty()) {
            final BingeOnPlan plan = (BingeOnPlan) requestValidBillingParams.get(0);

            if (plan != null && plan.getId() != null) {
                return plan;
            }
        }

        return null;
    }

    @Override
    protected void onDetachedFromWindow(@NonNull TMoDiscountConfView view) {
        super.onDetachedFromWindow(view);
    }

    /**
     * The hasView guard makes a click that arrives after detach do nothing; otherwise Flow returns
     * to the previous screen.
     */
    public void onContinueClick(@NonNull TMoDiscountConfView view) {
        if (!hasView()) { return; }

        Flow.get(view).goBack();
    }
}
