/*
 * Binds an RSAShopView's views by numeric id and wires its map and call taps. bind fills ten
 * package-private fields on the target and attaches two click listeners that call back into it.
 * unbind nulls the same ten fields. bind has to run before the target reads any of those fields,
 * and unbind leaves the click listeners on their views.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class RSAShopView$$ViewBinder<T extends li.vin.my.app.view.RSAShopView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // view is reused for every lookup. findRequiredView throws with the given description when the
    // id is missing, so a layout without any one of these views fails at bind time.
    View view;
    view = finder.findRequiredView(source, 2131559204, "field 'root'");
    // castView casts the found view to the field's declared type, so a layout view of a different
    // type fails here instead of at first use.
    target.root = finder.castView(view, 2131559204, "field 'root'");
    view = finder.findRequiredView(source, 2131559205, "field 'scroll'");
    target.scroll = finder.castView(view, 2131559205, "field 'scroll'");
    view = finder.findRequiredView(source, 2131559206, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, 2131559206, "field 'linearLayout'");
    view = finder.findRequiredView(source, 2131559207, "field 'topContainer'");
    target.topContainer = finder.castView(view, 2131559207, "field 'topContainer'");
    view = finder.findRequiredView(source, 2131559208, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, 2131559208, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, 2131559209, "field 'cardContainer'");
    target.cardContainer = finder.castView(view, 2131559209, "field 'cardContainer'");
    view = finder.findRequiredView(source, 2131559211, "field 'name'");
    target.name = finder.castView(view, 2131559211, "field 'name'");
    view = finder.findRequiredView(source, 2131559213, "field 'address'");
    target.address = finder.castView(view, 2131559213, "field 'address'");
    view = finder.findRequiredView(source, 2131559215, "field 'hours'");
    target.hours = finder.castView(view, 2131559215, "field 'hours'");
    view = finder.findRequiredView(source, 2131559217, "field 'phone'");
    target.phone = finder.castView(view, 2131559217, "field 'phone'");
    // The map and call views are looked up only to attach listeners; neither is kept in a field.
    view = finder.findRequiredView(source, 2131559219, "method 'onMapClick'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onMapClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClick();
      }
    });
    view = finder.findRequiredView(source, 2131559220, "method 'onCallClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners set in bind stay attached to the map and call
   * views.
   */
  @Override
  public void unbind(T target) {
    target.root = null;
    target.scroll = null;
    target.linearLayout = null;
    target.topContainer = null;
    target.fragmentContainer = null;
    target.cardContainer = null;
    target.name = null;
    target.address = null;
    target.hours = null;
    target.phone = null;
  }
}
