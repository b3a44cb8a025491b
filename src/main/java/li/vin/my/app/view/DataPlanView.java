/*
 * Scroll-view screen showing one data plan's amount, cost, title and description, with a purchase
 * control. onCreate runs the superclass setup, then casts the context's Dagger component to
 * DataPlanScreenComponent to inject the presenter. The view binder fills the widget fields and
 * routes purchase clicks through onPurchaseClick, which passes this view to the presenter. Getters
 * let the presenter fill the text views.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.DataPlanPresenter;
import li.vin.my.app.screen.DataPlanScreen;

public class DataPlanView extends ScrollViewScreenView<DataPlanView, DataPlanPresenter> {

  /**
   * Always true, even when the view is shown in edit mode.
   */
  @Override public boolean isButtery() {return true;}
  /**
   * Stays null until onCreate runs the injection.
   */
  @Inject DataPlanPresenter presenter;
  @Override @Nullable public DataPlanPresenter getPresenter() {
    return presenter;
  }

  /**
   * Injection must follow super.onCreate; a context whose component is of another type fails the
   * cast.
   */
  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    ((DataPlanScreen.DataPlanScreenComponent)
        DaggerService.getDaggerComponent(context)
    ).inject(this);
  }

  @Bind(R.id.data_plan_data_plan_amount) TextView dataPlanAmount;
  @Bind(R.id.data_plan_data_plan_cost) TextView dataPlanCost;
  @Bind(R.id.data_plan_data_plan_title) TextView dataPlanTitle;
  @Bind(R.id.data_plan_data_plan_description) TextView dataPlanDescription;
  /**
   * Held as a ViewGroup, so the purchase control can be any layout container and is not limited to
   * a button.
   */
  @Bind(R.id.data_plan_data_plan_purchase) ViewGroup dataPlanPurchase;

  public TextView getDataPlanAmount() {return dataPlanAmount;}
  public TextView getDataPlanCost() {return dataPlanCost;}
  public TextView getDataPlanTitle() {return dataPlanTitle;}
  public TextView getDataPlanDescription() {return dataPlanDescription;}
  public ViewGroup getDataPlanPurchase() {return dataPlanPurchase;}

  /**
   * Uses the injected presenter, so a click before onCreate would hit a null presenter.
   */
  @OnClick(R.id.data_plan_data_plan_purchase) void onPurchaseClick() {presenter.onPurchaseClick(this);}


  /**
   * Two-argument constructor for inflation from a layout with attributes.
   */
  public DataPlanView(Context context, AttributeSet attrs) {super(context, attrs);}
}
