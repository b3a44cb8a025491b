/*
 * Picks a typeface for a HasTypeface view and sets it. A non-blank typefaceAsset from the
 * TextViewTF styleable is loaded through TypefaceUtil; otherwise, TextViewTF's default is used,
 * and setTypeface is skipped if that is also null.
 */
package li.vin.appcore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import li.vin.appcore.R;
import li.vin.appcore.TypefaceUtil;

class HasTypefaceInitImpl {

    void init(HasTypeface view, Context context, AttributeSet attrs) {
        Typeface typeface = null;

        if (attrs != null) {
            TypedArray attributes = null;

            String typefaceAsset;
            try {
                attributes = context.obtainStyledAttributes(attrs, R.styleable.TextViewTF);
                typefaceAsset = attributes.getString(R.styleable.TextViewTF_typefaceAsset);
            } finally {
                // Recycling in finally releases the TypedArray even when reading the string
                // throws.
                if (attributes != null)
                    attributes.recycle();
            }

            // A blank value such as "  " counts as absent and falls through to the default.
            if (typefaceAsset != null && TextUtils.getTrimmedLength(typefaceAsset) != 0) {
                typeface = TypefaceUtil.getTypeface(context, typefaceAsset);
            }
        }

        if (typeface == null) {
            typeface = TextViewTF.getDefaultTypeface();
        }

        if (typeface != null)
            view.setTypeface(typeface);
    }
}
