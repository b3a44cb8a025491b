/*
 * Callback that runs once a container has been measured and resizes the container's height to fit
 * one child page.
 */
package li.vin.my.app.adapter;

import android.view.View;

import java.lang.ref.WeakReference;

import li.vin.appcore.ViewUtil$OnMeasuredCallback;

final class ECallPagerAdapter$MatchChildHeight implements ViewUtil$OnMeasuredCallback {

    /**
     * Held weakly so a pending callback does not keep a destroyed page reachable.
     */
    final WeakReference<View> childRef;

    ECallPagerAdapter$MatchChildHeight(View child) {
        this.childRef = new WeakReference<>(child);
    }

    @Override
    public void onMeasured(View view, int width, int height) {
        // Match the container's height to the child's measured height
        final View child = childRef.get();
        if (view.getParent() != null && child != null && child.getParent() != null) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            // An UNSPECIFIED height lets the child report its natural height. For example, with a
            // width of 1080 and content 640 tall, the child is measured at exactly 1080 wide and
            // the container's height becomes 640.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            view.getLayoutParams().height = child.getMeasuredHeight();
            view.requestLayout();
        }
    }
}
