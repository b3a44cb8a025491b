package li.vin.my.app.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;
import java.util.List;

import li.vin.appcore.ViewUtil;
import li.vin.appcore.ViewUtil$OnMeasuredCallback;
import li.vin.appcore.screenview.DynamicViewListener;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.my.app.R;
import li.vin.my.app.presenter.WifiPresenter;
import li.vin.my.app.view.WifiView;
import li.vin.my.app.view.WifiView$HotspotBinder;
import li.vin.my.app.view.WifiView$PurchaseBinder;
import li.vin.my.app.view.WifiView$TrialBinder;
import li.vin.my.app.view.WifiView$UsageBinder;

/**
 * Pager of the Wi-Fi tab's pages. Each page gets its binder, built over the page with the presenter
 * of the WifiView that holds the pager; the binder is handed to that view and to the tab create
 * listener, and taken from the view again when the page is destroyed. The pager is sized to the
 * selected page.
 */
public class WifiPagerAdapter extends PagerAdapter implements DynamicViewManager {

    private final List<WifiTab> tabs;

    private DynamicViewListener viewListener;
    private TabCreateListener tabCreateListener;

    /**
     * Held weakly so the adapter does not keep the pager alive.
     */
    private WeakReference<ViewGroup> containerWeakReference = new WeakReference<>(null);
    /**
     * Starts at 0, so the first page is sized as soon as it is built.
     */
    private int selectedPosition;

    WifiPagerAdapter(List<WifiTab> tabs) {
        this.tabs = tabs;
    }

    public void setTabCreateListener(TabCreateListener tabCreateListener) {
        this.tabCreateListener = tabCreateListener;
    }

