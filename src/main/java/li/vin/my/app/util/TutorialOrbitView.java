/*
 * Draws four dots circling the view's center, two white and two black, each followed by a trail of
 * 20 circles that fade out. init fixes each dot's size, random speed, starting angle and orbit
 * radius, given as a fraction of half the shorter side, which onSizeChanged computes. Each onDraw
 * paints all trails at the current angles, advances the angles and calls postInvalidate, so the
 * view keeps redrawing itself once it is drawn.
 */
package li.vin.my.app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import li.vin.my.app.R;

public class TutorialOrbitView extends View {

    //////////////////////////////////////////////////////////////////////////////

    private final Paint lightPaint = new Paint(),
            darkPaint = new Paint();

    private final Random rng = new Random();
    
    //////////////////////////////////////////////////////////////////////////////
    
    private int rad, halfWidth, halfHeight;

    //////////////////////////////////////////////////////////////////////////////

    public TutorialOrbitView(final Context ctx) {
        super(ctx);
        init();
    }

    public TutorialOrbitView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init();
    }

    public TutorialOrbitView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TutorialOrbitView(Context ctx, AttributeSet attrs, int defStyle1, int defStyle2) {
        super(ctx, attrs, defStyle1, defStyle2);
        init();
    }

    //////////////////////////////////////////////////////////////////////////////

    private static final int TRAIL_LEN = 20;
    
    private float
        szLight, szDark,
        spdLight1, spdLight2, spdDark1, spdDark2,
        angleLight1, angleLight2, angleDark1, angleDark2,
        radPctLight1, radPctLight2, radPctDark1, radPctDark2;
    
    //////////////////////////////////////////////////////////////////////////////
        
    private void init() {
        final Resources res = getResources();

        // Ensures the framework calls onDraw for this view.
        setWillNotDraw(false);
        
        lightPaint.setColor(Color.WHITE);
        // This alpha is replaced for every circle in onDraw.
        lightPaint.setAlpha(127);
        
        darkPaint.setColor(Color.BLACK);
        darkPaint.setAlpha(127);

        // size.
        szLight = res.getDimensionPixelSize(R.dimen.tutorial_orbit_particle_size);
        szDark = res.getDimensionPixelSize(R.dimen.tutorial_orbit_particle_size);

        // speed.
        spdLight1 = 0.5f + 0.5f * rng.nextFloat();
        // Each speed, like spdLight1 above, lies in [0.5, 1.0). onDraw multiplies it by 2.5, so a
        // dot moves 1.25 to 2.5 degrees per frame.
        spdLight2 = 0.5f + 0.5f * rng.nextFloat();
        spdDark1 = 0.5f + 0.5f * rng.nextFloat();
        spdDark2 = 0.5f + 0.5f * rng.nextFloat();

        // initial positions.
        angleLight1 = 0f;
        // With angleLight1 at 0, the four dots start a quarter turn apart.
        angleLight2 = 180f;
        angleDark1 = 90f;
        angleDark2 = 270f;
        
        // radius.
        radPctLight1 = 0.55f;
        // Orbit radii, with radPctLight1 above, alternate light and dark from 0.55 to 0.95 of rad,
        // so no two dots share an orbit.
        radPctLight2 = 0.85f;
        radPctDark1 = 0.7f;
        radPctDark2 = 0.95f;

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // rad is half the shorter side, so the widest orbit at 0.95 of rad stays within it. A 400
        // by 300 view gives rad 150, center 200,150, and an orbit of 82.5 for the first light dot.
        rad = Math.min(w, h) / 2;
        halfWidth = w/2;
        halfHeight = h/2;
    }

    //////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onDraw(Canvas canvas) {
        float theta, x, y, rp;
        // LIGHT 1
        for (int i = 0; i < TRAIL_LEN; ++i) {
            // Alpha falls from 21/20 × 50 = 52 at the head (i = 0) to 2/20 × 50 = 5 for the last
            // trail circle.
            lightPaint.setAlpha((int)( (TRAIL_LEN +1 -i) / (TRAIL_LEN *1f) * 50f ));
            // Trail circles sit 3 degrees apart, spanning 57 degrees; this dot's angle grows, so
            // its trail lies at smaller angles. Canvas y grows downward, so growing angles turn
            // clockwise on screen.
            theta = angleLight1 - (i*3);
            if (theta < 0) theta += 360;
            rp = rad * radPctLight1;
            x = rp * ((float) Math.cos(Math.toRadians(theta)));
            y = rp * ((float) Math.sin(Math.toRadians(theta)));
            canvas.drawCircle(halfWidth + x, halfHeight + y, szLight, lightPaint);
        }
        // LIGHT 2
        for (int i = 0; i < TRAIL_LEN; ++i) {
            lightPaint.setAlpha((int)( (TRAIL_LEN +1 -i) / (TRAIL_LEN *1f) * 50f ));
            // This dot's angle shrinks each frame, so its trail lies at larger angles.
            theta = angleLight2 + (i*3);
            if (theta > 360) theta -= 360;
            rp = rad * radPctLight2;
            x = rp * ((float) Math.cos(Math.toRadians(theta)));
            y = rp * ((float) Math.sin(Math.toRadians(theta)));
            canvas.drawCircle(halfWidth + x, halfHeight + y, szLight, lightPaint);
        }
        // DARK 1
        for (int i = 0; i < TRAIL_LEN; ++i) {
            darkPaint.setAlpha( (int) ( (TRAIL_LEN +1 -i) / (TRAIL_LEN *1f) * 50f ));
            theta = angleDark1 - (i*3);
            if (theta < 0) theta += 360;
            rp = rad * radPctDark1;
            x = rp * ((float) Math.cos(Math.toRadians(theta)));
            y = rp * ((float) Math.sin(Math.toRadians(theta)));
            canvas.drawCircle(halfWidth + x, halfHeight + y, szDark, darkPaint);
        }
        // DARK 2
        for (int i = 0; i < TRAIL_LEN; ++i) {
            darkPaint.setAlpha((int)( (TRAIL_LEN +1 -i) / (TRAIL_LEN *1f) * 50f ));
            theta = angleDark2 + (i*3);
            if (theta > 360) theta -= 360;
            rp = rad * radPctDark2;
            x = rp * ((float) Math.cos(Math.toRadians(theta)));
            y = rp * ((float) Math.sin(Math.toRadians(theta)));
            canvas.drawCircle(halfWidth + x, halfHeight + y, szDark, darkPaint);
        }

        // Angles advance only after all four trails are drawn, one step per frame. A single 360
        // wrap is enough because a step never exceeds 2.5 degrees.
        angleLight1 += spdLight1 * 2.5f;
        angleLight2 -= spdLight2 * 2.5f;
        angleDark1 += spdDark1 * 2.5f;
        angleDark2 -= spdDark2 * 2.5f;

        if (angleLight1 > 360) angleLight1 -= 360;
        if (angleLight2 < 0) angleLight2 += 360;
        if (angleDark1 > 360) angleDark1 -= 360;
        if (angleDark2 < 0) angleDark2 += 360;

        // Schedules the next frame; without it the dots would stop after one draw.
        postInvalidate();
	}
	
	//////////////////////////////////////////////////////////////////////////////

}
