/*
 * Screen view for a terms page that holds the bound web view, the agree/cancel bar and the
 * agreed-on date row. It receives its presenter by Dagger injection in onCreate and hands both
 * button clicks to that presenter along with itself. The getters let the presenter reach the bound
 * views to fill and show them.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.LinearLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.TermsPresenter;
import li.vin.my.app.screen.TermsScreen$TermsScreenComponent;

public class TermsView extends LinearLayoutScreenView<TermsView, TermsPresenter> {
    /**
     * Null until onCreate injects it, which is why getPresenter is marked nullable.
     */
    @Inject TermsPresenter presenter;

    @Bind(R.id.terms_root) ViewGroup root;

    @Bind(R.id.terms_web_view) WebView webView;

    @Bind(R.id.terms_agree_cancel) ViewGroup agreeCancel;

    @Bind(R.id.terms_agreed_on_date) TextView agreedOnDate;
    @Bind(R.id.terms_agreed_on_date_container) ViewGroup agreedOnDateContainer;


    public TermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return true;
    }

    @Nullable
    @Override
    public TermsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // The context must carry the terms screen's component; a context holding any other
        // component type fails this cast with ClassCastException.
        TermsScreen$TermsScreenComponent cmp = (TermsScreen$TermsScreenComponent)DaggerService.getDaggerComponent(context);
        cmp.inject(this);
    }

    /**
     * Requires onCreate to have run first; while presenter is still null, this click throws
     * NullPointerException.
     */
    @OnClick(R.id.terms_terms_cancel)
    public void onTermsCancel() {
        presenter.onTermsCancel(this);
    }

    @OnClick(R.id.terms_terms_agree)
    public void onTermsAgree() {
        presenter.onTermsAgree(this);
    }

    public ViewGroup getRoot() {
        return root;
    }

    public ViewGroup getAgreeCancel() {
        return agreeCancel;
    }

    public TextView getAgreedOnDate() {
        return agreedOnDate;
    }

    public ViewGroup getAgreedOnDateContainer() {
        return agreedOnDateContainer;
    }

    public WebView getWebView() {
        return webView;
    }
}
