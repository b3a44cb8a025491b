/*
 * Unwraps a page of plans and attaches the page's meta to each plan.
 */
package li.vin.my.app.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper...
 */
@SuppressWarnings("unused")
class BingeOnPlan$BingeOnPlansWrapper implements Serializable, Wrappers.PageWrapper<BingeOnPlan> {

	List<BingeOnPlan> dataPlans;
	BingeOnPlan$BingeOnPlansMeta meta;

	List<BingeOnPlan> getBingeOnPlans() {
		return dataPlans;
	}

	@Override
	public List<BingeOnPlan> unwrapPage() {
		final List<BingeOnPlan> bingeOnPlans = getBingeOnPlans();
		// A null plan list becomes a new empty list, so callers never receive null.
		final List<BingeOnPlan> finalBingeOnPlans = bingeOnPlans != null ? bingeOnPlans : new ArrayList<BingeOnPlan>();
		for (final BingeOnPlan bingeOnPlan : finalBingeOnPlans) {
			// meta is transient in BingeOnPlan, so it is set here and getPlanChangeDiscountFrom
			// can read it.
			bingeOnPlan.meta = meta;
		}
		return finalBingeOnPlans;
	}
}
