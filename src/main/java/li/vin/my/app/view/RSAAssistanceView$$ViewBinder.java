/*
 * Binds RSAAssistanceView's root field. bind finds the required view by id in the source and casts
 * it to ViewGroup, and unbind sets root back to null.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RSAAssistanceView$$ViewBinder<T extends RSAAssistanceView> implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    View view = (View) finder.findRequiredView(source, 2131559188, "field 'root'");
    target.root = (ViewGroup) finder.castView(view, 2131559188, "field 'root'");
  }
  
  public void unbind(T target)
  {
    target.root = null;
  }
}
