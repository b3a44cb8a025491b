/*
 * Resizes a measured view, the pager container, to the natural height of one tab once the
 * container's width is known.
 */
package li.vin.my.app.adapter;

import android.view.View;

import java.lang.ref.WeakReference;

import li.vin.appcore.ViewUtil$OnMeasuredCallback;

final class BingeOnPlansPagerAdapter$MatchChildHeight implements ViewUtil$OnMeasuredCallback {

    /**
     * Held weakly so a tab the pager has already destroyed is not kept alive while waiting for
     * measurement.
     */
    final WeakReference<View> childRef;

    BingeOnPlansPagerAdapter$MatchChildHeight(View childView) {
        this.childRef = new WeakReference<>(childView);
    }

    @Override
    public void onMeasured(View view, int width, int height) {
        View child = childRef.get();
        // Does nothing if either view is detached by the time measurement finishes.
        if (view.getParent() == null || child == null || child.getParent() == null) {
            return;
        }
        // Exact container width with an unspecified height makes the child report its full content
        // height at that width.
        int spec =
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        child.measure(spec, heightSpec);

        view.getLayoutParams().height = child.getMeasuredHeight();
        view.requestLayout();
    }

}
