/*
 * Immutable description of one ECall tab: the title that getPageTitle shows, the layout inflated
 * for its page, and the root id reported as persistent.
 */
package li.vin.my.app.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

public class ECallPagerAdapter$ECallTab {

    @NonNull
    public final String tabName;

    @LayoutRes
    public final int layoutId;

    @IdRes
    public final int rootId;

    public ECallPagerAdapter$ECallTab(@NonNull String tabName, @LayoutRes int layoutId, @IdRes int rootId) {
        this.tabName = tabName;
        this.layoutId = layoutId;
        this.rootId = rootId;
    }
}
