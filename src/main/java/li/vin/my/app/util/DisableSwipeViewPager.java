/*
 * A ViewPager whose touch handling can be switched off through setPagingEnabled. When it is
 * disabled, touches are neither intercepted nor consumed, so pages cannot be swiped.
 */
package li.vin.my.app.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DisableSwipeViewPager extends ViewPager
{
    private boolean isPagingEnabled = true;

    public DisableSwipeViewPager(Context context)
    {
        super(context);
    }

    public DisableSwipeViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        try
        {
            // When disabled, the pager returns false and the parent ViewPager logic never sees the
            // event.
            return this.isPagingEnabled && super.onTouchEvent(event);
        }
        catch (Exception e)
        {
            // Any exception thrown by the ViewPager handling is swallowed, and the event is
            // reported as consumed.
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        try
        {
            return this.isPagingEnabled && super.onInterceptTouchEvent(event);
        }
        catch (Exception e)
        {
            return true;
        }
    }

    public void setPagingEnabled(boolean enabled)
    {
        this.isPagingEnabled = enabled;
    }
}
