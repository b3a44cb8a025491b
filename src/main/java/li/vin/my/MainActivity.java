/*
 * Hosts a web view that loads an environment-specific address, with a splash view laid over it
 * until loading settles. MainWebViewClient drives the splash through loadedOnce and
 * delayLoadedAnim, and asks this activity to offer to launch installed apps. A single main-looper
 * handler schedules the shared FadeOutSplashRunnable, so each call replaces any pending fade. Rx
 * subscriptions are tied to the activity's destroy event.
 */
package li.vin.my;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends RxAppCompatActivity {

    static final String TAG = MainActivity.class.getSimpleName();

    private static final String INJECT_ON_LOAD_JS = "javascript:" +
            "document.documentElement.setAttribute('data-webview', 'webview--android');";

    @Bind(R.id.webview) WebView webView;
    @Bind(R.id.view_splash) RelativeLayout splashScreen;

    /**
     * Set when the first page finishes; after that, requests and resource loads keep postponing
     * the splash fade.
     */
    boolean loadedOnce;

    /**
     * Both helpers hold this activity and are built during field initialisation, before onCreate
     * binds the views they read.
     */
    private final WebViewClient webViewClient = new MainWebViewClient(this);
    private final Runnable fadeOutSplashRunnable = new FadeOutSplashRunnable(this);

    private Handler handler;

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Created before loadUrl so that client callbacks calling delayLoadedAnim find the handler
        // set.
        handler = new Handler(Looper.getMainLooper());

        WebView.setWebContentsDebuggingEnabled(false);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webViewClient);
        // The URL resource is a format string, and the active environment string is substituted
        // into it.
        webView.loadUrl(String.format(getString(R.string.my_vinli_url), getString(R.string.env_active)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the activity only when there is no history
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Restarts the fade countdown by cancelling any pending fade and rescheduling it after the
     * given milliseconds; zero or a negative value only cancels. Example: a call with 2000
     * followed half a second later by a call with 1000 fades at 1.5 s after the first call.
     */
    final void delayLoadedAnim(final long delayed) {
        handler.removeCallbacks(fadeOutSplashRunnable);

        if (delayed > 0) {
            handler.postDelayed(fadeOutSplashRunnable, delayed);
        }
    }

    final void askToLaunchAppIfInstalled(final String pkg, final String appName) {
        // A null intent means there is nothing to launch for that package, and no prompt is shown.
        final Intent intent = getPackageManager().getLaunchIntentForPackage(pkg);

        if (intent != null) {
            // Subscription to the yes/no prompt is delayed by one second, results are delivered on
            // the main thread, and the subscription ends when the activity is destroyed.
            ViewUtil.yesNoAlert(MainActivity.this,
                    R.style.Theme_AlertDialog,
                    "Launch " + appName,
                    appName + " is currently installed on this device. Launch now?")
                    .delaySubscription(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.e(TAG, "failed to start " + appName, e);
                                Toast.makeText(MainActivity.this, "Could not start " + appName + ".", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {

                        }
                    });
        }
    }
}
