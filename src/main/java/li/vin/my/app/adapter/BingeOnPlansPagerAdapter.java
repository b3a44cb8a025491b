/*
 * Pager adapter that shows one inflated tab per BingeOnPlan. It tags each tab with its position
 * and keeps a tab-to-plan map, so destroyItem can hand the right plan back to the
 * TabCreateListener. notifyPositionSelected finds the tab tagged with the selected position and,
 * once the container is measured, sets the container's height to that tab's height. The container
 * is remembered weakly from the most recent instantiateItem or destroyItem call.
 */
package li.vin.my.app.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import li.vin.appcore.ViewUtil;
import li.vin.my.R;
import li.vin.my.app.net.BingeOnPlan;

public class BingeOnPlansPagerAdapter extends PagerAdapter {

    private final List<BingeOnPlan> plans = new ArrayList<>();
    /**
     * Needed because destroyItem receives only the view; removing the entry there also ends the
     * map's hold on the view.
     */
    private final Map<View, BingeOnPlan> tabPlans = new HashMap<>();
    private BingeOnPlansPagerAdapter$TabCreateListener tabCreateListener;
    /**
     * Defaults to 0, so the first tab drives the container height until a selection is reported.
     */
    private int selectedPosition;
    private WeakReference<ViewGroup> containerWeakReference = new WeakReference<ViewGroup>(null);

    BingeOnPlansPagerAdapter() {
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list have no effect.
     */
    public void setPlans(List<BingeOnPlan> plans) {
        this.plans.clear();
        this.plans.addAll(plans);
    }

    public void setTabCreateListener(BingeOnPlansPagerAdapter$TabCreateListener tabCreateListener) {
        this.tabCreateListener = tabCreateListener;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        containerWeakReference = new WeakReference<>(container);

        BingeOnPlan plan = plans.get(position);
        View tabView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.tab_binge_on_plan, container, false);
        if (tabCreateListener != null) {
            tabCreateListener.onCreateTab(tabView, plan);
        }
        // This position tag is what notifyPositionSelected uses to find the tab.
        tabView.setTag(R.id.ui_tag, position);
        tabPlans.put(tabView, plan);
        container.addView(tabView);

        // A tab created after its position was selected still triggers the height match.
        if (this.selectedPosition == position) {
            notifyPositionSelected(position);
        }

        return tabView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        containerWeakReference = new WeakReference<>(container);

        View tabView = (View) view;
        BingeOnPlan plan = tabPlans.remove(tabView);
        if (tabCreateListener != null) {
            tabCreateListener.onDestroyTab(tabView, plan);
        }
        container.removeView(tabView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Always POSITION_NONE, so a data-set change makes the pager destroy and rebuild every
        // page.
        return POSITION_NONE;
    }

    public BingeOnPlan getItemAt(int position) {
        return plans.get(position);
    }

    public int indexOf(@NonNull BingeOnPlan plan) {
        return plans.indexOf(plan);
    }

    /**
     * Records the selection even when no container is known yet, so a later instantiateItem can
     * apply it.
     */
    public void notifyPositionSelected(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        ViewGroup container = containerWeakReference.get();
        if (container != null) {
            // find the tab view tagged with the selected position
            View matchingTab = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                matchingTab = container.getChildAt(i);
                if (matchingTab != null) {
                    Object tag = matchingTab.getTag(R.id.ui_tag);
                    if (tag != null && ((Integer) tag) == selectedPosition) {
                        break;
                    }
                }
                // Reset at the end of each pass, so after the loop matchingTab is non-null only if
                // the break found a tagged match.
                matchingTab = null;
            }

            if (matchingTab != null) {
                ViewUtil.waitForMeasure(container, new BingeOnPlansPagerAdapter$MatchChildHeight(matchingTab));
            }
        }
    }
}
