/*
 * Connects a CustomizeDeviceView to its inflated layout. bind looks up each required view by id in
 * the source, stores four of them in the target's fields, and attaches listeners that forward
 * editor actions, switch changes and clicks to the target's handler methods. unbind later clears
 * those four fields.
 */
package li.vin.my.app.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class CustomizeDeviceView$$ViewBinder<T extends CustomizeDeviceView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The same id is passed to findRequiredView and castView so that a missing view or a wrong
    // widget type is reported against this field's description.
    target.imageView = finder.castView((View) finder.findRequiredView(source, 2131558763, "field 'imageView'"), 2131558763, "field 'imageView'");
    View view;
    // One lookup serves both the field and the listener, so the description names both.
    view = (View) finder.findRequiredView(source, 2131558764, "field 'deviceName' and method 'onDeviceNameEditorAction'");
    target.deviceName = finder.castView(view, 2131558764, "field 'deviceName'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
          // Only the action id is forwarded; the result is returned, so the target decides whether
          // the editor action is consumed.
          return target.onDeviceNameEditorAction(p1);
        }
      });
    view = (View) finder.findRequiredView(source, 2131558765, "field 'proxySwitch' and method 'onProxySwitchCheckedChanged'");
    target.proxySwitch = finder.castView(view, 2131558765, "field 'proxySwitch'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onProxySwitchCheckedChanged(p1);
        }
      });
    view = (View) finder.findRequiredView(source, 2131558766, "field 'continueBtn' and method 'onContinueClick'");
    target.continueBtn = finder.castView(view, 2131558766, "field 'continueBtn'");
    // DebouncingOnClickListener replaces plain onClick with doClick; this is used for every click
    // handler here.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onContinueClick();
        }
      });
    // The cancel and device-image views have handlers but no fields, so they are looked up only to
    // attach listeners.
    view = (View) finder.findRequiredView(source, 2131558767, "method 'onCancelClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelClick();
        }
      });
    view = (View) finder.findRequiredView(source, 2131558762, "method 'onDeviceImageClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onDeviceImageClick();
        }
      });
  }

  /**
   * Only the four stored fields are nulled; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.deviceName = null;
    target.proxySwitch = null;
    target.continueBtn = null;
  }
}
