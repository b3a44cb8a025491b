package li.vin.appcore.view;

import android.graphics.Typeface;

/**
 * Exposes the typeface of a text view, or any other class
 * that may display or interact with Android-compatible fonts.
 */
public interface HasTypeface
{
    /**
     * May be null when no typeface has been set.
     */
    Typeface getTypeface();

    void setTypeface(Typeface typeface);
}
