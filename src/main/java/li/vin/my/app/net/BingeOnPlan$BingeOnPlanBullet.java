package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A bullet point of a plan.
 */
@SuppressWarnings("unused")
public final class BingeOnPlan$BingeOnPlanBullet implements Serializable {

	private String title;
	private String body;
	private List<String> boldedTerms;
	private List<String> includedServices;


	/**
	 * Constructor.
	 */
	BingeOnPlan$BingeOnPlanBullet() {
	}

	/**
	 * Return formatted body.
	 *
	 * @return formatted body text.
	 */
	@Nullable
	public String getBody() {
		// Whitespace-only title or body counts as absent; each part is trimmed and joined with a
		// single space.
		final boolean hasTitle = title != null && (TextUtils.getTrimmedLength(title) != 0);
		final boolean hasBody = body != null && (TextUtils.getTrimmedLength(body) != 0);
		if (hasTitle && hasBody) {
			return title.trim() + " " + body.trim();
		} else if (hasTitle) {
			return title.trim();
		} else if (hasBody) {
			return body.trim();
		}
		// Null only when both the title and the body are blank.
		return null;
	}

	/**
	 * Get any bolded terms in your output messages.
	 *
	 * @return copy of the bolded term values.
	 */
	@NonNull
	public List<String> getBoldedTerms() {
		return boldedTerms == null ? new ArrayList<String>() : new ArrayList<>(boldedTerms);
	}

	/***
	 * A list of included service-type strings.
	 *
	 * @return copy of the included services.
	 */
	@NonNull
	public List<String> getIncludedServices() {
		return includedServices == null ? new ArrayList<String>() : new ArrayList<>(this.includedServices);
	}
}
