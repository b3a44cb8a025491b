/*
 * Binds one plan page's views into a PlanBinder: title, price, recurrence, discount text,
 * call-to-action label and container, learn-more link, legal text and bullet container. The cta
 * container and the learn-more link each get a debouncing listener that calls onCtaClick or
 * onLinkClick, and those methods pass the PlanBinder on to its presenter. The PlanBinder
 * constructor runs this through ButterKnife.bind(this, root), so every id is looked up under that
 * page's root.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class BingeOnPlansView$PlanBinder$$ViewBinder<T extends BingeOnPlansView.PlanBinder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.price = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recurrence, "field 'recurrence'"), R.id.recurrence, "field 'recurrence'");
    target.recurrence = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.discount_copy, "field 'discountCopy'"), R.id.discount_copy, "field 'discountCopy'");
    target.discountCopy = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.cta_text, "field 'ctaText'"), R.id.cta_text, "field 'ctaText'");
    target.ctaText = (TextView) view;
    // The click target is the whole cta ViewGroup, not the ctaText label, so a tap anywhere on the
    // container reaches onCtaClick.
    view = finder.castView((View) finder.findRequiredView(source, R.id.cta, "field 'cta' and method 'onCtaClick'"), R.id.cta, "field 'cta'");
    target.cta = (ViewGroup) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCtaClick();
      }
    });
    // The learn_more id fills the field named link. The description carries both names, so a
    // missing view reports which field and method needed it.
    view = finder.castView((View) finder.findRequiredView(source, R.id.learn_more, "field 'link' and method 'onLinkClick'"), R.id.learn_more, "field 'link'");
    target.link = (TextView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLinkClick();
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.legal, "field 'legal'"), R.id.legal, "field 'legal'");
    target.legal = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.bullets_container, "field 'bulletsContainer'"), R.id.bullets_container, "field 'bulletsContainer'");
    target.bulletsContainer = (ViewGroup) view;
  }

  /**
   * Clears every bound field. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.price = null;
    target.recurrence = null;
    target.discountCopy = null;
    target.ctaText = null;
    target.cta = null;
    target.link = null;
    target.legal = null;
    target.bulletsContainer = null;
  }
}
