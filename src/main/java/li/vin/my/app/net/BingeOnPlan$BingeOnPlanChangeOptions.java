/*
 * Holds plan change data read by BingeOnPlan.getPlanChangeDiscountFrom.
 */
package li.vin.my.app.net;

import java.io.Serializable;
import java.util.List;

/**
 * Plan change options.
 */
@SuppressWarnings("unused")
class BingeOnPlan$BingeOnPlanChangeOptions implements Serializable {
	List<String> planIds;
	private String planChangeDenomination;
	/**
	 * Rows follow the source plan's index in planIds and columns the target's; cells may be null,
	 * "deferred" or an amount.
	 */
	List<List<Object>> planChanges;
}
