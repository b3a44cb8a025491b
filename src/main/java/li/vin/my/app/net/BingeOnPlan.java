package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Binge On Plan.
 */
@SuppressWarnings("unused")
public class BingeOnPlan implements Serializable {

	/**
	 * Plan id; equality and hashing use only this field, so two plans with the same id are equal
	 * whatever else differs.
	 */
	private String id;
	/**
	 * Byte limit kept as text; getBytes() parses it and maps null or unparsable values to
	 * Long.MAX_VALUE.
	 */
	private String bytes;
	private String name;
	private String description;
	private String infoLink;
	private Boolean isTrial;
	private Integer cost;
	private String denomination;
	private String recurrence;
	private List<String> termIds;
	private Boolean disableBingeOnToggle;
	private BingeOnPlan$BingeOnPlanExtras extras;
	private Boolean isConsumerable;
	/**
	 * Transient, so it is lost on Java serialization; it is set only when a page wrapper is
	 * unwrapped, and stays null otherwise.
	 */
	transient volatile BingeOnPlan$BingeOnPlansMeta meta;

	/**
	 * Convenience method for accessing extras object not always checking for null extras and images.
	 *
	 * @return directly access image collection... lets not make callers check for null everywhere.
	 */
	@NonNull
	public ImageCollection getImages() {
		// Returns a new empty collection rather than null, so callers can chain lookups without
		// checks.
		return extras != null && extras.images != null ? extras.images :  new ImageCollection();
	}

	/**
	 * Convenience method for accessing extras object not always checking for null extra field and null.
	 *
	 * @return directly access upsell condition.
	 */
	public boolean isUpsellOnly() {
		return extras != null && extras.upsellOnlyPlan != null ? extras.upsellOnlyPlan : false;
	}

	/**
	 * Convenience method for accessing extras object not always checking for null extra field and null.
	 *
	 * @return directly access discounted lab468 cost value discovered.
	 */
	public int getLab468DiscountCost() {
		// Negative or missing discount costs both collapse to COST_UNKNOWN, so callers need check
		// only one sentinel.
		return extras != null && extras.lab468AuthDiscount != null && extras.lab468AuthDiscount.cost != null && extras.lab468AuthDiscount.cost >= 0 ? extras.lab468AuthDiscount.cost : COST_UNKNOWN;
	}

	/**
	 * Convenience method for accessing extras object not always checking for null extra field and null.
	 *
	 * @return directly access discounted lab468 currency.
	 */
	@NonNull
	public String getLab468DiscountCurrency() {
		// A blank or whitespace-only denomination is treated as missing and falls back to "USD".
		return extras != null && extras.lab468AuthDiscount != null && extras.lab468AuthDiscount.denomination != null && TextUtils.getTrimmedLength(extras.lab468AuthDiscount.denomination) != 0 ? extras.lab468AuthDiscount.denomination : "USD";
	}

	/**
	 * Convenience method for accessing extras object not always checking for null extra field and null.
	 *
	 * @return directly access discounted lab468 cost object coerced to USD as last resort.
	 */
	@NonNull
	public Currency getLab468DiscountCurrencyObj() {
		try {
			// An unrecognized currency code makes Currency.getInstance throw, which the catch
			// turns into USD.
			return extras != null && extras.lab468AuthDiscount != null && extras.lab468AuthDiscount.denomination != null && TextUtils.getTrimmedLength(extras.lab468AuthDiscount.denomination) != 0 ? Currency.getInstance(extras.lab468AuthDiscount.denomination) : Currency.getInstance("USD");
		} catch (Exception e) {
			return Currency.getInstance("USD");
		}
	}

