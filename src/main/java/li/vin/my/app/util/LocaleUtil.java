/*
 * Forces the app to one fixed language by setting the JVM default Locale and pushing it into
 * resource configurations. The ContextThemeWrapper overload covers API 17 and above through an
 * override configuration. The Application overload rewrites the app resources' configuration on
 * older versions. Both overloads set the default Locale on every call.
 */
package li.vin.my.app.util;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;

import java.util.Locale;

public final class LocaleUtil {

    //////////////////////////////////////////////////////////////////////////////////

    private static final String LOCK_LOCALE = "en";

    //////////////////////////////////////////////////////////////////////////////////

    public static void updateConfig(final ContextThemeWrapper wrapper) {
        Locale.setDefault(getLockLocale());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration conf = new Configuration();
            conf.setLocale(Locale.getDefault());
            // applyOverrideConfiguration only takes effect before the wrapper first loads its
            // resources, so this must run before that.
            wrapper.applyOverrideConfiguration(conf);
        }
    }

    public static void updateConfig(final Application app, final Configuration conf) {
        Locale.setDefault(getLockLocale());
        // On API 17 and above this overload only sets the default Locale. The passed configuration
        // is copied so that only its locale changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final Configuration config = new Configuration(conf);
            config.locale = Locale.getDefault();
            Resources ressources = app.getBaseContext().getResources();
            //noinspection deprecation
            ressources.updateConfiguration(config, ressources.getDisplayMetrics());
        }
    }

    //////////////////////////////////////////////////////////////////////////////////

    @NonNull
    private static Locale getLockLocale() {
        final Locale loc;
        if (LOCK_LOCALE == null || LOCK_LOCALE.isEmpty()) {
            loc = Locale.getDefault();
        } else {
            // With LOCK_LOCALE as en, the split gives one part, so the locale takes the current
            // default country: en with a German default gives en_DE. A value of pt-BR would give
            // pt_BR, and three or more parts throw.
            String[] split = LOCK_LOCALE.split("-");
            if (split.length == 2) {
                loc = new Locale(split[0], split[1]);
            } else if (split.length == 1) {
                loc = new Locale(split[0], Locale.getDefault().getCountry());
            } else {
                throw new RuntimeException("bad LOCK_LOCALE.");
            }
        }
        return loc;
    }

    //////////////////////////////////////////////////////////////////////////////////

    private LocaleUtil() {
        // not to be implemented.
    }

    //////////////////////////////////////////////////////////////////////////////////

}
