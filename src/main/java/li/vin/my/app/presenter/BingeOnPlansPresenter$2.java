/*
 * Keeps the view's plan binders in step with the pager's tabs. When a tab is created, a binder is
 * registered at its plan's adapter index and the plans are set up again. When a tab is destroyed,
 * the binder at that index is removed.
 */
package li.vin.my.app.presenter;

import android.view.View;

import li.vin.my.app.adapter.BingeOnPlansPagerAdapter$TabCreateListener;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.view.BingeOnPlansView;

class BingeOnPlansPresenter$2 implements BingeOnPlansPagerAdapter$TabCreateListener {
    final BingeOnPlansPresenter presenter;


    BingeOnPlansPresenter$2(BingeOnPlansPresenter bingeOnPlansPresenter) {
        this.presenter = bingeOnPlansPresenter;
    }


    @Override
    public void onCreateTab(View tab, BingeOnPlan plan) {
        BingeOnPlansView containerView = (BingeOnPlansView) this.presenter.getView();
        // With no view attached, the created tab is ignored and no binder is added.
        if (containerView != null) {
            containerView.addPlanBinder(this.presenter.pagerAdapter.indexOf(plan), new BingeOnPlansView.PlanBinder(tab, this.presenter));
            this.presenter.setupBingeOnPlans();
        }
    }


    @Override
    public void onDestroyTab(View tab, BingeOnPlan plan) {
        BingeOnPlansView viewPager = (BingeOnPlansView) this.presenter.getView();
        if (viewPager != null) {
            viewPager.removePlanBinder(this.presenter.pagerAdapter.indexOf(plan));
        }
    }
}