    @Override
    @NonNull
    public int[] getPersistentViewIds() {
        // One id per tab, in tab order: the root id of that tab's layout.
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

    /**
     * The tab shown at this position of the pager.
     */
    public WifiTab getActiveItemAt(int position) {
        return tabs.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Remembered on every call so that notifyPositionSelected can search the pager's pages.
        containerWeakReference = new WeakReference<>(container);
        final WifiTab tab = tabs.get(position);
        final View viewInflated = LayoutInflater.from(container.getContext())
                .inflate(tab.layoutId, container, false);

        // The new page is not attached yet, so the search starts from the container. Without a
        // WifiView above it, or without a presenter, no binder is made and the listener is not
        // told.
        final WifiView wifiView = findWifiView(container);
        final WifiPresenter presenter = wifiView == null ? null : wifiView.getPresenter();
        if (presenter != null) {
            // The layout picks the binder. A layout matching none of these gets no binder.
            if (tab.layoutId == R.layout.pager_trial) {
                final WifiView$TrialBinder binder = new WifiView$TrialBinder(viewInflated, presenter);
                wifiView.setTrialBinder(binder);
                if (tabCreateListener != null) tabCreateListener.trialCreated(binder);
            } else if (tab.layoutId == R.layout.pager_usage) {
                final WifiView$UsageBinder binder = new WifiView$UsageBinder(viewInflated, presenter);
                wifiView.setUsageBinder(binder);
                if (tabCreateListener != null) tabCreateListener.usageCreated(binder);
            } else if (tab.layoutId == R.layout.pager_purchase) {
                final WifiView$PurchaseBinder binder = new WifiView$PurchaseBinder(viewInflated, presenter);
                wifiView.setPurchaseBinder(binder);
                if (tabCreateListener != null) tabCreateListener.purchaseCreated(binder);
            } else if (tab.layoutId == R.layout.pager_extras) {
                final WifiView$HotspotBinder binder = new WifiView$HotspotBinder(viewInflated, presenter);
                wifiView.setHotspotBinder(binder);
                if (tabCreateListener != null) tabCreateListener.extrasCreated(binder);
            }
        }
        if (viewListener != null) {
            viewListener.onDynamicViewCreate(viewInflated);
        }

        // notifyPositionSelected finds a page only through this tag.
        viewInflated.setTag(R.id.as_position, position);
        // Added before notifyPositionSelected, which looks only among the container's children.
        container.addView(viewInflated);

        if (selectedPosition == position) {
            // Re-apply a selection made before this page existed.
            notifyPositionSelected(position);
        }

        return viewInflated;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        containerWeakReference = new WeakReference<>(container);
        final View view = (View) object;
        final WifiView wifiView = findWifiView(container);
        if (wifiView != null) {
            // Clears the view's binder for this layout, so the view no longer holds one over a
            // removed page.
            final int layoutId = tabs.get(position).layoutId;
            if (layoutId == R.layout.pager_trial) {
                wifiView.setTrialBinder(null);
            } else if (layoutId == R.layout.pager_usage) {
                wifiView.setUsageBinder(null);
            } else if (layoutId == R.layout.pager_purchase) {
                wifiView.setPurchaseBinder(null);
            } else if (layoutId == R.layout.pager_extras) {
                wifiView.setHotspotBinder(null);
            }
        }
        if (viewListener != null) {
            viewListener.onDynamicViewDestroy(view);
        }
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    /**
     * Once measured, sizes the pager to the page at the selected position; a page not built yet is
     * sized when instantiateItem builds it.
     */
    public void notifyPositionSelected(int position) {
        // Stored even when there is no container yet, so instantiateItem can apply it later.
        selectedPosition = position;
        final ViewGroup container = containerWeakReference.get();
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            final Object pos = child == null ? null : child.getTag(R.id.as_position);
            // The tag is only ever set by instantiateItem, as an Integer.
            if (pos != null && (Integer) pos == position) {
                // Sizing waits for the pager to be measured, because it needs the pager's width.
                ViewUtil.waitForMeasure(container, new MatchChildHeight(child));
                return;
            }
        }
    }

    /**
     * Nearest WifiView above the given view, not counting the view itself, or null when there is
     * none.
     */
    private static WifiView findWifiView(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof WifiView)) {
            parent = parent.getParent();
        }
        return (WifiView) parent;
    }

    /**
     * One page of the Wi-Fi tab. Its name picks the page layout (the one the tab create listener is
     * told about) and the id of that layout's root.
     */
    public static class WifiTab {

        @NonNull
        public final String tabName;

        @DrawableRes
        public final int iconId;

        @StringRes
        public final int titleId;

        @LayoutRes
        public final int layoutId;

        @IdRes
        public final int rootId;

        public WifiTab(@NonNull String tabName, @DrawableRes int iconId, @StringRes int titleId) {
            this.tabName = tabName;
            this.iconId = iconId;
            this.titleId = titleId;
            // Names are matched exactly and case-sensitively. Any other name throws, and a null
            // name throws NullPointerException.
            switch (tabName) {
                case "Trial":
                    layoutId = R.layout.pager_trial;
                    rootId = R.id.trial_root;
                    break;
                case "Usage":
                    layoutId = R.layout.pager_usage;
                    rootId = R.id.wifi_usage;
                    break;
                case "Purchase":
                    layoutId = R.layout.pager_purchase;
                    rootId = R.id.wifi_purchase;
                    break;
                case "Hotspot":
                    layoutId = R.layout.pager_extras;
                    rootId = R.id.wifi_hotspot;
                    break;
                default:
                    throw new IllegalArgumentException("No Wifi page named " + tabName);
            }
        }
    }

    /**
     * Told about each page's binder once the page is built and the binder handed to the view.
     */
    public interface TabCreateListener {

        void trialCreated(@NonNull WifiView$TrialBinder trialBinder);

        void usageCreated(@NonNull WifiView$UsageBinder usageBinder);

        void purchaseCreated(@NonNull WifiView$PurchaseBinder purchaseBinder);

        void extrasCreated(@NonNull WifiView$HotspotBinder hotspotBinder);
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
            // Nothing is done once the pager is detached, or once the page is gone or removed.
            if (view.getParent() == null || child == null || child.getParent() == null) return;
            // The width is fixed to the pager's and the height is left unbounded, so the page
            // reports its full height.
            child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.getLayoutParams().height = child.getMeasuredHeight();
            view.requestLayout();
        }
    }
}
