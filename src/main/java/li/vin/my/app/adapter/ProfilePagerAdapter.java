/*
 * Pages a list of profile tabs that can be filtered by layout id and later restored. Each tab's
 * layout is inflated on demand, and the optional tab and dynamic-view listeners are notified as
 * pages are created and removed. The injected list is kept as allTabs, while tabs is a working
 * copy that removeTabs prunes and resetToAllTabs refills. Page count, titles and persistent ids
 * all follow the working copy.
 */
package li.vin.my.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import li.vin.appcore.screenview.DynamicViewListener;
import li.vin.appcore.screenview.DynamicViewManager;

public class ProfilePagerAdapter extends PagerAdapter implements DynamicViewManager {

    private final List<ProfilePagerAdapter$ProfileTab> allTabs;
    private final List<ProfilePagerAdapter$ProfileTab> tabs;

    private DynamicViewListener viewListener;
    private ProfilePagerAdapter$TabCreateListener tabCreateListener;

    ProfilePagerAdapter(List<ProfilePagerAdapter$ProfileTab> tabs) {
        // Stores the injected list itself rather than a copy; this is the reference that
        // resetToAllTabs restores from.
        this.allTabs = tabs;
        this.tabs = new ArrayList<>(tabs); // Copy list for mutability
    }

    public void setTabCreateListener(ProfilePagerAdapter$TabCreateListener tabCreateListener) {
        this.tabCreateListener = tabCreateListener;
    }

    @Override
    @NonNull
    public int[] getPersistentViewIds() {
        // Only tabs still in the working list contribute root ids, so removed tabs are no longer
        // reported as persistent.
        final int[] persistentViewIds = new int[tabs.size()];
        for (int i = 0; i < persistentViewIds.length; i++) {
            persistentViewIds[i] = tabs.get(i).rootId;
        }
        return persistentViewIds;
    }

    @Override
    public void setDynamicViewListener(DynamicViewListener listener) {
        this.viewListener = listener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).tabName;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ProfilePagerAdapter$ProfileTab tab = tabs.get(position);
        // attachToRoot is false so listeners see the view before addView attaches it to the pager.
        final View viewInflated = LayoutInflater.from(container.getContext())
                .inflate(tab.layoutId, container, false);

        if (tabCreateListener != null) {
            tabCreateListener.onCreateTab(viewInflated, tab);
        }
        if (viewListener != null) {
            viewListener.onDynamicViewCreate(viewInflated);
        }

        container.addView(viewInflated);
        return viewInflated;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View)object;
        if (tabCreateListener != null) {
            tabCreateListener.onDestroyTab(view, getItemAt(position));
        }
        if (viewListener != null) {
            viewListener.onDynamicViewDestroy(view);
        }
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    /**
     * Every page counts as changed, so notifyDataSetChanged rebuilds all pages after removeTabs or
     * resetToAllTabs.
     */
    @Override
    public int getItemPosition(Object object) {
        // Return POSITION_NONE to allow for root view removal
        return POSITION_NONE;
    }

    /**
     * Reads from allTabs rather than the working list, so the position indexes the unfiltered tab
     * order.
     */
    public ProfilePagerAdapter$ProfileTab getItemAt(int position) {
        return allTabs.get(position);
    }

    public void removeTabs(@LayoutRes int ... layoutIds) {
        // Every tab matching any given layout id is removed, duplicates included. Ids with no
        // match are ignored, and an empty argument list changes nothing. For example,
        // removeTabs(a) on tabs [a, b, a] leaves [b].
        for (int layoutId : layoutIds) {
            Iterator<ProfilePagerAdapter$ProfileTab> iterator = tabs.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().layoutId == layoutId) {
                    iterator.remove();
                }
            }
        }
    }

    public void resetToAllTabs() {
        tabs.clear();
        tabs.addAll(allTabs);
    }
}
