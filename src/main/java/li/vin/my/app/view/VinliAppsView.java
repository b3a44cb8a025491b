/*
 * Scrolling screen view for the Vinli apps screen that holds a presenter and exposes three child
 * views through getters. The presenter is filled by the screen's Dagger component during onCreate.
 * The three child fields are set by VinliAppsView$$ViewBinder.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.VinliAppsPresenter;
import li.vin.my.app.screen.VinliAppsScreen$VinliAppsScreenComponent;

public class VinliAppsView extends ScrollViewScreenView<VinliAppsView, VinliAppsPresenter> {
  /**
   * Package-private so VinliAppsView_MembersInjector can assign it directly; it stays null until
   * onCreate injects, which is why getPresenter is marked Nullable.
   */
  VinliAppsPresenter presenter;

  @Bind(R.id.vinli_apps_description) TextView description;
  @Bind(R.id.vinli_apps_card_container) LinearLayout cardContainer;
  @Bind(R.id.vinli_apps_outer_layout) ViewGroup outerLayout;

  public VinliAppsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean isButtery() { return true; }
  @Override @Nullable public VinliAppsPresenter getPresenter() {
    return presenter;
  }

  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    ((VinliAppsScreen$VinliAppsScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
  }

  public TextView getDescription() {
    return description;
  }

  public LinearLayout getCardContainer() {
    return cardContainer;
  }

  public ViewGroup getOuterLayout() {
    return outerLayout;
  }
}
