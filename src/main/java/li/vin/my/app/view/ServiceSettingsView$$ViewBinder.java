/*
 * Connects a ServiceSettingsView to its inflated layout. bind looks up each required child by
 * resource id in source, casts it into the matching field, and attaches debounced click listeners
 * that call onTermsClick, onDowngradeClick and onUpgradeClick on the target. unbind clears the
 * same twelve fields so the target no longer holds its views. The target's fields are null until
 * bind has run.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSettingsView$$ViewBinder<T extends ServiceSettingsView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field, and any method, in that failure message; a failure part way through leaves the fields
    // bound so far already set.
    view = finder.findRequiredView(source, 2131559251, "field 'container'");
    target.container = finder.castView(view, 2131559251, "field 'container'");
    view = finder.findRequiredView(source, 2131559253, "field 'plan'");
    target.plan = finder.castView(view, 2131559253, "field 'plan'");
    view = finder.findRequiredView(source, 2131559254, "field 'termsLabel'");
    target.termsLabel = finder.castView(view, 2131559254, "field 'termsLabel'");
    view = finder.findRequiredView(source, 2131559255, "field 'terms' and method 'onTermsClick'");
    target.terms = finder.castView(view, 2131559255, "field 'terms'");
    // Butter Knife's DebouncingOnClickListener ignores repeat clicks that arrive before the
    // previous one has been handled, so a rapid double tap calls onTermsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClick();
      }
    });
    view = finder.findRequiredView(source, 2131559256, "field 'dateLabel'");
    target.dateLabel = finder.castView(view, 2131559256, "field 'dateLabel'");
    view = finder.findRequiredView(source, 2131559257, "field 'date'");
    target.date = finder.castView(view, 2131559257, "field 'date'");
    view = finder.findRequiredView(source, 2131559258, "field 'cardLabel'");
    target.cardLabel = finder.castView(view, 2131559258, "field 'cardLabel'");
    view = finder.findRequiredView(source, 2131559259, "field 'card'");
    target.card = finder.castView(view, 2131559259, "field 'card'");
    view = finder.findRequiredView(source, 2131559260, "field 'amountLabel'");
    target.amountLabel = finder.castView(view, 2131559260, "field 'amountLabel'");
    view = finder.findRequiredView(source, 2131559261, "field 'amount'");
    target.amount = finder.castView(view, 2131559261, "field 'amount'");
    view = finder.findRequiredView(source, 2131559264, "field 'downgrade' and method 'onDowngradeClick'");
    target.downgrade = finder.castView(view, 2131559264, "field 'downgrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDowngradeClick();
      }
    });
    view = finder.findRequiredView(source, 2131559262, "field 'upgrade' and method 'onUpgradeClick'");
    // upgrade is declared as a plain View, so the found view is stored without castView.
    target.upgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.container = null;
    target.plan = null;
    target.termsLabel = null;
    target.terms = null;
    target.dateLabel = null;
    target.date = null;
    target.cardLabel = null;
    target.card = null;
    target.amountLabel = null;
    target.amount = null;
    target.downgrade = null;
    target.upgrade = null;
  }
}
