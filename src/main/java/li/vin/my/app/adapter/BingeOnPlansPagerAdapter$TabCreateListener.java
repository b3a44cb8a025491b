/*
 * Callbacks the pager adapter makes when it inflates, and when it removes, each plan's tab view.
 */
package li.vin.my.app.adapter;

import android.view.View;

import li.vin.my.app.net.BingeOnPlan;

public interface BingeOnPlansPagerAdapter$TabCreateListener {

    void onCreateTab(View tabView, BingeOnPlan plan);

    void onDestroyTab(View tabView, BingeOnPlan plan);

}
