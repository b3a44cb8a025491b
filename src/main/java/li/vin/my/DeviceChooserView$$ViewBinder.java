/*
 * Attaches DeviceChooserView's views. bind looks up the required list root and continue button in
 * the source, stores the list root on the target, and gives the button a debounced listener that
 * calls continueClicked; unbind clears only the list root.
 */
package li.vin.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class DeviceChooserView$$ViewBinder<T extends DeviceChooserView> implements ViewBinder<T> {
    @Override
    public void unbind(T target) {
        target.listRoot = null;
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.list_root, "field 'listRoot'");
        target.listRoot = (LinearLayout)finder.castView(view, R.id.list_root, "field 'listRoot'");

        // Bind method
        view = (View) finder.findRequiredView(source, R.id.continue_button, "method 'continueClicked'");
        view.setOnClickListener(new ContinueClickListener(this, target));
    }
}
