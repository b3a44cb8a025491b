package li.vin.appcore.mortarflow;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout a {@link Screen} is inflated from; read at runtime by {@link MortarInflater}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    /**
     * Layout resource id; it also becomes the inflated root's id when the root has none.
     */
    @LayoutRes int value();
}
