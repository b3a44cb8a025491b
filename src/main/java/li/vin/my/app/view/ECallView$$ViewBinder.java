/*
 * Connects an ECallView to its layout. The three container fields are filled from required views
 * by id, and e_call_contact_add gets a debounced listener that calls the target's
 * onContactAddClick. A missing id or a mismatched view class makes bind fail with the quoted
 * description.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class ECallView$$ViewBinder<T extends li.vin.my.app.view.ECallView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.e_call_root, "field 'root'");
    target.root = finder.castView(view, R.id.e_call_root, "field 'root'");
    view = finder.findRequiredView(source, R.id.container_card, "field 'cardContainer'");
    target.cardContainer = finder.castView(view, R.id.container_card, "field 'cardContainer'");
    view = finder.findRequiredView(source, R.id.container_outermost, "field 'outermostContainer'");
    target.outermostContainer = finder.castView(view, R.id.container_outermost, "field 'outermostContainer'");
    // The add-contact view is looked up only to attach the listener. No field holds it, so unbind
    // leaves it alone.
    view = finder.findRequiredView(source, R.id.e_call_contact_add, "method 'onContactAddClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactAddClick();
      }
    });
  }

  /**
   * Clears the three fields. The listener stays on its view and keeps target reachable.
   */
  @Override
  public void unbind(T target) {
    target.root = null;
    target.cardContainer = null;
    target.outermostContainer = null;
  }
}
