/*
 * Holds optional plan extras that BingeOnPlan getters read, substituting defaults whenever a field
 * is null.
 */
package li.vin.my.app.net;

import java.io.Serializable;
import java.util.List;

/**
 * Plan extras.
 */
@SuppressWarnings("unused")
class BingeOnPlan$BingeOnPlanExtras implements Serializable {
	List<BingeOnPlan$BingeOnPlanBullet> bullets;
	ImageCollection images;
	Boolean upsellOnlyPlan;
	BingeOnPlan$Lab468AuthDiscount lab468AuthDiscount;
}
