/*
 * Binds the nine fields of the Dtc card and nulls them in unbind: the errorCount and checkTime
 * texts, the card and rowContainer groups, the image with its imageCount text, details, and the
 * cta views.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DashboardView$DashboardDtcBinder$$ViewBinder<T extends DashboardView$DashboardDtcBinder> implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558821, "field 'errorCount'");
    target.errorCount = finder.castView(view, 2131558821, "field 'errorCount'");
    view = finder.findRequiredView(source, 2131558822, "field 'checkTime'");
    target.checkTime = finder.castView(view, 2131558822, "field 'checkTime'");
    // card and rowContainer are cast to ViewGroup, so the layout must place a view group here, not
    // a leaf view, or bind throws.
    view = finder.findRequiredView(source, 2131558817, "field 'card'");
    target.card = finder.castView(view, 2131558817, "field 'card'");
    view = finder.findRequiredView(source, 2131558819, "field 'image'");
    target.image = finder.castView(view, 2131558819, "field 'image'");
    view = finder.findRequiredView(source, 2131558820, "field 'imageCount'");
    target.imageCount = finder.castView(view, 2131558820, "field 'imageCount'");
    view = finder.findRequiredView(source, 2131558823, "field 'rowContainer'");
    target.rowContainer = finder.castView(view, 2131558823, "field 'rowContainer'");
    view = finder.findRequiredView(source, 2131558818, "field 'details'");
    target.details = finder.castView(view, 2131558818, "field 'details'");
    // cta is a plain View and is stored without a cast; ctaText, its TextView, is cast on the next
    // line.
    view = finder.findRequiredView(source, 2131558824, "field 'cta'");
    target.cta = view;
    view = finder.findRequiredView(source, 2131558825, "field 'ctaText'");
    target.ctaText = finder.castView(view, 2131558825, "field 'ctaText'");
  }

  @Override
  public void unbind(T target) {
    target.errorCount = null;
    target.checkTime = null;
    target.card = null;
    target.image = null;
    target.imageCount = null;
    target.rowContainer = null;
    target.details = null;
    target.cta = null;
    target.ctaText = null;
  }
}
