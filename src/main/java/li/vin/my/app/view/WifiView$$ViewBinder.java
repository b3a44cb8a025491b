/*
 * Looks up each view that WifiView needs by id in the given source, casts it to the field's type
 * and stores it on the target. It then attaches click handlers for the full image and for the add
 * button of the no-devices panel. Every lookup is a required one, so a layout that lacks one of
 * these ids fails here instead of leaving a null field. unbind clears the same twelve fields that
 * bind fills, but the click listeners stay on the views.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class WifiView$$ViewBinder<T extends WifiView> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field, for the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
        view = finder.findRequiredView(source, R.id.no_devices, "field 'noDevices'");
        target.noDevices = finder.castView(view, R.id.no_devices, "field 'noDevices'");
        view = finder.findRequiredView(source, R.id.no_devices_label, "field 'noDevicesLabel'");
        target.noDevicesLabel = finder.castView(view, R.id.no_devices_label, "field 'noDevicesLabel'");
        view = finder.findRequiredView(source, R.id.no_devices_cta, "field 'noDevicesCta'");
        target.noDevicesCta = finder.castView(view, R.id.no_devices_cta, "field 'noDevicesCta'");
        view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
        target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
        view = finder.findRequiredView(source, R.id.powered_by, "field 'poweredBy'");
        target.poweredBy = finder.castView(view, R.id.powered_by, "field 'poweredBy'");
        view = finder.findRequiredView(source, R.id.powered_by_logo, "field 'poweredByLogo'");
        target.poweredByLogo = finder.castView(view, R.id.powered_by_logo, "field 'poweredByLogo'");
        view = finder.findRequiredView(source, R.id.header_sub_title, "field 'headerSubTitle'");
        target.headerSubTitle = finder.castView(view, R.id.header_sub_title, "field 'headerSubTitle'");
        // This single view both fills fullImage and gets a click handler, so its lookup text names
        // the field and the method.
        view = finder.findRequiredView(source, R.id.full_image, "field 'fullImage' and method 'onFullImageClick'");
        target.fullImage = finder.castView(view, R.id.full_image, "field 'fullImage'");
        // The debouncing listener ignores clicks that follow each other too closely, so a quick
        // double tap reaches onFullImageClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onFullImageClick();
            }
        });
        view = finder.findRequiredView(source, R.id.full_content, "field 'fullContent'");
        target.fullContent = finder.castView(view, R.id.full_content, "field 'fullContent'");
        // no_devices_add gets only a click handler and no field, which is why unbind has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.no_devices_add, "method 'noDevicesAddOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.noDevicesAddOnClick();
            }
        });
    }

    /**
     * Only the view references are dropped; the listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.root = null;
        target.scroll = null;
        target.noDevices = null;
        target.noDevicesLabel = null;
        target.noDevicesCta = null;
        target.viewPager = null;
        target.slidingTabs = null;
        target.poweredBy = null;
        target.poweredByLogo = null;
        target.headerSubTitle = null;
        target.fullImage = null;
        target.fullContent = null;
    }
}
