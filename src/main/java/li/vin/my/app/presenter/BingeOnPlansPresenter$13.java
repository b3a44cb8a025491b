/*
 * Combines the postpaid flag and a terms agreement into navigation info for one plan, taking the
 * terms from a reference that is shared with another step.
 */
package li.vin.my.app.presenter;

import java.util.concurrent.atomic.AtomicReference;

import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.Terms;

import rx.functions.Func2;

class BingeOnPlansPresenter$13 implements Func2<Boolean, Terms.Agreement, BingeOnPlansPresenter$NavInfo> {
    final BingeOnPlansPresenter presenter;
    final BingeOnPlan plan;
    final AtomicReference termsRef;


    BingeOnPlansPresenter$13(BingeOnPlansPresenter bingeOnPlansPresenter, BingeOnPlan bingeOnPlan, AtomicReference atomicReference) {
        this.presenter = bingeOnPlansPresenter;
        this.plan = bingeOnPlan;
        this.termsRef = atomicReference;
    }


    @Override
    public BingeOnPlansPresenter$NavInfo call(Boolean isPostpaid, Terms.Agreement agreement) {
        // A null flag counts as not postpaid, and the terms are whatever the reference holds when
        // this runs, so the step that fills it must run first.
        return new BingeOnPlansPresenter$NavInfo(this.plan, isPostpaid != null && isPostpaid, (Terms) this.termsRef.get(), agreement);
    }
}
