package li.vin.my.app.net;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for pages of identifications.
 */
@SuppressWarnings("unused")
class CarrierIdentification$CarrierIdentificationPageWrapper implements Wrappers.PageWrapper<CarrierIdentification> {

	/**
	 * Null until it is filled; unwrapPage never returns null.
	 */
	List<CarrierIdentification> carrierIdentifications;

	/**
	 * Public ctr.
	 */
	public CarrierIdentification$CarrierIdentificationPageWrapper() {
	}

	/**
	 * Get inners.
	 *
	 * @return all carrier ids or null if not set.
	 */
	List<CarrierIdentification> getCarrierIdentifications() {
		return this.carrierIdentifications;
	}

	/**
	 * Get final.
	 *
	 * @return all carrier ids or empty.
	 */
	@Override
	public List<CarrierIdentification> unwrapPage() {
		final List<CarrierIdentification> carrierIdentifications = getCarrierIdentifications();
		// When the list is present it is returned directly, not copied.
		return carrierIdentifications == null ? new ArrayList<CarrierIdentification>() : carrierIdentifications;
	}
}
