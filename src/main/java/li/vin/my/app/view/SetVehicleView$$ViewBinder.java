/*
 * Connects a SetVehicleView to its layout. bind looks up each required child view, casts it into
 * the matching field, and attaches click listeners to the continue button and to the year, make
 * and model values. unbind clears those ten fields again. Each lookup fails with the quoted field
 * or method name in its message when the view is missing or has the wrong type, so layout ids and
 * field types must stay in step with SetVehicleView.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SetVehicleView$$ViewBinder<T extends SetVehicleView>
  implements ViewBinder<T>
{
  /**
   * Nulls every bound view reference so the target no longer holds the layout; the listeners set
   * in bind stay attached to the views themselves.
   */
  public void unbind(T target)
  {
    target.continueBtn = null;
    target.yearLabel = null;
    target.year = null;
    target.yearUnderline = null;
    target.makeLabel = null;
    target.make = null;
    target.makeUnderline = null;
    target.modelLabel = null;
    target.model = null;
    target.modelUnderline = null;
  }

  public void bind(Finder finder, final T target, Object source)
  {
    // The same found view is both cast into the field and given the listener, so continueBtn and
    // its click handler always refer to one view.
    View continueView = (View)finder.findRequiredView(source, 2131559288, "field 'continueBtn' and method 'onContinueClick'");
    target.continueBtn = ((ViewGroup)finder.castView(continueView, 2131559288, "field 'continueBtn'"));
    continueView.setOnClickListener(new SetVehicleView$$ViewBinder$1(this, target));
    View labelView = (View)finder.findRequiredView(source, 2131559279, "field 'yearLabel'");
    target.yearLabel = ((TextView)finder.castView(labelView, 2131559279, "field 'yearLabel'"));
    View clickView = (View)finder.findRequiredView(source, 2131559280, "field 'year' and method 'onYearClick'");
    target.year = ((TextView)finder.castView(clickView, 2131559280, "field 'year'"));
    clickView.setOnClickListener(new SetVehicleView$$ViewBinder$2(this, target));
    target.yearUnderline = ((View)finder.findRequiredView(source, 2131559281, "field 'yearUnderline'"));
    // labelView and clickView are reused for each row; overwriting them is harmless because the
    // field assigned just before already keeps the earlier view.
    labelView = (View)finder.findRequiredView(source, 2131559282, "field 'makeLabel'");
    target.makeLabel = ((TextView)finder.castView(labelView, 2131559282, "field 'makeLabel'"));
    clickView = (View)finder.findRequiredView(source, 2131559283, "field 'make' and method 'onMakeClick'");
    target.make = ((TextView)finder.castView(clickView, 2131559283, "field 'make'"));
    clickView.setOnClickListener(new SetVehicleView$$ViewBinder$3(this, target));
    target.makeUnderline = ((View)finder.findRequiredView(source, 2131559284, "field 'makeUnderline'"));
    labelView = (View)finder.findRequiredView(source, 2131559285, "field 'modelLabel'");
    target.modelLabel = ((TextView)finder.castView(labelView, 2131559285, "field 'modelLabel'"));
    clickView = (View)finder.findRequiredView(source, 2131559286, "field 'model' and method 'onModelClick'");
    target.model = ((TextView)finder.castView(clickView, 2131559286, "field 'model'"));
    clickView.setOnClickListener(new SetVehicleView$$ViewBinder$4(this, target));
    target.modelUnderline = ((View)finder.findRequiredView(source, 2131559287, "field 'modelUnderline'"));
  }
}
