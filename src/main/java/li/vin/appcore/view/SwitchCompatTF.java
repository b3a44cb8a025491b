/*
 * Each constructor lets SwitchCompat build the switch first, then passes the view, its context and
 * its XML attributes (null when created in code) to this instance's own initializer.
 */
package li.vin.appcore.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * Switch whose label applies a typeface on construction, from the typefaceAsset attribute or the
 * shared default.
 */
public class SwitchCompatTF extends SwitchCompat
        implements HasTypeface {

    /**
     * Field initializers run after super() returns and before the constructor body, so this is set
     * by the time each constructor calls init.
     */
    private final HasTypefaceInitImpl initializer = new HasTypefaceInitImpl();

    @SuppressWarnings("unused")
    public SwitchCompatTF(Context context) {
        super(context);
        initializer.init(this, context, null);
    }

    @SuppressWarnings("unused")
    public SwitchCompatTF(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializer.init(this, context, attrs);
    }

    @SuppressWarnings("unused")
    public SwitchCompatTF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializer.init(this, context, attrs);
    }
}
