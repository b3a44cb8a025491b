/*
 * A scrolling confirmation view with two bound text views and a continue button. onCreate injects
 * its presenter from the TMoDiscountConf screen component. Taps on continue are forwarded to that
 * presenter with this view, and the presenter can reach the texts through getCopy and
 * getContinueText.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.TMoDiscountConfPresenter;
import li.vin.my.app.screen.TMoDiscountConfScreen$TMoDiscountConfScreenComponent;

public class TMoDiscountConfView extends ScrollViewScreenView<TMoDiscountConfView, TMoDiscountConfPresenter> {
	TMoDiscountConfPresenter presenter;

    @Bind(R.id.copy)
    TextView copy;

    @Bind(R.id.continue_text)
    TextView continueText;

	public TMoDiscountConfView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Nullable
    @Override
    public TMoDiscountConfPresenter getPresenter() {
        return presenter;
    }

	@Override
	public void onCreate(@NonNull Context context) {
		super.onCreate(context);

		// The component comes from the given context, which must carry the TMoDiscountConf screen
		// component. Until this line runs, presenter is null.
		DaggerService.<TMoDiscountConfScreen$TMoDiscountConfScreenComponent>getDaggerComponent(context).inject(this);
	}

    @OnClick(R.id.continue_button)
    void onContinueClick() {
        // Relies on onCreate having injected presenter before any tap arrives.
        presenter.onContinueClick(this);
    }

    public TextView getCopy() {
        return copy;
    }

    public TextView getContinueText() {
        return continueText;
    }
}
