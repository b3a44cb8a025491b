/*
 * Click handler that opens a DataPlanScreen for the DataPlan stored in the clicked view's tag. It
 * does nothing when the presenter has no view or the tag is null, while a tag of another type
 * fails the cast.
 */
package li.vin.my.app.presenter;

import android.view.View;

import flow.Flow;

import li.vin.my.app.net.DataPlan;
import li.vin.my.app.screen.DataPlanScreen;
import li.vin.my.app.view.WifiView;

class WifiPresenter$17 implements View.OnClickListener {
   final WifiPresenter this$0;

   WifiPresenter$17(WifiPresenter presenter) {
      this.this$0 = presenter;
   }

   public void onClick(View clicked) {
      WifiView view = (WifiView)this.this$0.getView();
      if(view != null) {
         DataPlan plan = (DataPlan)clicked.getTag();
         if(plan != null) {
            Flow.get(view.getContext()).set(new DataPlanScreen(plan));
         }

      }
   }
}
