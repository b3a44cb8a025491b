/*
 * Scrolling screen view whose presenter is injected in onCreate through the screen's component and
 * whose root ViewGroup is exposed through getRoot. Both getters can return null. The presenter
 * stays null until onCreate's inject call has run. root stays null until the view binder fills it,
 * and becomes null again after unbind.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.Bind;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.RSAAssistancePresenter;
import li.vin.my.app.screen.RSAAssistanceScreen$RSAAssistanceScreenComponent;

public class RSAAssistanceView extends ScrollViewScreenView<RSAAssistanceView,
    RSAAssistancePresenter> {

  @Inject
  RSAAssistancePresenter presenter;

  @Bind(R.id.rsaassistance_root)
  ViewGroup root;

  public RSAAssistanceView(final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean isButtery() {
    // Gives false in the layout editor preview and true when running on a device.
    return !isInEditMode();
  }

  @Nullable
  @Override
  public RSAAssistancePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onCreate(@NonNull final Context context) {
    super.onCreate(context);

    ((RSAAssistanceScreen$RSAAssistanceScreenComponent) DaggerService
        .getDaggerComponent(context)).inject(this);
  }

  public ViewGroup getRoot() {
    return root;
  }
}
