/*
 * Binds the three views of WifiView.BottomBtns from the source and sends clicks on shop and on the
 * cta container to onShopClick and onCtaClick. The inner cta text view gets no handler, and unbind
 * only nulls the three fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

public class WifiView$BottomBtns$$ViewBinder<T extends WifiView.BottomBtns> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // shop is both stored and made clickable here.
        view = finder.findRequiredView(source, R.id.shop, "field 'shop' and method 'onShopClick'");
        target.shop = finder.castView(view, R.id.shop, "field 'shop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onShopClick();
            }
        });
        view = finder.findRequiredView(source, R.id.cta, "field 'cta'");
        target.cta = finder.castView(view, R.id.cta, "field 'cta'");
        view = finder.findRequiredView(source, R.id.cta_ctr, "field 'ctaCtr' and method 'onCtaClick'");
        target.ctaCtr = finder.castView(view, R.id.cta_ctr, "field 'ctaCtr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCtaClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.shop = null;
        target.cta = null;
        target.ctaCtr = null;
    }
}
