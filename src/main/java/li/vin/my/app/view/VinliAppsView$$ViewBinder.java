/*
 * Fills the description, cardContainer and outerLayout fields of a VinliAppsView from views found
 * by integer id in the source, and sets those same three fields back to null on unbind so the
 * target drops the view references.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class VinliAppsView$$ViewBinder<T extends li.vin.my.app.view.VinliAppsView> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is not found, so a layout missing any
    // of these views fails at bind time.
    target.description = finder.castView((view = finder.findRequiredView(source, 2131559444, "field 'description'")), 2131559444, "field 'description'");
    target.cardContainer = finder.castView((view = finder.findRequiredView(source, 2131559445, "field 'cardContainer'")), 2131559445, "field 'cardContainer'");
    target.outerLayout = finder.castView((view = finder.findRequiredView(source, 2131559442, "field 'outerLayout'")), 2131559442, "field 'outerLayout'");
  }

  public void unbind(T target) {
    target.description = null;
    target.cardContainer = null;
    target.outerLayout = null;
  }
}
