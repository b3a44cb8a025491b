/*
 * Binds ServicesView's five fields to views found in the source by resource id, and sets the
 * premium button's click listener. unbind clears the same five fields. Each lookup is required:
 * bind fails with the given description when an id is missing from the inflated layout.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;

import li.vin.my.app.R;

public class ServicesView$$ViewBinder<T extends ServicesView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.card_container, "field 'cardContainer'");
    target.cardContainer = finder.castView(view, R.id.card_container, "field 'cardContainer'");
    view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.premium_text, "field 'premiumText'");
    target.premiumText = finder.castView(view, R.id.premium_text, "field 'premiumText'");
    // The description names both the field and the click method because this one view is also the
    // one that receives the listener below.
    view = finder.findRequiredView(source, R.id.btn_premium, "field 'premium' and method 'onPremiumClick'");
    target.premium = finder.castView(view, R.id.btn_premium, "field 'premium'");
    view.setOnClickListener(new ServicesView$$ViewBinder$1(this, target));
  }

  /**
   * Clears only the view fields, so the target stops holding the views; the injected presenter
   * stays set.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.cardContainer = null;
    target.linearLayout = null;
    target.premiumText = null;
    target.premium = null;
  }
}
