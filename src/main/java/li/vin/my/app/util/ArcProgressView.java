/*
 * Draws an arc gauge: a wide light-grey stroke, a narrower white stroke over it, and a coloured
 * stroke along a fraction of the same arc. init creates the three paints. buildPaths rebuilds the
 * cached arc paths whenever the view size (onSizeChanged) or the fraction (setPercentFull)
 * changes, then requests a redraw. onDraw only strokes those cached paths. Until the first size is
 * known, buildPaths does nothing, so the setPercentFull call in init only stores the value.
 */
package li.vin.my.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.UiThread;
import android.util.AttributeSet;
import android.view.View;

@UiThread
public class ArcProgressView extends View
{
    private final RectF bounds = new RectF();
    private final Path path = new Path();
    private final Path progress = new Path();

    private int width;
    private int height;
    private float percentFull;
    private int edgePadding;
    private Paint outPaint;
    private Paint inEmptyPaint;
    private Paint inFullPaint;

    public ArcProgressView(Context context)
    {
        super(context);
        init();
    }

    public ArcProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        // The padding equals half of the 20dp outer stroke, so the widest stroke is not clipped at
        // the view's edges.
        edgePadding = dpToPx(10);

        outPaint = new Paint();
        outPaint.setColor(0xfff2f2f2);
        outPaint.setStyle(Paint.Style.STROKE);
        outPaint.setAntiAlias(true);
        outPaint.setStrokeWidth(dpToPx(20));
        outPaint.setStrokeCap(Paint.Cap.ROUND);

        inEmptyPaint = new Paint();
        inEmptyPaint.setColor(0xffffffff);
        inEmptyPaint.setStyle(Paint.Style.STROKE);
        inEmptyPaint.setAntiAlias(true);
        inEmptyPaint.setStrokeWidth(dpToPx(8));
        inEmptyPaint.setStrokeCap(Paint.Cap.ROUND);

        inFullPaint = new Paint();
        inFullPaint.setColor(0xff49cc9c);
        inFullPaint.setStyle(Paint.Style.STROKE);
        inFullPaint.setAntiAlias(true);
        inFullPaint.setStrokeWidth(dpToPx(8));
        inFullPaint.setStrokeCap(Paint.Cap.ROUND);

        setPercentFull(1.0f);
    }

    private void buildPaths(int width, int height)
    {
        // Width and height stay 0 until onSizeChanged, so calls made earlier only store the
        // fraction.
        if (width != 0 && height != 0)
        {
            // The oval is twice the view's height, so its centre sits on the bottom edge and only
            // its upper half falls inside the view. For example, a 300x150 px view with 10 px
            // padding gives the rectangle (10, 10, 290, 290).
            bounds.set(edgePadding, edgePadding, width - edgePadding, height * 2 - edgePadding);

            path.reset();
            // The arc starts at 200 degrees and sweeps 140 degrees clockwise to 340 degrees,
            // across the top of the oval.
            path.arcTo(bounds, 200, 140, true);

            progress.reset();
            // The sweep scales with the fraction. For example, 0.5 gives 70 degrees, ending at 270
            // degrees, the top centre.
            progress.arcTo(bounds, 200, percentFull * 140, true);

            invalidate();
        }
    }

    public void setColor(@ColorInt int color)
    {
        inFullPaint.setColor(color);
        invalidate();
    }

    @ColorInt
    public int getColor()
    {
        return inFullPaint.getColor();
    }

    public void setPercentFull(float percent)
    {
        // Clamps the value into the range 0 to 1, so the progress arc never sweeps past the
        // background arc.
        percentFull = percent > 1 ? 1 : percent;
        percentFull = percentFull < 0 ? 0 : percentFull;

        buildPaths(width, height);
    }

    public float getPercentFull()
    {
        return percentFull;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
        buildPaths(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawPath(path, outPaint);
        canvas.drawPath(path, inEmptyPaint);
        // At exactly 0, nothing is drawn in the fill colour.
        if (percentFull != 0.00f) canvas.drawPath(progress, inFullPaint);
    }

    private int dpToPx(int dp)
    {
        float densityDpi = (float)getResources().getDisplayMetrics().densityDpi;
        // 160 dpi is the baseline for one pixel per dp. For example, at 480 dpi, 10dp gives 30 px;
        // fractions are truncated.
        return (int)(dp * (densityDpi / 160f));
    }
}
