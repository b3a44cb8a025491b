/*
 * Inflates each tutorial page into the pager and tells two optional listeners about it as it is
 * added and removed. The page object the pager tracks is the inflated view itself. On creation the
 * view is added to the container first, then the tab listener and then the dynamic view listener
 * are told. On destruction both listeners are told in the same order before the view leaves the
 * container.
 */
package li.vin.my.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import li.vin.appcore.screenview.DynamicViewListener;
import li.vin.appcore.screenview.DynamicViewManager;

/**
 * Pager adapter of the splash's tutorial: one page per SplashTab, inflated from its layout. The
 * pages keep no state worth saving, so none of them is persistent.
 */
public class SplashPagerAdapter extends PagerAdapter implements DynamicViewManager {

    /**
     * One tutorial page: the layout it shows and the copy shown under the pager while it is
     * selected.
     */
    public static class SplashTab {

        @LayoutRes
        public final int layoutId;

        @StringRes
        public final int copyId;

        public SplashTab(@LayoutRes int layoutId, @StringRes int copyId) {
            this.layoutId = layoutId;
            this.copyId = copyId;
        }
    }

    /**
     * Called with each page's view and its tab when the page is added, and again just before it is
     * removed.
     */
    public interface TabCreateListener {

        void onCreateTab(View tabView, SplashTab splashTab);

        void onDestroyTab(View tabView, SplashTab splashTab);
    }

    private final List<SplashTab> tabs;

    private DynamicViewListener viewListener;
    private TabCreateListener tabCreateListener;

    /**
     * Keeps the given list itself, so the page count and each position's tab are read from it on
     * every call.
     */
    SplashPagerAdapter(List<SplashTab> tabs) {
        this.tabs = tabs;
    }

    public void setTabCreateListener(TabCreateListener tabCreateListener) {
        this.tabCreateListener = tabCreateListener;
    }

    @Override
    @NonNull
    public int[] getPersistentViewIds() {
        // An empty array: no page view id needs its state kept.
        return new int[0];
    }

    @Override
    public void setDynamicViewListener(DynamicViewListener listener) {
        this.viewListener = listener;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final SplashTab tab = tabs.get(position);
        // Inflating with attachToRoot false gives the page's own root view with the container's
        // layout params; the page is then added explicitly.
        final View viewInflated = LayoutInflater.from(container.getContext())
                .inflate(tab.layoutId, container, false);
        container.addView(viewInflated);

        // Both listeners run only after the page is already in the container.
        if (tabCreateListener != null) {
            tabCreateListener.onCreateTab(viewInflated, tab);
        }
        if (viewListener != null) {
            viewListener.onDynamicViewCreate(viewInflated);
        }
        return viewInflated;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (tabCreateListener != null) {
            // The tab is looked up again by position rather than taken from the page.
            tabCreateListener.onDestroyTab(view, getItemAt(position));
        }
        if (viewListener != null) {
            viewListener.onDynamicViewDestroy(view);
        }
        // The view is removed last, so both listeners still see it attached.
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the page
        // object.
        return object == view;
    }

    public SplashTab getItemAt(int position) {
        return tabs.get(position);
    }
}
