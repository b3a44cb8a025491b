package li.vin.my.app.net;

import android.support.annotation.NonNull;

/**
 * Case id holder.
 */
public class CaseId {

	private String caseId;

	/**
	 * Default constructor.
	 */
	CaseId() {

	}

	/**
	 * Create a case id object for a value.
	 *
	 * @param caseId case id value
	 * @return case id object holding the value
	 */
	static CaseId seed(@NonNull final String caseId) {
		// The value is stored as given; the NonNull annotation is the only check.
		CaseId k = new CaseId();
		k.caseId = caseId;
		return k;
	}

}