	/**
	 * Convenience method for accessing extras object not always checking for null extra field and null. Combines authdisc cost and authdisc currency with reasonable fallbacks, for display.
	 *
	 * @return directly access a human readable cost string for discounted lab468 cost, with currency symbol (ie: $15.00).
	 */
	@NonNull
	public String getLab468DiscountUserCostStr() {
		final int cost = getLab468DiscountCost();
		if (cost == COST_UNKNOWN) {
			return "Unknown Cost";
		}
		final String denomination = getLab468DiscountCurrency().toUpperCase(Locale.US);
		try {
			final Currency currency = Currency.getInstance(denomination);
			// x becomes 10 to the power of the fraction digits, for example 100 for USD, so cost
			// is read in minor units.
			int x = 1;
			for (int i = 0; i < currency.getDefaultFractionDigits(); i++) {
				x *= 10;
			}
			final int wholePart = cost / x;
			final String wholePartStr = String.valueOf(wholePart);
			// Remainder in minor units, zero-padded below; for example 1505 in USD gives "15" and
			// "05", so "$15.05".
			String decimalPart = String.valueOf(cost - (x * wholePart));
			while (decimalPart.length() < currency.getDefaultFractionDigits()) {
				decimalPart = "0" + decimalPart;
			}
			String humanStr = currency.getSymbol(Locale.US) + wholePartStr + "." + decimalPart;
			// Currencies with zero fraction digits leave a trailing dot, which is cut here; for
			// example 1500 in JPY gives "¥1500".
			if (humanStr.endsWith(".")) {
				humanStr = humanStr.substring(0, humanStr.length() - 1);
			}
			if (humanStr.isEmpty()) {
				throw new RuntimeException("empty cost.");
			}
			return humanStr;
		} catch (Exception e) {
			return "Unknown Cost";
		}
	}

