/*
 * Pages a mutable subset of main-screen sub-screens. Each page is inflated through a
 * MortarInflater, and its scope is torn down when the page is destroyed. Two copies of the
 * injected list are kept: allSubScreens stays fixed, while subScreens can shrink through
 * removeItemAt and be restored by resetToAllTabs. Transient parameters received by the adapter are
 * stored and handed to each newly inflated page that accepts them.
 */
package li.vin.my.app.adapter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import li.vin.appcore.mortarflow.MortarContextFactory;
import li.vin.appcore.mortarflow.MortarInflater;
import li.vin.appcore.screenview.DynamicViewListener;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.HandlesTransientParams;
import li.vin.appcore.screenview.ReceivesTransientParams;
import li.vin.my.app.R;
import li.vin.my.app.screen.MainScreenSubScreen;

public class MainPagerAdapter extends PagerAdapter implements DynamicViewManager, ReceivesTransientParams {

    private final MortarContextFactory contextFactory;
    /**
     * Fixed snapshot of the injected list, read only by resetToAllTabs to restore removed entries.
     */
    private final List<MainScreenSubScreen> allSubScreens;

    private final List<MainScreenSubScreen> subScreens;

    private DynamicViewListener viewListener;
    private final Typeface openSansSemiBold;
    /**
     * Latest bundle from onReceiveTransientParams, possibly null. Only pages inflated after it
     * arrives receive it.
     */
    private Bundle params;

    MainPagerAdapter(MortarContextFactory contextFactory, List<MainScreenSubScreen> subScreens,
                     Typeface openSansSemiBold) {
        this.contextFactory = contextFactory;
        this.allSubScreens = new ArrayList<>(subScreens);

        this.subScreens = new ArrayList<>(subScreens); // Copy list for mutability
        this.openSansSemiBold = openSansSemiBold;
    }

    @Override
    public void onReceiveTransientParams(@Nullable Bundle params) {
        this.params = params;
    }

    @Override
    @NonNull
    public int[] getPersistentViewIds() {
        // These persistent ids stay the same whichever sub-screens are present.
        return new int[]{R.id.main_screen_root, R.id.appbar, R.id.recycler, R.id.dashboard_root};
    }

    @Override
    public void setDynamicViewListener(DynamicViewListener listener) {
        this.viewListener = listener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subScreens.get(position).getTabName();
    }

    @Override
    public int getCount() {
        return subScreens.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MainScreenSubScreen subScreen = subScreens.get(position);
        // The view is built from the sub-screen itself through the Mortar context factory rather
        // than from a plain layout id.
        View viewInflated = MortarInflater.from(contextFactory).inflate(subScreen, container);
        if (viewListener != null) {
            viewListener.onDynamicViewCreate(viewInflated);
        }
        if (viewInflated instanceof HandlesTransientParams) {
            ((HandlesTransientParams) viewInflated).onReceiveTransientParams(this.params);
        }

        container.addView(viewInflated);
        return viewInflated;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (viewListener != null) {
            viewListener.onDynamicViewDestroy(view);
        }
        container.removeView(view);
        // The view is detached before its scope is destroyed, pairing with the scoped inflation in
        // instantiateItem.
        MortarInflater.from(contextFactory).destroyScope(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    /**
     * Reporting every page as gone makes ViewPager destroy and re-instantiate all pages on
     * notifyDataSetChanged, so a removal or reset is reflected.
     */
    @Override
    public int getItemPosition(Object object) {
        // Return POSITION_NONE to allow for root view removal
        return POSITION_NONE;
    }

    public MainScreenSubScreen getItemAt(int position) {
        return subScreens.get(position);
    }

    /**
     * Linear search using equals. It returns -1 when the screen is absent, for example after
     * removeItemAt has already dropped it.
     */
    public int indexOf(@NonNull MainScreenSubScreen screen) {
        for (int i = 0; i < subScreens.size(); i++) {
            if (screen.equals(subScreens.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Before calling, use indexOf() to lookup index associated with given sub screen. */
    public void removeItemAt(int screenIndex) {
        // Removes by index and shifts later entries down. An index of -1 or past the end throws
        // IndexOutOfBoundsException.
        subScreens.remove(screenIndex);
    }

    public void resetToAllTabs() {
        // Clears, then refills from allSubScreens, which restores the original order.
        subScreens.clear();
        subScreens.addAll(allSubScreens);
    }
}
