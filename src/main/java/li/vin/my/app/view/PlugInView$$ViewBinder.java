/*
 * Wires PlugInView's two click handlers. bind looks up each view by id in the source with
 * findRequiredView and attaches a listener that calls onContinueClick or onLocatorClick. unbind
 * has nothing to clear because no view fields are set.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PlugInView$$ViewBinder<T extends PlugInView> implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    ((View) finder.findRequiredView(source, 2131559140, "method 'onContinueClick'"))
        .setOnClickListener(new PlugInView$$ViewBinder$1(this, target));
    ((View) finder.findRequiredView(source, 2131559139, "method 'onLocatorClick'"))
        .setOnClickListener(new PlugInView$$ViewBinder$2(this, target));
  }
  
  public void unbind(T target) {}
}
