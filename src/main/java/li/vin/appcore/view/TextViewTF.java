package li.vin.appcore.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that applies a typeface on construction, from the typefaceAsset attribute or the
 * shared default.
 */
public class TextViewTF extends AppCompatTextView
        implements HasTypeface {

    /**
     * The typeface of every typeface view built without a typefaceAsset of its own; set once by the
     * application at start.
     */
    @Nullable
    private static Typeface defaultTypeface;

    /**
     * Each constructor calls init after super, once the view is built.
     */
    private final HasTypefaceInitImpl initializer = new HasTypefaceInitImpl();

    /**
     * Views read this when they are constructed, so it only reaches views built after the call;
     * views built earlier keep what they got.
     */
    public static void setDefaultTypeface(@Nullable Typeface typeface) {
        defaultTypeface = typeface;
    }

    @Nullable
    public static Typeface getDefaultTypeface() {
        return defaultTypeface;
    }

    @SuppressWarnings("unused")
    public TextViewTF(Context context) {
        super(context);
        // No attribute set here, so only the default typeface can apply.
        initializer.init(this, context, null);
    }

    /**
     * Inflation from a layout goes through this constructor, so attrs can carry typefaceAsset.
     */
    @SuppressWarnings("unused")
    public TextViewTF(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializer.init(this, context, attrs);
    }

    @SuppressWarnings("unused")
    public TextViewTF(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializer.init(this, context, attrs);
    }
}
