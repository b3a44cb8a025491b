/*
 * Robolectric tests of MainActivity's WebView. The first checks which front-end URL is loaded and
 * when the splash view is removed after the page finishes. The other two call the WebView client's
 * URL override directly: a store link is never loaded in place but starts an activity, which is
 * the linked package's launcher if the package manager resolves one and otherwise a VIEW intent
 * for the link. Other links return false and load in the WebView.
 */
package li.vin.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store link's id names the package that the second test registers as installed.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.other";

    private MainActivity activity;
    private WebView webView;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = (WebView) activity.findViewById(R.id.webview);
    }

    @Test
    public void loadsTheFrontEndThenFadesTheSplashOnceThePageHasFinished() {
        assertEquals("http://localhost:8080/prod/", shadowOf(webView).getLastLoadedUrl());

        View splash = activity.findViewById(R.id.view_splash);
        // Robolectric loads no pages, so the test calls `onPageFinished` itself.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost:8080/prod/");
        // After 1900 ms the splash is still attached; after 800 ms more (2700 ms in all) it has
        // been removed, so the fade ends within that window.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNotNull(splash.getParent());

        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertNull(splash.getParent());
    }

    @Test
    public void aStoreLinkOpensTheInstalledAppInsteadOfLoadingInPlace() {
        // A launcher intent for the package, with a matching ResolveInfo, lets the shadow package
        // manager resolve the installed app.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.other");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "com.example.other.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, info);

        // A true return means the WebView does not load the link itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, STORE_LINK));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.other", started.getComponent().getPackageName());
    }

    @Test
    public void aStoreLinkFallsBackToAViewIntentAndOtherLinksLoadInPlace() {
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, STORE_LINK));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(STORE_LINK, started.getDataString());

        // A false return leaves the link to the WebView, and no activity is started.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost:8080/prod/devices"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
