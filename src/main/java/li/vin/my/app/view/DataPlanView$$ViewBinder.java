/*
 * Connects a DataPlanView to its layout. bind looks up the amount, cost, title, description and
 * purchase views by id, stores each in the target, and forwards debounced clicks on the purchase
 * view to onPurchaseClick. unbind clears the five fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class DataPlanView$$ViewBinder<T extends DataPlanView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // Any of these required lookups fails if its id is absent from the source, and castView fails
    // if the view is the wrong type.
    target.dataPlanAmount = finder.castView((View) finder.findRequiredView(source, 2131558880, "field 'dataPlanAmount'"), 2131558880, "field 'dataPlanAmount'");
    target.dataPlanCost = finder.castView((View) finder.findRequiredView(source, 2131558881, "field 'dataPlanCost'"), 2131558881, "field 'dataPlanCost'");
    target.dataPlanTitle = finder.castView((View) finder.findRequiredView(source, 2131558882, "field 'dataPlanTitle'"), 2131558882, "field 'dataPlanTitle'");
    target.dataPlanDescription = finder.castView((View) finder.findRequiredView(source, 2131558883, "field 'dataPlanDescription'"), 2131558883, "field 'dataPlanDescription'");
    View view;
    // The purchase view is both stored and given the click listener, so one lookup serves both.
    view = (View) finder.findRequiredView(source, 2131558884, "field 'dataPlanPurchase' and method 'onPurchaseClick'");
    target.dataPlanPurchase = finder.castView(view, 2131558884, "field 'dataPlanPurchase'");
    // Debounced clicks call the target's package-private handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPurchaseClick();
        }
      });
  }

  /**
   * Only the fields are cleared; the purchase view keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.dataPlanAmount = null;
    target.dataPlanCost = null;
    target.dataPlanTitle = null;
    target.dataPlanDescription = null;
    target.dataPlanPurchase = null;
  }
}
