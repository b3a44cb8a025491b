package li.vin.appcore;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from assets, each loaded once per process, and text spans that draw with them.
 */
public final class TypefaceUtil {

    private static final String TAG = TypefaceUtil.class.getSimpleName();

    /**
     * Keyed by asset path and guarded by its own lock. Only successful loads are stored, so an
     * asset that failed is tried again on the next call.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefaceUtil() {
    }

    /**
     * The typeface in the given asset file, such as "fonts/OpenSans-Bold.ttf"; null when the asset
     * cannot be loaded as a font.
     */
    @Nullable
    public static Typeface getTypeface(@NonNull Context context, @NonNull String asset) {
        // Lookup and load happen under one lock, so two threads asking for the same asset load it
        // only once.
        synchronized (CACHE) {
            Typeface typeface = CACHE.get(asset);
            if (typeface == null) {
                try {
                    // Only the assets are taken, from the application context, so the static cache
                    // holds nothing tied to the caller's context.
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), asset);
                } catch (RuntimeException e) {
                    Log.e(TAG, "could not load typeface " + asset, e);
                    return null;
                }
                CACHE.put(asset, typeface);
            }
            return typeface;
        }
    }

    /**
     * The whole text drawn in the asset's typeface; other spans of the text are kept.
     */
    @NonNull
    public static CharSequence spanWithTypeface(@NonNull Context context, @NonNull String asset,
                                                @NonNull CharSequence text) {
        return spanWithTypeface(context, asset, text, 0, text.length());
    }

    /**
     * The text from {@code start} to its end drawn in the asset's typeface.
     */
    @NonNull
    public static CharSequence spanWithTypeface(@NonNull Context context, @NonNull String asset,
                                                @NonNull CharSequence text, int start) {
        return spanWithTypeface(context, asset, text, start, text.length());
    }

    /**
     * The characters from {@code start} up to {@code end} drawn in the asset's typeface; when the
     * typeface cannot be loaded the text comes back unchanged.
     */
    @NonNull
    public static CharSequence spanWithTypeface(@NonNull Context context, @NonNull String asset,
                                                @NonNull CharSequence text, int start, int end) {
        Typeface typeface = getTypeface(context, asset);
        if (typeface == null) {
            return text;
        }
        // A copy, so the caller's text is left unchanged; spans already on the text are copied
        // with it.
        SpannableString spannable = new SpannableString(text);
        // setSpan throws unless 0 <= start <= end <= length. With EXCLUSIVE_EXCLUSIVE, text later
        // inserted at either edge is not in the typeface.
        spannable.setSpan(new TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Draws and measures its text in one typeface. */
    private static final class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            apply(paint);
        }

        /**
         * Measuring with the same typeface as drawing keeps line widths in step with the glyphs
         * drawn.
         */
        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
}
