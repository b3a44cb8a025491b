package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.Terms;

/**
 * What going on to billing for a plan needs: the plan, whether the device's line is post-paid, and
 * the plan's terms with the account's agreement to them (both null when the plan has no terms).
 */
class BingeOnPlansPresenter$NavInfo {
    /**
     * Every field is final, so each trip to billing carries a fresh snapshot of the plan, its
     * terms and the agreement.
     */
    @NonNull final BingeOnPlan plan;
    final boolean isPostpaid;
    @Nullable final Terms terms;
    @Nullable final Terms.Agreement agreement;

    BingeOnPlansPresenter$NavInfo(@NonNull BingeOnPlan plan, boolean isPostpaid, @Nullable Terms terms,
                                  @Nullable Terms.Agreement agreement) {
        this.plan = plan;
        this.isPostpaid = isPostpaid;
        this.terms = terms;
        this.agreement = agreement;
    }
}
