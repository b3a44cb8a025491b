/*
 * Scrolling screen view for the connect-me step. In onCreate it injects its presenter through the
 * screen's Dagger component, which it finds in the context. The continue view is bound to
 * continueBtn, and each tap is passed to the presenter along with this view.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.ConnectMeLinkPresenter;
import li.vin.my.app.screen.ConnectMeLinkScreen;

public class ConnectMeLinkView
 extends ScrollViewScreenView<ConnectMeLinkView, ConnectMeLinkPresenter> {

    public ConnectMeLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true at runtime and false in the layout editor's edit mode.
     */
    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Inject ConnectMeLinkPresenter presenter;

    @Bind(R.id.view_connect_me_continue) ViewGroup continueBtn;

    @Override
    @Nullable
    public ConnectMeLinkPresenter getPresenter() {
        return presenter;
    }

    /**
     * super.onCreate runs first, and presenter stays null until inject returns, which is why
     * getPresenter is nullable.
     */
    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ((ConnectMeLinkScreen.ConnectMeLinkScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
    }

    /**
     * Relies on onCreate having injected the presenter; this view is passed along so the presenter
     * can act on it.
     */
    @OnClick(R.id.view_connect_me_continue)
    void onContinueClick() {
        presenter.onContinueClick(this);
    }

    /**
     * The field is set only between bind and unbind, so a call outside that window returns null
     * despite the annotation.
     */
    @NonNull
    public ViewGroup getContinueBtn() {
        return continueBtn;
    }
}
