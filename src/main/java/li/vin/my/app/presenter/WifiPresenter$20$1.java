/*
 * Combiner for the plan list and the post-paid flag. It stores both on the presenter as a side
 * effect and passes the captured provider through unchanged, so downstream still receives a
 * Provider.
 */
package li.vin.my.app.presenter;

import java.util.List;

import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.Provider;

import rx.functions.Func2;

class WifiPresenter$20$1 implements Func2<List<BingeOnPlan>, Boolean, Provider> {
   final WifiPresenter$20 this$1;
   final Provider val$provider;

   WifiPresenter$20$1(WifiPresenter$20 func, Provider provider) {
      this.this$1 = func;
      this.val$provider = provider;
   }

   public Provider call(List<BingeOnPlan> plans, Boolean tmoPostPaid) {
      this.this$1.this$0.bingeOnPlans = plans;
      this.this$1.this$0.isTmoPostPaid = tmoPostPaid;
      return this.val$provider;
   }
}
