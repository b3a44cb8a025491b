/*
 * Immutable description of one profile tab: its title, the layout inflated for its page (which
 * removeTabs also matches on), and the root id reported as persistent.
 */
package li.vin.my.app.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

public class ProfilePagerAdapter$ProfileTab {

    @NonNull
    public final String tabName;

    @LayoutRes
    public final int layoutId;

    @IdRes
    public final int rootId;

    public ProfilePagerAdapter$ProfileTab(@NonNull String tabName, @LayoutRes int layoutId, @IdRes int rootId) {
        this.tabName = tabName;
        this.layoutId = layoutId;
        this.rootId = rootId;
    }
}
