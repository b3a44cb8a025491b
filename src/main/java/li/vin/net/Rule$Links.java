/*
 * Holds a rule's links; self has no @Nullable mark, while events and subscriptions may be null.
 */
package li.vin.net;

import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * Links of a rule.
 */
public abstract class Rule$Links implements Parcelable {

    public abstract String self();

    @Nullable
    public abstract String events();

    @Nullable
    public abstract String subscriptions();
}
