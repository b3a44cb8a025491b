package li.vin.my;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import li.vin.my.app.AppMainActivity;
import li.vin.my.app.AppRun;
import li.vin.my.app.view.SplashView;
import li.vin.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start commands: Robolectric plays the device, creates the activity and prints
 * what it shows. Not a test (surefire's default includes skip it); run it with -Dtest=StartApp#app
 * (the native app, against the stand-in server with its seeded account) or -Dtest=StartApp#web.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void web() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        System.out.println("MainActivity started; the WebView was given " + shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void app() throws Exception {
        StubServer server = StubServer.start();
        server.seed("demo@example.com", "password");
        AppRun.pointAt(server);
        AppMainActivity activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        AppRun.settle(3000);
        String screen = AppRun.top(activity).getClass().getSimpleName();
        if (AppRun.find(activity, SplashView.class) != null) screen = "SplashScreen over " + screen;
        System.out.println("AppMainActivity started against " + server.url() + " (seeded: demo@example.com / password); it shows "
                + screen + ": " + AppRun.visibleTexts(activity));
        server.shutdown();
    }
}
