/*
 * Screen view that gets its presenter through Dagger and passes the cancel button's click on to
 * the presenter's onContinueClick. onCreate must run before any click, because the presenter field
 * stays null until the component taken from the context injects it.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import javax.inject.Inject;

import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.FinConnectPresenter;
import li.vin.my.app.screen.FinConnectScreen$FinConnectScreenComponent;

public class FinConnectView
extends ScrollViewScreenView<FinConnectView, FinConnectPresenter> {
  @Inject
  FinConnectPresenter presenter;

  public FinConnectView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean isButtery() {
    // Returns false only while the view is drawn in the layout editor's edit mode.
    return !isInEditMode();
  }

  @Nullable
  @Override
  public FinConnectPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onCreate(@NonNull final Context context) {
    super.onCreate(context);

    // Runs after super.onCreate. The component from the context is cast to this screen's component
    // type, and inject fills the presenter field.
    final FinConnectScreen$FinConnectScreenComponent c
        = DaggerService.getDaggerComponent(context);
    c.inject(this);
  }

  @SuppressWarnings("unused") @OnClick(R.id.fin_connect_cancel) void onCancelClick() {
    presenter.onContinueClick(this);
  }
}
