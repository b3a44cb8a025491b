/*
 * Puts every upsell-only plan after all other plans and orders each group by ascending bytes; for
 * example, plans (upsell, 1), (normal, 5) and (normal, 2) sort to 2, 5, then the upsell plan.
 */
package li.vin.my.app.presenter;

import java.util.Comparator;

import li.vin.my.app.net.BingeOnPlan;

final class BingeOnPlansPresenter$15 implements Comparator<BingeOnPlan> {
    BingeOnPlansPresenter$15() {
    }


    @Override
    public int compare(BingeOnPlan lhs, BingeOnPlan rhs) {
        if (lhs.isUpsellOnly() && !rhs.isUpsellOnly()) {
            return 1;
        }
        if (!lhs.isUpsellOnly() && rhs.isUpsellOnly()) {
            return -1;
        }
        if (lhs.getBytes() > rhs.getBytes()) {
            return 1;
        }
        return lhs.getBytes() < rhs.getBytes() ? -1 : 0;
    }
}
