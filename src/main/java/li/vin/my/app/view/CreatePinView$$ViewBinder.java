/*
 * Connects a CreatePinView to its inflated layout. Each of the four PIN boxes is looked up, stored
 * in its field, and given a text watcher that reports changes back to the view. The continue
 * button is stored and given a click listener, while the cancel view gets only a click listener.
 * unbind nulls the five fields but leaves the watchers and listeners attached. A missing view or a
 * view of the wrong type makes the lookup or the cast throw, with the quoted text in the error.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CreatePinView$$ViewBinder<T extends CreatePinView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The same view object is cast twice: once through castView, which checks the type for the
    // field, and once directly to add the watcher.
    view = (View) finder.findRequiredView(source, 2131558755, "field 'char1' and method 'onTextChangedChar1'");
    target.char1 = (TextView) finder.castView(view, 2131558755, "field 'char1'");
    ((TextView) view).addTextChangedListener(new CreatePinView$$ViewBinder$1(this, target));
    view = (View) finder.findRequiredView(source, 2131558756, "field 'char2' and method 'onTextChangedChar2'");
    target.char2 = (TextView) finder.castView(view, 2131558756, "field 'char2'");
    ((TextView) view).addTextChangedListener(new CreatePinView$$ViewBinder$2(this, target));
    view = (View) finder.findRequiredView(source, 2131558757, "field 'char3' and method 'onTextChangedChar3'");
    target.char3 = (TextView) finder.castView(view, 2131558757, "field 'char3'");
    ((TextView) view).addTextChangedListener(new CreatePinView$$ViewBinder$3(this, target));
    view = (View) finder.findRequiredView(source, 2131558758, "field 'char4' and method 'onTextChangedChar4'");
    target.char4 = (TextView) finder.castView(view, 2131558758, "field 'char4'");
    ((TextView) view).addTextChangedListener(new CreatePinView$$ViewBinder$4(this, target));
    view = (View) finder.findRequiredView(source, 2131558759, "field 'continueBtn' and method 'onContinueClick'");
    target.continueBtn = (ViewGroup) finder.castView(view, 2131558759, "field 'continueBtn'");
    view.setOnClickListener(new CreatePinView$$ViewBinder$5(this, target));
    view = (View) finder.findRequiredView(source, 2131558760, "method 'onCancelClick'");
    view.setOnClickListener(new CreatePinView$$ViewBinder$6(this, target));
  }

  @Override
  public void unbind(T target) {
    target.char1 = null;
    target.char2 = null;
    target.char3 = null;
    target.char4 = null;
    target.continueBtn = null;
  }
}
