/*
 * Binds SetupCompleteView by finding one required view and attaching the continue click listener
 * to it. No field is set, so unbind is empty.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class SetupCompleteView$$ViewBinder<T extends SetupCompleteView>
  implements ViewBinder<T>
{
  public void unbind(T target)
  {
  }

  public void bind(Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, 2131559312, "method 'onContinueClick'");
    view.setOnClickListener(new SetupCompleteView$$ViewBinder$1(this, target));
  }
}
