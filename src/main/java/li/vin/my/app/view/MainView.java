package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import butterknife.Bind;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.MainPagerAdapter;
import li.vin.my.app.presenter.MainPresenter;
import li.vin.my.app.screen.MainScreen$MainScreenComponent;

/**
 * The main screen: a tab strip over a pager of the main tabs (dashboard, wifi, app store,
 * services). The presenter fills the pager and moves the tab strip; the pager sits in a holder
 * whose top padding follows the strip.
 */
public class MainView extends FrameLayoutScreenView<MainView, MainPresenter> {

  @Inject MainPresenter presenter;

  @Bind(R.id.sliding_tabs) TabLayout slidingTabs;
  @Bind(R.id.pager) ViewPager viewPager;
  @Bind(R.id.main_view_pager_holder) ViewGroup viewPagerHolder;

  /**
   * Keeps the tab strip in step with the pager and tells the presenter which tab shows.
   */
  private final ViewPager.SimpleOnPageChangeListener pageChangeListener
      = new ViewPager.SimpleOnPageChangeListener() {
    @Override public void onPageSelected(int position) {
      TabLayout.Tab tab = slidingTabs.getTabAt(position);
      if (tab != null && !tab.isSelected()) {
        tab.select();
      }
      presenter.notifyPositionSelected(MainView.this, position);
    }
  };

  /**
   * Drives the pager from tab taps.
   */
  private final TabLayout.OnTabSelectedListener tabSelectedListener
      = new TabLayout.OnTabSelectedListener() {
    @Override public void onTabSelected(TabLayout.Tab tab) {
      viewPager.setCurrentItem(tab.getPosition());
    }
    @Override public void onTabUnselected(TabLayout.Tab tab) { }
    @Override public void onTabReselected(TabLayout.Tab tab) { }
  };

  public MainView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean isButtery() {
    return true;
  }

  @Nullable @Override public MainPresenter getPresenter() {
    return presenter;
  }

  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    ((MainScreen$MainScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
  }

  /**
   * Installs the adapter; a second call without clearPagerAdapter first throws. The presenter
   * hears of the page shown at once, and again when a non-null position moves the pager.
   */
  public void setPagerAdapter(MainPagerAdapter adapter, Integer position) {
    if (viewPager.getAdapter() != null) {
      throw new IllegalStateException("adapter already set.");
    }
    viewPager.setAdapter(adapter);
    slidingTabs.setTabsFromPagerAdapter(adapter);
    viewPager.addOnPageChangeListener(pageChangeListener);
    slidingTabs.setOnTabSelectedListener(tabSelectedListener);
    pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    if (position != null) {
      viewPager.setCurrentItem(position);
    }
  }

  /**
   * Undoes setPagerAdapter, so it may be called again.
   */
  public void clearPagerAdapter() {
    viewPager.removeOnPageChangeListener(pageChangeListener);
    slidingTabs.setOnTabSelectedListener(null);
    viewPager.setAdapter(null);
  }

  public TabLayout getSlidingTabs() {
    return slidingTabs;
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  public ViewGroup getViewPagerHolder() {
    return viewPagerHolder;
  }
}
