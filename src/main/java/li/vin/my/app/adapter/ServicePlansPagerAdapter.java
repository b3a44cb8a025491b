package li.vin.my.app.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.List;

import li.vin.appcore.ViewUtil;
import li.vin.appcore.ViewUtil$OnMeasuredCallback;
import li.vin.my.app.R;

/**
 * Pager of the premium service plans, one page per tab, that resizes itself to the height of the
 * selected page; the container is held weakly so the adapter does not keep the view tree alive.
 */
public class ServicePlansPagerAdapter extends PagerAdapter {

    private final List<ServicePlansTab> tabs;
    private TabCreateListener tabCreateListener;
    /**
     * Starts at 0, so the first page is treated as selected until told otherwise.
     */
    private int selectedPosition;
    /**
     * Starts as an empty reference, so get() yields null before any page exists instead of the
     * field itself being null.
     */
    private WeakReference<ViewGroup> containerWeakReference = new WeakReference<>(null);

    ServicePlansPagerAdapter(List<ServicePlansTab> tabs) {
        this.tabs = tabs;
    }

    public void setTabCreateListener(TabCreateListener tabCreateListener) {
        this.tabCreateListener = tabCreateListener;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Refreshed on every create and destroy, so notifyPositionSelected always searches the
        // most recent container.
        containerWeakReference = new WeakReference<>(container);
        final ServicePlansTab tab = tabs.get(position);
        final View tabView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.tab_service_plan, container, false);
        if (tabCreateListener != null) {
            // The listener sees the page before it is added to the container.
            tabCreateListener.onCreateTab(tabView, tab);
        }
        // notifyPositionSelected finds a page only through this tag.
        tabView.setTag(R.id.ui_tag, position);
        container.addView(tabView);
        // A page built after its position was selected gets the pager resized to it now.
        if (selectedPosition == position) {
            notifyPositionSelected(position);
        }
        return tabView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        containerWeakReference = new WeakReference<>(container);
        final View tabView = (View) object;
        if (tabCreateListener != null) {
            // The position must still be valid in tabs, or getItemAt throws.
            tabCreateListener.onDestroyTab(tabView, getItemAt(position));
        }
        container.removeView(tabView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object.
        return object == view;
    }

    public ServicePlansTab getItemAt(int position) {
        return tabs.get(position);
    }

    public int indexOf(@NonNull ServicePlansTab tab) {
        // ServicePlansTab does not override equals, so this matches by identity and returns -1 for
        // any other instance.
        return tabs.indexOf(tab);
    }

    /**
     * Stores the position even before the page exists; instantiateItem applies it once it is built.
     */
    public void notifyPositionSelected(int position) {
        selectedPosition = position;
        final ViewGroup container = containerWeakReference.get();
        // Without a container only the position is stored; instantiateItem resizes once that page
        // is built.
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            final Object tag = child == null ? null : child.getTag(R.id.ui_tag);
            // The tag is always the Integer set in instantiateItem, so unboxing it is safe here.
            if (tag != null && (Integer) tag == position) {
                // The resize waits until the container is measured, because the page must be
                // measured at the container's width.
                ViewUtil.waitForMeasure(container, new MatchChildHeight(child));
                return;
            }
        }
    }

    /**
     * One plan page: its title, subtitle, image and the text of its bullets.
     */
    public static class ServicePlansTab {
        @StringRes
        public final int titleId;
        @StringRes
        public final int subTitleId;
        @DrawableRes
        public final int imgId;
        @StringRes
        public final int bulletsId;

        public ServicePlansTab(@StringRes int titleId, @StringRes int subTitleId, @DrawableRes int imgId,
                               @StringRes int bulletsId) {
            this.titleId = titleId;
            this.subTitleId = subTitleId;
            this.imgId = imgId;
            this.bulletsId = bulletsId;
        }
    }

    /**
     * Hooks for binding a tab to its page and releasing it when the page is destroyed.
     */
    public interface TabCreateListener {

        void onCreateTab(View tabLayout, ServicePlansTab tab);

        void onDestroyTab(View tabLayout, ServicePlansTab tab);
    }

    /**
     * Sets the pager's height to the page's natural height at the pager's width; the page is held
     * weakly and nothing happens once it or the pager is detached.
     */
    static final class MatchChildHeight implements ViewUtil$OnMeasuredCallback {

        final WeakReference<View> childRef;

        MatchChildHeight(View child) {
            this.childRef = new WeakReference<>(child);
        }

        @Override
        public void onMeasured(View view, int width, int height) {
            final View child = childRef.get();
            if (view.getParent() == null || child == null || child.getParent() == null) return;
            // Exact width and unbounded height give the page's natural height. For example, a 1080
            // px wide pager whose page measures 640 px becomes 640 px tall.
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The height is changed in the existing layout params, and requestLayout applies it.
            view.getLayoutParams().height = child.getMeasuredHeight();
            view.requestLayout();
        }
    }
}
