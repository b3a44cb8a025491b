package li.vin.my;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start commands: Robolectric plays the device, creates the activity and prints
 * what it shows. Not a test (surefire's default includes skip it); run it with -Dtest=StartApp#web.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void web() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        System.out.println("MainActivity started; the WebView was given " + shadowOf(webView).getLastLoadedUrl());
    }
}
