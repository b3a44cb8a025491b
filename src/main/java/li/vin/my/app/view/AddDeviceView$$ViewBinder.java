/*
 * Wires an AddDeviceView to views found in a source hierarchy. bind stores three looked-up views
 * and the save group on the target, and routes clicks on the save group and on a separate image
 * view to the target's handlers. unbind nulls the stored views.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class AddDeviceView$$ViewBinder<T extends AddDeviceView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error quoting the description string if the id is absent or,
    // through castView, if the view is of the wrong type.
    view = finder.castView((View) finder.findRequiredView(source, 2131558556, "field 'imageView'"), 2131558556, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558553, "field 'deviceName'"), 2131558553, "field 'deviceName'");
    target.deviceName = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, 2131558552, "field 'caseId'"), 2131558552, "field 'caseId'");
    target.caseId = (TextView) view;
    view = finder.findRequiredView(source, 2131558554, "field 'deviceSave' and method 'onDeviceSave'");
    target.deviceSave = (ViewGroup) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onDeviceSave();
      }
    });
    // This view is looked up only to attach its listener and is never stored, so unbind has no
    // field to clear for it.
    view = finder.findRequiredView(source, 2131558555, "method 'onDeviceImageClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onDeviceImageClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.deviceName = null;
    target.caseId = null;
    target.deviceSave = null;
  }
}
