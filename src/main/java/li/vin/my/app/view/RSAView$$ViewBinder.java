/*
 * Binds an RSAView's views by numeric id and wires its request-assistance tap. bind casts seven
 * views to their target field types and stores them. It also wires the request-assistance view's
 * clicks to onRequestAssistanceClick. unbind nulls those seven fields. The clicked view here is
 * kept in a field as well as getting the listener.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class RSAView$$ViewBinder<T extends li.vin.my.app.view.RSAView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the description when the id is absent, so each of these views
    // must exist in the layout.
    view = finder.findRequiredView(source, 2131559221, "field 'root'");
    target.root = finder.castView(view, 2131559221, "field 'root'");
    view = finder.findRequiredView(source, 2131559222, "field 'scroll'");
    target.scroll = finder.castView(view, 2131559222, "field 'scroll'");
    view = finder.findRequiredView(source, 2131559223, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, 2131559223, "field 'linearLayout'");
    view = finder.findRequiredView(source, 2131559224, "field 'topContainer'");
    target.topContainer = finder.castView(view, 2131559224, "field 'topContainer'");
    view = finder.findRequiredView(source, 2131559225, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, 2131559225, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, 2131559227, "field 'cardContainer'");
    target.cardContainer = finder.castView(view, 2131559227, "field 'cardContainer'");
    // One lookup serves both the requestAssistance field and the click handler, which is why the
    // description names both for the missing-view error.
    view = finder.findRequiredView(source, 2131559226, "field 'requestAssistance' and method 'onRequestAssistanceClick'");
    target.requestAssistance = finder.castView(view, 2131559226, "field 'requestAssistance'");
    // The debouncing listener drops clicks until it re-enables itself on the main thread, so rapid
    // taps do not call onRequestAssistanceClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestAssistanceClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.root = null;
    target.scroll = null;
    target.linearLayout = null;
    target.topContainer = null;
    target.fragmentContainer = null;
    target.cardContainer = null;
    target.requestAssistance = null;
  }
}
