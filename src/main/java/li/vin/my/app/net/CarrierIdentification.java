package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Identification type for sim ids.
 */
public class CarrierIdentification {

	private String id;
	private String type;
	private Boolean isReplacement;

	/**
	 * Create default wrapper.
	 *
	 * @return default wrapper.
	 */
	@NonNull
	static CarrierIdentification$CarrierIdentificationPageWrapper emptyWrapper() {
		// A new instance each time; its list is null until it is filled.
		return new CarrierIdentification$CarrierIdentificationPageWrapper();
	}

	/**
	 * Filter a list of carrier ids for usage. Empty if invalid.
	 *
	 * @param carrierIdentifications collection of filterables.
	 * @param cfbr                   function to determine filtering.
	 * @return list of filtered elements
	 */
	@NonNull
	public static List<CarrierIdentification> filter(final List<CarrierIdentification> carrierIdentifications, final Func1<CarrierIdentification, Boolean> cfbr) {
		List<CarrierIdentification> filterDom = new ArrayList<>();
		// A null or empty input gives an empty, modifiable list.
		if (carrierIdentifications != null && !carrierIdentifications.isEmpty()) {
			for (final CarrierIdentification carrierIdentification : carrierIdentifications) {
				// Null and invalid entries are dropped before cfbr is called, so cfbr never sees
				// them.
				if (carrierIdentification != null && carrierIdentification.isValid()) {
					// Unboxed here, so a null Boolean returned by cfbr throws.
					if (cfbr.call(carrierIdentification)) {
						filterDom.add(carrierIdentification);
					}
				}
			}
		}
		return filterDom;
	}

	/**
	 * Default constructor.
	 */
	CarrierIdentification() {

	}

	/**
	 * Verify this is a valid id...
	 *
	 * @return is valid carrier id?
	 */
	public boolean isValid() {
		// The id and the type must both be non-blank; whitespace alone does not count.
		return this.id != null && TextUtils.getTrimmedLength(this.id) != 0 && this.type != null && TextUtils.getTrimmedLength(this.type) != 0;
	}

	/**
	 * Get the identification value.
	 *
	 * @return id or null.
	 */
	@Nullable
	public String getId() {
		return id;
	}

	/**
	 * Get the type of identification.
	 *
	 * @return type or null.
	 */
	@Nullable
	public String getType() {
		return type;
	}

	/**
	 * Is this a replacement type case?
	 *
	 * @return is replacement?
	 */
	public boolean isReplacement() {
		// A missing flag means not a replacement.
		return isReplacement != null && isReplacement;
	}
}
