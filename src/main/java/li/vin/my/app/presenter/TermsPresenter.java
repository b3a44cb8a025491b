/*
 * Runs a screen that loads a terms document and lets the user agree to it. Attaching the view
 * configures the action bar, closes the drawer and loads the terms by type or id. It then fetches
 * the terms HTML and, if there is a session, the user's existing agreement. The HTML gets a font
 * and layout style block and is shown in a web view, along with either agree/cancel buttons or an
 * "agreed on" date. Agreeing either sets a local flag with no session, or posts the agreement and
 * goes back. A non-null subscription field marks a request in flight, and the agreement flag
 * travels back to the previous screen through the transient params.
 */
package li.vin.my.app.presenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.SessionManager$RequestBuilder;
import li.vin.my.app.net.Terms;
import li.vin.my.app.screen.TermsScreen;
import li.vin.my.app.view.TermsView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class TermsPresenter extends ScreenViewPresenter<TermsView> {

    private static final String CUSTOM_FONT_FAMILY = "OpenSans";
    private static final String CUSTOM_FONT_PATH = "fonts/OpenSans-Regular.ttf";
    private static final String CUSTOM_FONT_FORMAT = "truetype";
    /**
     * String.format template: %1$s is the font family, %2$s the font path and %3$s the format. %%
     * stands for a literal percent sign, so 100%% comes out as 100%.
     */
    private static final String injectableFontStyle =
            "*,:after,:before{box-sizing:border-box}" +
            "html{min-height:100%%}" +
            "@font-face{font-family:'%1$s';src:url(%2$s) format('%3$s')}" +
            "body{margin:0 auto;min-height:100%%;max-width:620px;font-family:'%1$s';-webkit-font-smoothing:antialiased;-moz-osx-font-smoothing:grayscale}" +
            "h1,h2{text-align:left;padding:0 5px}" +
            ".header{font-size:34px}" +
            ".center{text-align:center}" +
            ".underline{text-decoration:underline}" +
            "div img,p img{width:100%%}" +
            "img{max-width:100%%;height:auto;border:0}" +
            "p,ul li{padding:10px 10px 10px 5px;margin:0 auto}" +
            "a{text-decoration:none;color:#24a7df}" +
            "strong{font-weight:900}" +
            "i{font-style:italic}" +
            ".footer{font-size:28px;padding:0 5px}" +
            "@media screen and (max-width:650px){p,ul li{padding:10px}.footer,h1,h2{padding:0 10px}}";
    /**
     * LITERAL matches the tag as plain text, and CASE_INSENSITIVE also matches <HEAD>. A tag with
     * attributes, such as <head id=x>, is not found.
     */
    private static final Pattern injectWithinHeadPattern = Pattern.compile("<head>", Pattern.LITERAL | Pattern.CASE_INSENSITIVE);
    private static final Pattern injectWithinStylePattern = Pattern.compile("<style>", Pattern.LITERAL | Pattern.CASE_INSENSITIVE);

    /**
     * Prefers the first existing <style> tag and puts the rules right after it, ahead of the
     * page's own rules in that block. Without one, it adds a new style block right after <head>.
     * With neither tag, the HTML is returned unchanged. Example: "<html><head></head>" splits into
     * "<html>" and "</head>", giving "<html><head><style type=\"text/css\">…</style></head>". The
     * matched tag is rewritten in lower case.
     */
    static String injectCustomFontStyleIntoHTML(String html, String fontFamily, String fontPath, String fontFormat) {
        String injectableStyle = String.format(injectableFontStyle, fontFamily, fontPath, fontFormat);
        String[] injectWithinStyle = injectWithinStylePattern.split(html, 2);
        // split with limit 2 cuts only at the first match. It returns one element, the whole
        // string, when the tag is absent.
        if (injectWithinStyle.length == 2)
            html = injectWithinStyle[0] + "<style>" + injectableStyle + injectWithinStyle[1];
        else {
            String[] injectWithinHead = injectWithinHeadPattern.split(html, 2);
            if (injectWithinHead.length == 2)
                html = injectWithinHead[0] + "<head><style type=\"text/css\">" + injectableStyle + "</style>" + injectWithinHead[1];
        }
        return html;
    }

    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;
    final SessionManager sessionManager;
    private final TermsScreen screen;

    /**
     * True once the user has agreed to the displayed terms.
     */
    boolean agreedToTerms;
    /**
     * Separate copy of the params this screen received, sent back when the screen is left.
     */
    private Bundle receivedParams;
    /**
     * Non-null only while the load runs. The cleanup methods reset these to null, which lets
     * loadTerms, agreeTerms and onBackPressed tell whether a request is pending.
     */
    private Subscription getTermsSubscription;
    private Subscription agreeTermsSubscription;
    /**
     * Both are written inside the request chain and read later by getTermsObserver.
     */
    volatile Terms.Agreement agreement;
    volatile Terms terms;

    TermsPresenter(SessionManager sessionManager,
                   ActionBarPresenter actionBarPresenter,
                   DrawerPresenter drawerPresenter,
                   TermsScreen screen) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.screen = screen;
    }

    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull TermsView view, @NonNull View child, Bundle returning) {
        // Never returns null. The agreement flag is added first, then the received params are
        // copied in, so a received "agreedToTerms" key overwrites the flag.
        Bundle transientParams = super.onProvideTransientParams(view, child, returning);
        if (agreedToTerms) {
            if (transientParams == null) transientParams = new Bundle();
            transientParams.putBoolean("agreedToTerms", true);
        }
        if (transientParams == null) transientParams = new Bundle();
        if (receivedParams != null) {
            transientParams.putAll(receivedParams);
        }
        return transientParams;
    }

    @Override
    protected void onReceiveTransientParams(@NonNull TermsView view, @Nullable Bundle transientParams) {
        super.onReceiveTransientParams(view, transientParams);
        if (transientParams != null) {
            receivedParams = new Bundle(transientParams);
        }
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() {
        return true;
    }

    @Override
    protected void onAttachedToWindow(@NonNull TermsView view) {
        super.onAttachedToWindow(view);
        actionBarPresenter.startConfiguration().up().titleTypeface(getString(R.string.font_regular)).title(getString(R.string.terms)).commit();
        drawerPresenter.closeDrawer();
        // loadTerms does nothing if a load is already pending, so repeated attaches do not start
        // duplicate requests.
        loadTerms();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull TermsView view) {
        super.onDetachedFromWindow(view);
        // Cancelling both requests keeps the observers from touching a detached view, and nulling
        // the fields lets the next attach start fresh.
        cleanupGetTermsSubscription();
        cleanupAgreeTermsSubscription();
    }

    @Override
    protected boolean onBackPressed(@NonNull TermsView view) {
        // Returning true swallows the back press while an agreement is being submitted.
        if (agreeTermsSubscription != null) return true;
        else return super.onBackPressed(view);
    }

    /**
     * Called when the view's cancel button is clicked.
     */
    public void onTermsCancel(@NonNull TermsView view) {
        if (hasView()) Flow.get(view).goBack();
    }

    /**
     * Called when the view's agree button is clicked.
     */
    public void onTermsAgree(@NonNull TermsView view) {
        // With no session, agreement is only recorded locally and carried back through
        // onProvideTransientParams. With a session, agreeTerms posts it and agreeTermsObserver
        // leaves the screen on success.
        if (sessionManager.currentSession() == null) {
            if (hasView()) {
                agreedToTerms = true;
                Flow.get(view).goBack();
            }
        } else agreeTerms();
    }

    private void loadTerms() {
        if (hasView() && getTermsSubscription == null) {
            cleanupGetTermsSubscription();
            final SessionManager$RequestBuilder<Terms> requestBuilder;
            // The terms type wins over the id. If both are null, nothing loads and the view stays
            // as it is.
            if (screen.getTermsType() != null) requestBuilder = sessionManager.getTerms(screen.getTermsType());
            else if (screen.getTermId() != null) requestBuilder = sessionManager.getTerms(screen.getTermId());
            else return;
            // Chain: fetch Terms with retry, store them, then combine the HTML request with the
            // agreement request. ViewGroupLoader.wrapAndGo wraps the chain using the view's root
            // and the view_loader layout.
            getTermsSubscription = ViewGroupLoader.wrapAndGo(requestBuilder
                            .standardNetworkRetry()
                            .buildRequest()
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<Terms, Observable<String>>() {
                                @Override
                                public Observable<String> call(final Terms terms) {
                                    TermsPresenter.this.terms = terms;
                                    // combineLatest emits only after every source has emitted.
                                    // With no session, just(null) lets the HTML through with a
                                    // null agreement.
                                    final Observable<Terms.Agreement> getAgreementObservable = sessionManager.currentSession() == null ?
                                            Observable.<Terms.Agreement>just(null) :
                                            sessionManager.getTermsAgreement(terms).standardNetworkRetry().buildRequest();
                                    return Observable.combineLatest(sessionManager.getTermsHtml(terms)
                                            .standardNetworkRetry()
                                            .buildRequest(), getAgreementObservable, new Func2<String, Terms.Agreement, String>() {
                                        @Override
                                        public String call(String s, Terms.Agreement agreement) {
                                            // The agreement is stored before the HTML is emitted,
                                            // so onNext reads the agreement that belongs to this
                                            // HTML.
                                            TermsPresenter.this.agreement = agreement;
                                            return s;
                                        }
                                    });
                                }
                            }), getView().getRoot(), R.layout.view_loader, 0, 1500).observeOn(
                    AndroidSchedulers.mainThread())
                    .subscribe(getTermsObserver);
        }
    }

    private void agreeTerms() {
        // Clicks are ignored until terms with an id and version id are loaded and a session
        // exists.
        if (!hasView() || terms == null || terms.getId() == null || terms.getVersionId() == null ||
                sessionManager.currentSession() == null) return;
        // A second click while a submission is pending is ignored.
        if (agreeTermsSubscription == null) {
            cleanupAgreeTermsSubscription();
            agreeTermsSubscription = ViewGroupLoader.wrapAndGo(sessionManager.agreeToTerms(terms)
                            .standardNetworkRetry()
                            .buildRequest(), getView().getAgreeCancel(), R.layout.view_loader, 0, 1500, 1000)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(agreeTermsObserver);
        }
    }

    private final Observer<String> getTermsObserver = new Observer<String>() {
        @Override
        public void onCompleted() {
            cleanupGetTermsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            cleanupGetTermsSubscription();
            // Leaves the screen, since there is nothing to show.
            toastShort("Unable to display terms.");
            if (hasView()) Flow.get(getView()).goBack();
        }

        @Override
        public void onNext(String html) {
            if (hasView()) {
                final Resources resources = getView().getResources();
                html = injectCustomFontStyleIntoHTML(html,
                        CUSTOM_FONT_FAMILY,
                        CUSTOM_FONT_PATH,
                        CUSTOM_FONT_FORMAT
                );
                getView().getWebView().loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=UTF-8", null, null);
                // A non-null agreement means the user already agreed, so the buttons are replaced
                // by the date line.
                if (agreement != null) {
                    getView().getAgreeCancel().setVisibility(View.GONE);
                    getView().getAgreedOnDateContainer().setVisibility(View.VISIBLE);
                    String agreedOnDate = agreement.getEffectiveDate();
                    if (agreedOnDate != null) {
                        // The input is read as UTC and shown in the device's zone, so a time of
                        // 02:00 UTC shows as the previous day in a zone five hours behind. Input
                        // without the ".SSS" part fails to parse, while extra trailing text is
                        // ignored.
                        SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
                        SimpleDateFormat formatOut = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                        formatIn.setTimeZone(TimeZone.getTimeZone("UTC"));
                        formatOut.setTimeZone(TimeZone.getDefault());

                        try {
                            agreedOnDate = formatOut.format(formatIn.parse(agreedOnDate));
                        } catch (Exception e) {
                            // unparseable date falls back to the generic message
                            agreedOnDate = null;
                        }
                    }

                    // Falls back to the generic message when there is no date or it could not be
                    // parsed.
                    if (agreedOnDate != null)
                        getView().getAgreedOnDate().setText(resources.getString(R.string.you_agreed_on_date, agreedOnDate));
                    else getView().getAgreedOnDate().setText(R.string.you_previously_agreed);
                } else {
                    getView().getAgreeCancel().setVisibility(View.VISIBLE);
                    getView().getAgreedOnDateContainer().setVisibility(View.GONE);
                }
            }
        }
    };

    private final Observer<Void> agreeTermsObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            cleanupAgreeTermsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            // The field is cleared, so the user can stay on the screen and press agree again.
            cleanupAgreeTermsSubscription();
            toastShort("Unable to agree to terms.");
        }

        @Override
        public void onNext(Void aVoid) {
            toastShort("Agreement submitted.");
            if (hasView()) {
                // The flag is set before going back so onProvideTransientParams includes it.
                agreedToTerms = true;
                Flow.get(getView()).goBack();
            }
        }
    };

    /**
     * Unsubscribes if still active, then clears the field so a new request may start. With no
     * request pending it does nothing.
     */
    final void cleanupGetTermsSubscription() {
        if (getTermsSubscription != null) {
            if (!getTermsSubscription.isUnsubscribed()) getTermsSubscription.unsubscribe();
            getTermsSubscription = null;
        }
    }

    final void cleanupAgreeTermsSubscription() {
        if (agreeTermsSubscription != null) {
            if (!agreeTermsSubscription.isUnsubscribed()) agreeTermsSubscription.unsubscribe();
            agreeTermsSubscription = null;
        }
    }

    @Module
    public static class TermsPresenterModule {

        @PerScreen
        @Provides
        TermsPresenter provideTermsPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter,
                                             DrawerPresenter drawerPresenter, TermsScreen screen) {
            return new TermsPresenter(sessionManager, actionBarPresenter, drawerPresenter, screen);
        }
    }
}
