/*
 * Application entry point that prepares the dependency graph, default typeface and locale when the
 * process starts, reapplies the locale on each configuration change, and supplies the root Dagger
 * component built from the network and app modules.
 */
package li.vin.my.app;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import java.lang.reflect.Method;

import li.vin.appcore.TypefaceUtil;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.android.MortarFlowApp;
import li.vin.appcore.view.TextViewTF;
import li.vin.my.app.net.NetModule;
import li.vin.my.app.util.LocaleUtil;
import li.vin.net.Vinli;

public class App extends MortarFlowApp {

    @Override
    public void onCreate() {
        DaggerService.getDaggerComponent(this);
        setupNetEnvironment(this, getString(R.string.cred_vinli_service_id));

        // setup application default typeface
        TextViewTF.setDefaultTypeface(TypefaceUtil.getTypeface(this, getString(R.string.font_mori_light)));

        // init locale handling
        LocaleUtil.updateConfig(this, getBaseContext().getResources().getConfiguration());

        // Called after component, typeface and locale setup, so work done by the superclass's
        // onCreate already sees them.
        super.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass handles the new configuration so the locale handling is
        // reapplied to it.
        LocaleUtil.updateConfig(this, newConfig);
    }

    public static void setupNetEnvironment(Context context, String svcId) {
    }

    // Invokes the no-arg static Vinli method with the given name.
    private static void setEnvironment(String name){
        try {
            Method method = Vinli.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(null);
        } catch (Exception e){
            // Any reflection failure, including an exception thrown by the invoked method, is
            // rethrown unchecked with the original as its cause.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    @Override
    protected Object createAppComponent() {
        NetModule netModule = new NetModule(this);
        AppModule appModule = new AppModule(this);
        return DaggerAppComponent.builder().netModule(netModule).appModule(appModule).build();
    }
}
