/*
 * Routes the web view's navigation and load events into the activity. Play Store detail links are
 * opened outside the web view. A page start cancels the splash fade, and a page finish marks the
 * first load and schedules the fade two seconds later. Later requests keep postponing the fade by
 * a second, and requests for two catalog entries prompt to launch the matching installed app.
 */
package li.vin.my;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

class MainWebViewClient extends WebViewClient {

    final MainActivity activity;

    MainWebViewClient(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Lower-casing with a fixed locale makes the prefix test case-insensitive without
        // locale-dependent case mapping.
        final String urlLc = url.toLowerCase(Locale.US);

        final String googlePlayPrefix = "https://play.google.com/store/apps/details?id=";

        if (urlLc.startsWith(googlePlayPrefix)) {
            // First tries to launch the installed app directly. If that throws, it falls back to
            // viewing the link with any handler. Returning true stops the web view from loading
            // the URL.
            try {
                final String packageName = Uri.parse(url).getQueryParameter("id");
                activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
                return true;
            } catch (Exception e) {
            } try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } catch (Exception e) {
            }
        }

        // False lets the web view load all other URLs itself, including a Play link whose two
        // launch attempts both failed.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(MainActivity.TAG, "onPageStarted");
        // Zero cancels any pending fade, so the splash stays up while a page loads.
        activity.delayLoadedAnim(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(MainActivity.TAG, "onPageFinished");
        activity.loadedOnce = true;
        activity.delayLoadedAnim(2000);
        view.loadUrl("javascript:document.documentElement.setAttribute('data-webview', 'webview--android');");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        Log.i(MainActivity.TAG, "shouldInterceptRequest " + request.getUrl());

        // Matching uses only the URL suffix. This callback can run off the main thread, and the
        // handler and observeOn in the activity move the work back to it.
        if (request.getUrl().toString().endsWith("/catalogApps/b75afd8f-7247-46e6-a0f9-04f187c9d9bd")) {
            activity.askToLaunchAppIfInstalled("li.vin.beagleandroid", "Beagle");
        } else if (request.getUrl().toString().endsWith("/catalogApps/980acf70-24ea-11e4-899f-6b2dfb3a0b52")) {
            activity.askToLaunchAppIfInstalled("io.lockandkeyapp", "Lock & Key");
        }

        // Once the first page has finished, each request pushes the fade back to one second from
        // now.
        if (activity.loadedOnce) {
            activity.delayLoadedAnim(1000);
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onLoadResource(final WebView view, final String url) {
        Log.i(MainActivity.TAG, "onLoadResource");

        // Applies the same postponement as intercepted requests, for each resource load.
        if (activity.loadedOnce) {
            activity.delayLoadedAnim(1000);
        }

        super.onLoadResource(view, url);
    }

}
