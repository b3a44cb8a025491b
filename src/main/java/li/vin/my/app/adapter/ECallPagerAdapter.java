/*
 * Pages a fixed list of ECall tabs in a ViewPager. It inflates each tab's layout on demand and
 * notifies the optional tab and dynamic-view listeners when a page is created or removed. Each
 * page view is tagged with its position, so notifyPositionSelected can later find it among the
 * container's children and, after measurement, resize the container to that page's height. The
 * last container seen and the selected position are shared state, and instantiateItem re-applies
 * the stored selection when the selected page appears.
 */
package li.vin.my.app.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import li.vin.appcore.ViewUtil;
import li.vin.appcore.screenview.DynamicViewListener;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.my.app.R;

public class ECallPagerAdapter extends PagerAdapter implements DynamicViewManager {

    private final List<ECallPagerAdapter$ECallTab> tabs;

    private DynamicViewListener viewListener;
    private ECallPagerAdapter$TabCreateListener tabCreateListener;

    /**
     * Starts empty and is refreshed on each instantiate or destroy call. It is held weakly so the
     * adapter does not pin the pager's view tree.
     */
    private WeakReference<ViewGroup> containerWeakReference = new WeakReference<>(null);
    /**
     * Defaults to 0, so instantiating the first page triggers a resize unless another position was
     * selected first.
     */
    private int selectedPosition;

    ECallPagerAdapter(List<ECallPagerAdapter$ECallTab> tabs) {
        this.tabs = tabs;
    }

    public void setTabCreateListener(ECallPagerAdapter$TabCreateListener tabCreateListener) {
        this.tabCreateListener = tabCreateListener;
    }

    @Override
    @NonNull
    public int[] getPersistentViewIds() {
        // Reports every tab's root id in tab order, whether or not that tab's page is currently
        // instantiated.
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
        containerWeakReference = new WeakReference<>(container);
        final ECallPagerAdapter$ECallTab tab = tabs.get(position);
        // Inflated with attachToRoot false, so the view can be passed to listeners and tagged
        // before addView attaches it.
        final View viewInflated = LayoutInflater.from(container.getContext())
                .inflate(tab.layoutId, container, false);

        if (tabCreateListener != null) {
            tabCreateListener.onCreateTab(viewInflated, tab);
        }
        if (viewListener != null) {
            viewListener.onDynamicViewCreate(viewInflated);
        }

        // notifyPositionSelected matches against this position tag when it searches the
        // container's children.
        viewInflated.setTag(R.id.as_position, position);
        container.addView(viewInflated);

        if (selectedPosition == position) {
            // Re-apply a selection made before this page existed
            notifyPositionSelected(position);
        }

        return viewInflated;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        containerWeakReference = new WeakReference<>(container);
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

    public ECallPagerAdapter$ECallTab getItemAt(int position) {
        return tabs.get(position);
    }

    public void notifyPositionSelected(int position) {
        // Once measured, size the container to the page shown at the selected position.
        selectedPosition = position;
        final ViewGroup container = containerWeakReference.get();
        if (container != null) {
            View view = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child != null) {
                    Object pos = child.getTag(R.id.as_position);
                    // Tags are boxed Integers, so the cast unboxes them for a value compare.
                    // Children without a tag are skipped.
                    if (pos != null && (Integer)pos == position) {
                        view = child;
                        break;
                    }
                }
            }

            if (view != null) {
                // Resizing waits for the container to be measured, because the child is measured
                // at the container's width.
                ViewUtil.waitForMeasure(container, new ECallPagerAdapter$MatchChildHeight(view));
            }
        }
    }
}
