/*
 * Holds the plan change options that unwrapPage attaches to every plan of one page.
 */
package li.vin.my.app.net;

import java.io.Serializable;

/**
 * Plans metadata.
 */
@SuppressWarnings("unused")
class BingeOnPlan$BingeOnPlansMeta implements Serializable {
	BingeOnPlan$BingeOnPlanChangeOptions planChangeOptions;
}
