/*
 * Binds the eight views of the trial offer layout onto a Trial target, whose constructor adjusts
 * some of them right after binding. Each view is required, so a missing id or wrong type stops
 * bind with the field named in the message. No listeners are set, and unbind nulls all eight
 * fields.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WifiView$TrialBinder$Trial$$ViewBinder<T extends WifiView$TrialBinder$Trial> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131558662, "field 'cancel'");
    target.cancel = (TextView) finder.castView(view, 2131558662, "field 'cancel'");
    view = (View) finder.findRequiredView(source, 2131558654, "field 'header'");
    target.header = (ViewGroup) finder.castView(view, 2131558654, "field 'header'");
    view = (View) finder.findRequiredView(source, 2131558658, "field 'fade'");
    // fade and btnOuter are declared as plain View, so they are assigned without castView.
    target.fade = view;
    view = (View) finder.findRequiredView(source, 2131558661, "field 'ctaText'");
    target.ctaText = (TextView) finder.castView(view, 2131558661, "field 'ctaText'");
    view = (View) finder.findRequiredView(source, 2131558656, "field 'bodyTopText'");
    target.bodyTopText = (TextView) finder.castView(view, 2131558656, "field 'bodyTopText'");
    view = (View) finder.findRequiredView(source, 2131558657, "field 'bodyText'");
    target.bodyText = (TextView) finder.castView(view, 2131558657, "field 'bodyText'");
    view = (View) finder.findRequiredView(source, 2131558659, "field 'btnOuter'");
    target.btnOuter = view;
    // mainLinearLayout is the container into which WifiView$TrialBinder inserts and removes
    // bullets.
    view = (View) finder.findRequiredView(source, 2131558653, "field 'mainLinearLayout'");
    target.mainLinearLayout = (ViewGroup) finder.castView(view, 2131558653, "field 'mainLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.header = null;
    target.fade = null;
    target.ctaText = null;
    target.bodyTopText = null;
    target.bodyText = null;
    target.btnOuter = null;
    target.mainLinearLayout = null;
  }
}