	/**
	 * Convenience method for accessing extras object not always checking for null extra field and null. Combines authdisc cost and authdisc currency with reasonable fallbacks, for calculation.
	 *
	 * @return directly access a java bigdecimal representing the discounted lab468 cost (ie: 15.00).
	 */
	@NonNull
	public BigDecimal getLab468DiscountUserCostDecimal() {
		try {
			// Strips symbols and letters before parsing, so "$15.05" becomes 15.05; "Unknown Cost"
			// leaves an empty string, which fails to parse and gives ZERO.
			return BigDecimal.valueOf(Double.parseDouble(getLab468DiscountUserCostStr().replaceAll("[^\\d.]", "")));
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/***
	 * Convenience method for accessing extras object not always checking for null extra field and null.
	 * @return directly access bullets list.
	 */
	@NonNull
	public List<BingeOnPlan$BingeOnPlanBullet> getBullets() {
		// Returns a copy, so changes by callers do not reach the plan's extras.
		return extras != null && extras.bullets != null ? new ArrayList<>(extras.bullets) : new ArrayList<BingeOnPlan$BingeOnPlanBullet>();
	}

	/**
	 * Retrieve discounted amount for switching from planId to this plan. Looks up the discount in the plan change options of the metadata, if present.
	 *
	 * @param planId id of potential source plan.
	 * @return plan change discount amount, {@link #PLAN_CHANGE_DEFERRED} or {@link #PLAN_CHANGE_NONE}.
	 */
	public int getPlanChangeDiscountFrom(@NonNull String planId) {
		// planIds gives each index of the planChanges matrix: the row is the source plan and the
		// column is this plan.
		if (getId() != null && meta != null && meta.planChangeOptions != null && meta.planChangeOptions.planIds != null && meta.planChangeOptions.planChanges != null) {
			int findingPlanId = -1;
			for (int i = 0; i < meta.planChangeOptions.planIds.size(); i++) {
				if (planId.equals(meta.planChangeOptions.planIds.get(i))) {
					findingPlanId = i;
					break;
				}
			}
			// Guards against a planChanges list shorter than planIds; a missing row means no
			// change is offered.
			if (findingPlanId >= 0 && findingPlanId < meta.planChangeOptions.planChanges.size()) {
				final List<Object> changesFromPlan = meta.planChangeOptions.planChanges.get(findingPlanId);
				if (changesFromPlan == null) {
					return PLAN_CHANGE_NONE;
				}
				int targetPlanId = -1;
				for (int i = 0; i < meta.planChangeOptions.planIds.size(); i++) {
					if (getId().equals(meta.planChangeOptions.planIds.get(i))) {
						targetPlanId = i;
						break;
					}
				}
				if (targetPlanId >= 0 && targetPlanId < changesFromPlan.size()) {
					final Object findingChangeValue = changesFromPlan.get(targetPlanId);
					if (findingChangeValue == null) {
						return PLAN_CHANGE_NONE;
					}
					// The "deferred" text is matched ignoring case before any numeric parse is
					// tried.
					if (findingChangeValue instanceof String && ((String) findingChangeValue).equalsIgnoreCase("deferred")) {
						return PLAN_CHANGE_DEFERRED;
					}
					if (findingChangeValue instanceof String) {
						try {
							// A string that is not a number falls through to the Number check and
							// then to PLAN_CHANGE_NONE.
							return Integer.parseInt((String) findingChangeValue);
						} catch (Exception e) {
						}
					}
					if (findingChangeValue instanceof Number) {
						return ((Number) findingChangeValue).intValue();
					}
				}
			}
		}
		return PLAN_CHANGE_NONE;
	}

	/**
	 * Get the isConsumerable flag of this plan.
	 *
	 * @return the isConsumerable flag, true when not set.
	 */
	public boolean isConsumerable() {
		// A missing flag counts as consumable.
		return isConsumerable == null ? true : isConsumerable;
	}

	/***
	 * Cost when unknown...
	 */
	public static final int COST_UNKNOWN = Integer.MAX_VALUE;

	/***
	 * More constants for plan change pricing APIs.
	 */
	public static final int PLAN_CHANGE_DEFERRED = Integer.MIN_VALUE;
	/**
	 * Kept distinct from PLAN_CHANGE_DEFERRED but still far below any real discount amount.
	 */
	public static final int PLAN_CHANGE_NONE = PLAN_CHANGE_DEFERRED + 100;

	/**
	 * Mock plans, not set.
	 */
	private static final Map<String, BingeOnPlan$BingeOnPlansWrapper> FAKE_PLANS = null;

	/**
	 * Get fake plans for a device; none are available.
	 *
	 * @param device the device.
	 * @return always null.
	 */
	@Nullable
	public static BingeOnPlan$BingeOnPlansWrapper fakeForDevice(@NonNull Device device) {
		return null;
	}

	/**
	 * Find a plan with an id.
	 *
	 * @param plans  plans to search in.
	 * @param planId the plan id to match.
	 * @return found plan or null, be nice.
	 */
	@Nullable
	public static BingeOnPlan findPlanById(final Collection<BingeOnPlan> plans, @Nullable final String planId) {
		if (planId == null) {
			return null;
		}
		if (plans != null) {
			for (final BingeOnPlan plan : plans) {
				// Plans without an id are never matched.
				if (plan.getId() != null && plan.getId().equals(planId)) {
					return plan;
				}
			}
		}
		return null;
	}

	/**
	 * Find the largest plan in a given collection of plans.
	 *
	 * @param plans The list of plans.
	 * @return the largest plan or null.
	 */
	@Nullable
	public static BingeOnPlan findLargestPlan(final Collection<BingeOnPlan> plans) {
		if (plans != null) {
			BingeOnPlan largest = null;
			long largestBytes = Long.MIN_VALUE;
			for (final BingeOnPlan plan : plans) {
				// Plans with no id, or with unknown bytes (Long.MAX_VALUE), are skipped; the
				// result is null if none remain.
				if (plan.getId() == null || plan.getBytes() == Long.MAX_VALUE) {
					//noinspection UnnecessaryContinue
					continue;
				} else if (plan.getBytes() > largestBytes) {
					largestBytes = plan.getBytes();
					largest = plan;
				}
			}
			return largest;
		}
		return null;
	}

	/**
	 * Find the smallest plan in a given collection of plans.
	 *
	 * @param plans The list of plans.
	 * @return the smallest plan or null.
	 */
	@Nullable
	public static BingeOnPlan findSmallestPlan(final Collection<BingeOnPlan> plans) {
		if (plans != null) {
			BingeOnPlan largest = null;
			long largestBytes = Long.MAX_VALUE;
			for (final BingeOnPlan plan : plans) {
				// Same skip rule as findLargestPlan, so a plan with unknown size is never chosen
				// as smallest.
				if (plan.getId() == null || plan.getBytes() == Long.MAX_VALUE) {
					//noinspection UnnecessaryContinue
					continue;
				} else if (plan.getBytes() < largestBytes) {
					largestBytes = plan.getBytes();
					largest = plan;
				}
			}
			return largest;
		}
		return null;
	}

	/**
	 * Find best greater than current, and if not lower than current.
	 *
	 * @param plans       list of plans.
	 * @param currentPlan current plan.
	 * @return best non current plan.
	 */
	@Nullable
	public static BingeOnPlan findNearestActionablePlan(final Collection<BingeOnPlan> plans, final BingeOnPlan currentPlan) {
		// A current plan of unknown size has nothing to compare against, so no plan is suggested.
		if (plans == null || currentPlan == null || currentPlan.getBytes() == Long.MAX_VALUE) {
			return null;
		}
		final List<BingeOnPlan> greaterPlans = new ArrayList<>();
		for (final BingeOnPlan plan : plans) {
			if (plan.getBytes() == Long.MAX_VALUE) {
				//noinspection UnnecessaryContinue
				continue;
			} else if (plan.getBytes() > currentPlan.getBytes()) {
				greaterPlans.add(plan);
			}
		}
		// Prefers the smallest plan above the current one, and only then the largest plan below
		// it; plans of equal size are never chosen.
		final BingeOnPlan nearestGreater = findSmallestPlan(greaterPlans);
		if (nearestGreater != null) {
			return nearestGreater;
		}
		greaterPlans.clear();
		for (final BingeOnPlan plan : plans) {
			if (plan.getBytes() == Long.MAX_VALUE) {
				//noinspection UnnecessaryContinue
				continue;
			} else if (plan.getBytes() < currentPlan.getBytes()) {
				greaterPlans.add(plan);
			}
		}
		return findLargestPlan(greaterPlans);
	}

	/**
	 * Find any banner url for binge on carrier service selection.
	 *
	 * @param imageType type of image to look for.
	 * @param provider  prov to lookup
	 * @param plan      plan obj to lookup
	 * @return filled string or null.
	 */
	@Nullable
	public static String findBanner(@NonNull final ImageCollection.ImageType imageType, @Nullable Provider provider, @Nullable BingeOnPlan plan) {
		final String resPlan = plan == null ? null : plan.getImages().getBanner(imageType);
		// The plan's own image wins; the provider's image is used only when the plan gives none.
		return resPlan == null && provider != null ? provider.getImages().getBanner(imageType) : resPlan;
	}

	/**
	 * Find any icon url for binge on carrier service selection.
	 *
	 * @param imageType type of image to look for.
	 * @param provider  prov to lookup
	 * @param plan      plan obj to lookup
	 * @return filled string or null.
	 */
	@Nullable
	public static String findIcon(@NonNull final ImageCollection.ImageType imageType, @Nullable Provider provider, @Nullable BingeOnPlan plan) {
		final String resPlan = plan == null ? null : plan.getImages().getIcon(imageType);
		return resPlan == null && provider != null ? provider.getImages().getIcon(imageType) : resPlan;
	}

	/**
	 * Default constructor.
	 */
	BingeOnPlan() {
	}

	/**
	 * Get the plan ID.
	 *
	 * @return the plan id.
	 */
	@Nullable
	public String getId() {
		return id;
	}

	/**
	 * Get the limits in bytes that this plan provides.
	 *
	 * @return the number of bytes.
	 */
	public long getBytes() {
		try {
			// Missing or non-numeric byte values become Long.MAX_VALUE, which the finders treat as
			// unknown size.
			return bytes != null ? Long.parseLong(bytes) : Long.MAX_VALUE;
		} catch (NumberFormatException e) {
			return Long.MAX_VALUE;
		}
	}

	/**
	 * Get the user-friendly name for this plan.
	 *
	 * @param fallbackIfNull fallback to a reasonable name if name is not set...
	 * @return the user-friendly name.
	 */
	@Nullable
	public String getName(final boolean fallbackIfNull) {
		// Builds a fallback name from the byte size with spaces removed, but only when the name is
		// blank and the size is known.
		return fallbackIfNull && (name == null || TextUtils.getTrimmedLength(name) == 0) && getBytes() != Long.MAX_VALUE ? DataPlan.bytesToPrettyString(getBytes()).replaceAll(" ", "") + " Simple Choice\u2122 Plan" : name;
	}

	/**
	 * Get the description for this plan.
	 *
	 * @return the description.
	 */
	@Nullable
	public String getDescription() {
		return description;
	}

	/**
	 * Get a URL to the plan provider's website that describes this plan.
	 *
	 * @return the info URL.
	 */
	@Nullable
	public String getInfoLink() {
		return infoLink;
	}

	/**
	 * @return Is trial plan?
	 */
	public boolean isTrial() {
		return isTrial == null ? false : isTrial;
	}

	/**
	 * Get the cost of this plan in the currency specified by {@code denomination}.
	 *
	 * @return the cost of this plan in the specified currency.
	 * @see #getCurrency()
	 */
	public int getCost() {
		// Negative costs are reported as COST_UNKNOWN.
		return cost == null || cost < 0 ? COST_UNKNOWN : cost;
	}

	/***
	 * Get currency string if set.
	 * @return currency string, USD by default.
	 */
	@NonNull
	public String getCurrency() {
		// Upper-cased with Locale.US so that Currency.getInstance accepts codes written in lower
		// case.
		return denomination == null || TextUtils.getTrimmedLength(denomination) == 0 ? "USD" : denomination.toUpperCase(Locale.US);
	}

	/**
	 * Get an instance of the currency object for users display.
	 *
	 * @return the currency object.
	 */
	@NonNull
	public Currency getCurrencyObj() {
		try {
			return denomination == null || TextUtils.getTrimmedLength(denomination) == 0 ? Currency.getInstance("USD") : Currency.getInstance(denomination.toUpperCase(Locale.US));
		} catch (Exception e) {
			return Currency.getInstance("USD");
		}
	}

	/**
	 * Get a human readable cost str highly subject to change.
	 *
	 * @return cost with currency symbol.
	 */
	@NonNull
	public String getUserCostStr() {
		final int cost = getCost();
		if (cost == COST_UNKNOWN) {
			return "Unknown Cost";
		}
		final String denomination = getCurrency();
		try {
			final Currency currency = Currency.getInstance(denomination);
			int x = 1;
			for (int i = 0; i < currency.getDefaultFractionDigits(); i++) {
				x *= 10;
			}
			final int wholePart = cost / x;
			final String wholePartStr = String.valueOf(wholePart);
			String decimalPart = String.valueOf(cost - (x * wholePart));
			while (decimalPart.length() < currency.getDefaultFractionDigits()) {
				decimalPart = "0" + decimalPart;
			}
			// The symbol is looked up in Locale.US, so the output does not change with the device
			// locale.
			String humanStr = currency.getSymbol(Locale.US) + wholePartStr + "." + decimalPart;
			if (humanStr.endsWith(".")) {
				humanStr = humanStr.substring(0, humanStr.length() - 1);
			}
			if (humanStr.isEmpty()) {
				throw new RuntimeException("empty cost.");
			}
			return humanStr;
		} catch (Exception e) {
			return "Unknown Cost";
		}
	}

	/**
	 * Get a human readable cost str highly subject to change using a specific currency.
	 *
	 * @param currency specific currency to apply and consider.
	 * @param costs    ordered list of costs.
	 * @return cost with currency symbol.
	 */
	@NonNull
	public static String sumUserCostStrs(@NonNull final Currency currency, final int... costs) {
		if (costs == null || costs.length == 0) {
			return "Unknown Cost";
		}
		// The int sum can overflow when given large costs; any COST_UNKNOWN entry makes the whole
		// result unknown.
		int cost = 0;
		for (final int c : costs) {
			if (c == COST_UNKNOWN) {
				return "Unknown Cost";
			}
			cost += c;
		}
		try {
			int x = 1;
			for (int i = 0; i < currency.getDefaultFractionDigits(); i++) {
				x *= 10;
			}
			final int wholePart = cost / x;
			final String wholePartStr = String.valueOf(wholePart);
			String decimalPart = String.valueOf(cost - (x * wholePart));
			while (decimalPart.length() < currency.getDefaultFractionDigits()) {
				decimalPart = "0" + decimalPart;
			}
			String humanStr = currency.getSymbol(Locale.US) + wholePartStr + "." + decimalPart;
			if (humanStr.endsWith(".")) {
				humanStr = humanStr.substring(0, humanStr.length() - 1);
			}
			if (humanStr.isEmpty()) {
				throw new RuntimeException("empty cost.");
			}
			return humanStr;
		} catch (Exception e) {
			return "Unknown Cost";
		}
	}

	/**
	 * Get a decimal representation of the cost, parsed from the human readable cost string.
	 *
	 * @return return the big decimal representing the monetary value of this plan, zero if it cannot be parsed.
	 */
	@NonNull
	public BigDecimal getUserCostDecimal() {
		try {
			// Goes through the display string, so the value has the currency's fraction digits; an
			// unknown cost gives ZERO.
			return BigDecimal.valueOf(Double.parseDouble(getUserCostStr().replaceAll("[^\\d.]", "")));
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Get the recurrence of this plan.
	 *
	 * @return the recurrence.
	 * @see DataPlan#getRecurrence()
	 */
	@Nullable
	public String getRecurrence() {
		return (recurrence != null) ? recurrence : null;
	}

	/**
	 * Term ids.
	 *
	 * @return copy of the term ids, empty if not set.
	 */
	@NonNull
	public List<String> getTermIds() {
		// Returns a copy, so callers can change the list without touching the plan.
		return termIds == null ? new ArrayList<String>() : new ArrayList<>(this.termIds);
	}

	/**
	 * Should we totally completely disable the bingeon on selection nub toggle stuff?
	 *
	 * @return true if the toggle should be disabled, false when not set.
	 */
	public boolean disableBingeOnToggle() {
		return disableBingeOnToggle == null ? false : disableBingeOnToggle;
	}


	/**
	 * Compare equality based on ID.
	 *
	 * @param o comparison object.
	 * @return is equal by id.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		BingeOnPlan that = (BingeOnPlan) o;

		// Two plans that both have a null id are equal.
		return id != null ? id.equals(that.id) : that.id == null;

	}

	/**
	 * Generate hashcode based on ID.
	 *
	 * @return hashcode
	 */
	@Override
	public int hashCode() {
		return id != null ? id.hashCode() : 0;
	}

	@Override
	public String toString() {
		return "BingeOnPlan{" + "id='" + id + '\'' + ", bytes='" + bytes + '\'' + ", name='" + name + '\'' + ", description='" + description + '\'' + ", infoLink='" + infoLink + '\'' + ", isTrial=" + isTrial + ", cost=" + cost + ", denomination='" + denomination + '\'' + ", recurrence='" + recurrence + '\'' + ", termIds=" + termIds + ", disableBingeOnToggle=" + disableBingeOnToggle + ", extras=" + extras + ", isConsumerable=" + isConsumerable + ", meta=" + meta + '}';
	}
}
