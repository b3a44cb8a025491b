/*
 * Wires an AntiTheftView to views found in a source hierarchy. bind stores seven looked-up views
 * and the anti-theft switch on the target, and forwards each checked change of the switch with its
 * new boolean. It also routes clicks on three further views (close, dismiss, call police) to the
 * target's handlers. unbind nulls the eight stored fields.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.appcore.view.SwitchCompatTF;

public class AntiTheftView$$ViewBinder<T extends AntiTheftView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description when the id is absent, and
    // castView does likewise when the view is not of the expected type.
    view = finder.castView((View) finder.findRequiredView(source, 2131558559, "field 'mapFragmentContainer'"), 2131558559, "field 'mapFragmentContainer'");
    target.mapFragmentContainer = (ViewGroup) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558561, "field 'deviceLoc'"), 2131558561, "field 'deviceLoc'");
    target.deviceLoc = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558562, "field 'bottomContainer'"), 2131558562, "field 'bottomContainer'");
    target.bottomContainer = (ViewGroup) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558563, "field 'startedAlert'"), 2131558563, "field 'startedAlert'");
    target.startedAlert = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558564, "field 'engineState'"), 2131558564, "field 'engineState'");
    target.engineState = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558565, "field 'deviceAddr'"), 2131558565, "field 'deviceAddr'");
    target.deviceAddr = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558566, "field 'ctaContainer'"), 2131558566, "field 'ctaContainer'");
    target.ctaContainer = (ViewGroup) view;
    // The switch lookup skips castView, so a view of the wrong type is caught only by the casts
    // that follow, as a ClassCastException.
    view = finder.findRequiredView(source, 2131558571, "field 'antiTheftSwitch' and method 'onAntiTheftSwitchCheckedChanged'");
    target.antiTheftSwitch = (SwitchCompatTF) view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // This is a plain listener rather than a debouncing one, so every change of checked state
      // reaches the handler, including a change made from code with setChecked.
      @Override public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onAntiTheftSwitchCheckedChanged(checked);
      }
    });
    // The close, dismiss and call-police views are looked up only to attach listeners and are
    // never stored, so unbind leaves them alone.
    view = finder.findRequiredView(source, 2131558560, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, 2131558567, "method 'onDismissClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onDismissClick();
      }
    });
    view = finder.findRequiredView(source, 2131558569, "method 'onCallPoliceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onCallPoliceClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mapFragmentContainer = null;
    target.deviceLoc = null;
    target.bottomContainer = null;
    target.startedAlert = null;
    target.engineState = null;
    target.deviceAddr = null;
    target.ctaContainer = null;
    target.antiTheftSwitch = null;
  }
}
