/*
 * Scrolling screen view that passes clicks on its continue and locator views to an injected
 * presenter, handing itself over as the argument. The presenter field is set only by the screen
 * component's inject call in onCreate. So onCreate must run before a click arrives, or the
 * handlers dereference a null presenter. getPresenter also returns null until then.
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
import li.vin.my.app.presenter.PlugInPresenter;
import li.vin.my.app.screen.PlugInScreen$PlugInScreenComponent;

public class PlugInView extends ScrollViewScreenView<PlugInView, PlugInPresenter> {

  @Inject
  PlugInPresenter presenter;

  public PlugInView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Gives false in the layout editor preview and true when running on a device.
   */
  @Override
  public boolean isButtery() {
    return !isInEditMode();
  }

  @Nullable
  @Override
  public PlugInPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onCreate(@NonNull final Context context) {
    super.onCreate(context);

    ((PlugInScreen$PlugInScreenComponent) DaggerService
        .getDaggerComponent(context)).inject(this);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.plug_in_continue)
  void onContinueClick() {
    presenter.onContinueClick(this);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.plug_in_locator)
  void onLocatorClick() {
    presenter.onLocatorClick(this);
  }

}
