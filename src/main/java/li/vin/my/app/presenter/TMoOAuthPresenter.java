/*
 * Runs an OAuth login screen. It loads an authorization page in the view's WebView, watches for
 * navigation to the redirect or error address, takes an authorization code from the redirect and
 * posts it for the current device through the session manager. A main-thread handler and the
 * codeSent flag control a progress indicator: it fades out after pages settle but stays up while
 * the code is being sent. On success this screen is replaced by a discount confirmation screen. On
 * failure a dialog appears whose RetryLoginAction either reloads the login or goes back.
 */
package li.vin.my.app.presenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.squareup.okhttp.HttpUrl;

import dagger.Module;
import dagger.Provides;

import flow.Flow;
import flow.History;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.NetModule;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.TMoDiscountConfScreen;
import li.vin.my.app.screen.TMoOAuthScreen;
import li.vin.my.app.view.TMoOAuthView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TMoOAuthPresenter extends ScreenViewPresenter<TMoOAuthView> {
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String REDIRECT_URI = "https://app.example/tmo/oauth";
    /**
     * Any URL starting with this prefix counts as a refusal and leaves the screen.
     */
    private static final String ERROR_URI = REDIRECT_URI + "?error";

    private final ActionBarPresenter actionBarPresenter;
    private final SessionManager sessionManager;
    private final DrawerPresenter drawerPresenter;
    private final TMoOAuthScreen screen;

    /**
     * Every progress fade is posted on this main-looper handler, so removeCallbacks on it cancels
     * any pending fade before a new one is scheduled.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by sendCode and cleared only by tryLogin. While it is set, page events cannot schedule
     * the fade-out.
     */
    private boolean codeSent;
    private Subscription sendCodeSubscription;
    private Bundle receivedParams;
    /**
     * Set once the first page has finished; only after that do resource loads push the fade-out
     * back.
     */
    boolean loadedOnce;

    TMoOAuthPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager, DrawerPresenter drawerPresenter, TMoOAuthScreen screen) {
        this.actionBarPresenter = actionBarPresenter;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull TMoOAuthView view, @NonNull View outgoingView, @Nullable Bundle outState) {
        // The received params are added on top of whatever the superclass provides, so they are
        // passed on to the next screen. A fresh bundle is used if the superclass returns null.
        Bundle out = super.onProvideTransientParams(view, outgoingView, outState);
        if (out == null)
            out = new Bundle();
        if (receivedParams != null)
            out.putAll(receivedParams);
        return out;
    }

    @Override
    protected void onReceiveTransientParams(@NonNull TMoOAuthView view, @Nullable Bundle in) {
        super.onReceiveTransientParams(view, in);
        // The params are copied into a new bundle, so later changes to the incoming one do not
        // alter what is handed on.
        if (in != null)
            receivedParams = new Bundle(in);
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Override
    protected void onCreate(@NonNull TMoOAuthView view) {
        super.onCreate(view);
        // Runs at creation, before onAttachedToWindow starts loading the login page.
        sessionManager.syncWebViewCookies(view.getContext());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onAttachedToWindow(@NonNull TMoOAuthView view) {
        super.onAttachedToWindow(view);
        actionBarPresenter.startConfiguration().up().title(getString(R.string.title_tmo_oauth)).commit();
        drawerPresenter.closeDrawer();
        // Both settings are applied before tryLogin starts the load, so the very first page
        // already uses them.
        view.getWebView().getSettings().setDomStorageEnabled(true);
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        getView().getWebView().setWebViewClient(webViewClient);
        tryLogin();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull TMoOAuthView view) {
        super.onDetachedFromWindow(view);
        cleanupSendCodeSubscription();
    }

    // Back is consumed while the code is being sent.
    @Override
    protected boolean onBackPressed(@NonNull TMoOAuthView view) {
        // The field is non-null from sendCode until cleanupSendCodeSubscription runs on
        // completion, error or detach.
        return sendCodeSubscription != null;
    }

    final void tryLogin() {
        if (!hasView())
            return;
        // Any pending fade is cancelled and any running fade stopped, then the progress is forced
        // fully visible before the reload.
        handler.removeCallbacks(fadeOutProgressRunnable);
        getView().getProgress().animate().cancel();
        getView().getProgress().setAlpha(1f);
        getView().getProgress().setVisibility(View.VISIBLE);
        codeSent = false;
        // A blank page is loaded first to clear the previous page. The auth URL then asks for a
        // code-type response sent to REDIRECT_URI, with forced approval and re-auth and offline
        // access.
        getView().getWebView().loadUrl("about:blank");
        getView().getWebView().loadUrl(new NetModule(getView().getContext()).baseUrl(R.string.tmo_oauth_url)
            + "/oauth2/v1/auth?redirect_uri=" + REDIRECT_URI
            + "&scope=TMO_ID_profile associated_lines&display=iframe&client_id=" + CLIENT_ID
            + "&response_type=code&approval_prompt=force&re_auth=force&access_type=offline");
    }

    final void continueWithoutLoggingIn() {
        if (!hasView())
            return;
        Flow.get(getView()).goBack();
    }

    final void continueWithSuccess() {
        if (!hasView())
            return;
        Flow flow = Flow.get(getView());
        final History.Builder hBuilder = flow.getHistory().buildUpon();
        // If this screen is on top of the history it is removed, so going back from the
        // confirmation screen skips the login. The plan from this screen is carried forward.
        if (screen.equals(hBuilder.peek()))
            hBuilder.pop();
        hBuilder.push(new TMoDiscountConfScreen(screen.getPlan()));
        flow.setHistory(hBuilder.build(), Flow.Direction.FORWARD);
    }

    /**
     * A delay of zero only cancels the pending fade, which keeps the progress visible. A positive
     * delay reschedules the fade, so each new event pushes it later. Nothing happens once the code
     * has been sent.
     */
    final void delayLoadedAnim(long delay) {
        if (codeSent)
            return;
        handler.removeCallbacks(fadeOutProgressRunnable);
        if (delay > 0L)
            handler.postDelayed(fadeOutProgressRunnable, delay);
    }

    final void sendCode(@NonNull String code) {
        if (!hasView())
            return;
        Device device = sessionManager.currentDevice();
        // Without a device id there is nothing to post the code for, so the call returns and
        // leaves the progress as it is.
        if (device == null || device.getId() == null)
            return;
        // Any earlier request is dropped first, so only one send is in flight and onBackPressed
        // tracks the latest one.
        cleanupSendCodeSubscription();
        codeSent = true;
        handler.removeCallbacks(fadeOutProgressRunnable);
        getView().getProgress().animate().cancel();
        getView().getProgress().setAlpha(1f);
        getView().getProgress().setVisibility(View.VISIBLE);
        // Retries follow the standard network policy but stop after 30 seconds overall. Results
        // arrive on the main thread because the observer touches the view.
        sendCodeSubscription = sessionManager.postCodeForDeviceTmoPostPaid(device, code)
                .standardNetworkRetry().retryOverallTimeout(30, TimeUnit.SECONDS)
                .buildRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendCodeObserver);
    }

    final void cleanupSendCodeSubscription() {
        if (sendCodeSubscription != null) {
            if (!sendCodeSubscription.isUnsubscribed())
                sendCodeSubscription.unsubscribe();
            // Setting the field to null is what makes onBackPressed stop consuming back.
            sendCodeSubscription = null;
        }
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Error URLs are checked first because they share the redirect prefix.
            if (url.startsWith(ERROR_URI)) {
                if (hasView())
                    continueWithoutLoggingIn();
            } else if (url.startsWith(REDIRECT_URI) && url.contains("code=")) {
                // The fragment is scanned for an access token, then the query for a code. Example:
                // for REDIRECT_URI?code=abc the fragment step finds no token and records an error.
                // The query step then finds abc, and the final check clears the error, so sendCode
                // receives abc.
                String accessToken = null;
                String code = null;
                String error = null;
                try {
                    String[] fs = HttpUrl.parse(url).fragment().split("&");
                    // Each segment that matches neither key overwrites error, but the loop stops
                    // at the first token or error segment.
                    for (String f : fs) {
                        if (f.startsWith("access_token=")) {
                            accessToken = f.substring("access_token=".length());
                            break;
                        } else if (f.startsWith("error=")) {
                            error = f.substring("error=".length());
                            break;
                        } else {
                            error = "no access token";
                        }
                    }
                } catch (Exception e) {
                    error = "access token parse error: " + e;
                }
                try {
                    if ((accessToken == null || accessToken.isEmpty()) && (code == null || code.isEmpty())) {
                        // The query is scanned only when no token was found. Here too, an
                        // exception just records a message.
                        String[] qs = HttpUrl.parse(url).query().split("&");
                        for (String q : qs) {
                            if (q.startsWith("code=")) {
                                code = q.substring("code=".length());
                                break;
                            } else if (q.startsWith("error=")) {
                                error = q.substring("error=".length());
                                break;
                            } else {
                                error = "no code";
                            }
                        }
                    }
                } catch (Exception e) {
                    error = "code parse error: " + e;
                }
                // Finding a token or a code discards every message recorded above. With neither, a
                // missing or blank message becomes unknown error.
                if ((accessToken == null || accessToken.isEmpty()) && (code == null || code.isEmpty()))
                    error = error == null || error.isEmpty() ? "unknown error" : error;
                else
                    error = null;
                if (error != null) {
                    if (hasView())
                        getView().createErrDialog(new RetryLoginAction(TMoOAuthPresenter.this)).show();
                } else if (accessToken != null) {
                    if (hasView())
                        getView().createErrDialog(new RetryLoginAction(TMoOAuthPresenter.this)).show();
                } else {
                    sendCode(code);
                }
            } else {
                // Any other URL loads normally in the WebView.
                return false;
            }
            // Handled redirect and error URLs are consumed, so the WebView never navigates to
            // them.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new page keeps the progress up by cancelling any scheduled fade.
            delayLoadedAnim(0L);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadedOnce = true;
            // The progress fades 500 ms after a page finishes, unless a later event reschedules
            // it.
            delayLoadedAnim(500L);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // After the first load, each request pushes the fade back to 2 s, so the progress
            // hides only once requests have stopped for that long.
            if (loadedOnce)
                delayLoadedAnim(2000L);
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // The same 2 s deferral, through the callback that exists on every API level.
            if (loadedOnce)
                delayLoadedAnim(2000L);
            super.onLoadResource(view, url);
        }
    };

    final Runnable fadeOutProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasView()) {
                // The fade takes 350 ms and hides the view only at the end. The view is checked
                // again because it may detach during the animation.
                getView().getProgress().animate().alpha(0f).setDuration(350L).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (hasView())
                            getView().getProgress().setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    private final Observer<Boolean> sendCodeObserver = new Observer<Boolean>() {
        @Override
        public void onCompleted() {
            // Completion and error both clear the subscription and fade the progress after 500 ms.
            // codeSent stays true, so page events alone cannot hide it.
            cleanupSendCodeSubscription();
            handler.removeCallbacks(fadeOutProgressRunnable);
            handler.postDelayed(fadeOutProgressRunnable, 500L);
        }

        @Override
        public void onError(Throwable e) {
            cleanupSendCodeSubscription();
            handler.removeCallbacks(fadeOutProgressRunnable);
            handler.postDelayed(fadeOutProgressRunnable, 500L);
            if (hasView())
                getView().createErrDialog(new RetryLoginAction(TMoOAuthPresenter.this)).show();
        }

        @Override
        public void onNext(Boolean aBoolean) {
            if (aBoolean != null && aBoolean)
                continueWithSuccess();
            else
                onError(null);
        }
    };

    static class RetryLoginAction implements Action1<Boolean> {
        /**
         * The presenter is held weakly so an open dialog does not keep it alive. If it has been
         * collected or has no view, the callback does nothing.
         */
        private final WeakReference<TMoOAuthPresenter> presenterRef;

        RetryLoginAction(TMoOAuthPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void call(Boolean retry) {
            TMoOAuthPresenter presenter = presenterRef.get();
            if (presenter == null || !presenter.hasView())
                return;
            // True retries the login in place; false or null leaves the screen.
            if (retry != null && retry)
                presenter.tryLogin();
            else
                presenter.continueWithoutLoggingIn();
        }
    }

    @Module
    public static class TMoOAuthPresenterModule {
        @PerScreen
        @Provides
        TMoOAuthPresenter provideTMoOAuthPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager, DrawerPresenter drawerPresenter, TMoOAuthScreen screen) {
            // Marked with the per-screen scope, so a component of that scope reuses one presenter.
            return new TMoOAuthPresenter(actionBarPresenter, sessionManager, drawerPresenter, screen);
        }
    }
}
