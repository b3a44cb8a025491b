/*
 * Discounted cost and its currency code for a plan.
 */
package li.vin.my.app.net;

import java.io.Serializable;

/**
 * Authdisc...
 */
@SuppressWarnings("unused")
class BingeOnPlan$Lab468AuthDiscount implements Serializable {
	/**
	 * Null or negative makes getLab468DiscountCost return COST_UNKNOWN.
	 */
	Integer cost;
	String denomination;
}
