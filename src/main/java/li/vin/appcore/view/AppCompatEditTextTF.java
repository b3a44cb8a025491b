/*
 * Edit text that applies a typeface when built, through HasTypefaceInitImpl, and drops any
 * exception thrown while setting the selection. Each constructor lets the superclass finish first
 * and then hands the attributes to the helper, which reads the typefaceAsset attribute.
 */
package li.vin.appcore.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class AppCompatEditTextTF extends AppCompatEditText
        implements HasTypeface {

    private final HasTypefaceInitImpl initializer = new HasTypefaceInitImpl();

    @SuppressWarnings("unused")
    public AppCompatEditTextTF(Context context) {
        super(context);
        // With no attribute set, init skips the XML lookup and uses TextViewTF's default typeface,
        // if one exists.
        initializer.init(this, context, null);
    }

    @SuppressWarnings("unused")
    public AppCompatEditTextTF(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializer.init(this, context, attrs);
    }

    @SuppressWarnings("unused")
    public AppCompatEditTextTF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is not passed on, so init reads the asset only through
        // obtainStyledAttributes(attrs, ...).
        initializer.init(this, context, attrs);
    }

    @Override
    public void setSelection(int start) {
        //Any failure while setting the selection is swallowed.
        try {
            super.setSelection(start);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setSelection(int start, int stop) {
        //Any failure while setting the selection is swallowed.
        try {
            super.setSelection(start, stop);
        } catch (Exception ignored) {
        }
    }
}
