/*
 * A drawer screen view that gets its presenter from the Dagger component on its context during
 * onCreate, and reports itself as ButterKnife-bound through isButtery. On inflation it lifts the
 * top container under the status bar and pushes the health check container down by the same
 * height. Each click handler casts the presenter to AppDrawerPresenter and passes this view along,
 * and the presenter then reads and updates the drawer through the public getters. Injection in
 * onCreate must happen before any click, since every handler dereferences presenter.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.DrawerScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.AppDrawerPresenter;
import li.vin.my.app.screen.DrawerScreen;

/**
 * Thing GUI for when the thing drawer is showing.
 */
public class DrawerView extends DrawerScreenView {
    /**
     * Filled by DrawerView_MembersInjector when onCreate injects. It is declared as
     * DrawerPresenter, but every click handler casts it to AppDrawerPresenter, so any other
     * presenter type makes a click throw ClassCastException.
     */
    @Inject/*package*/ DrawerPresenter presenter;

    /**
     * These fields are package-private so DrawerView$$ViewBinder can assign them directly. Each
     * one is null before binding and again after unbind.
     */
    @Bind(R.id.top_container) RelativeLayout topContainer;
    @Bind(R.id.my_user_options) LinearLayout userContainer;
    @Bind(R.id.my_guest_options) LinearLayout guestContainer;
    @Bind(R.id.my_profile) TextView myProfile;
    @Bind(R.id.sign_out) TextView signOut;

    @Bind(R.id.greeting_lower) TextView greetingLower;
    @Bind(R.id.greeting_upper) TextView greetingUpper;

    @Bind(R.id.container_health_check) ViewGroup healthCheckContainer;
    @Bind(R.id.device_gps) ImageView deviceGps;
    @Bind(R.id.device_cellular) ImageView deviceCellular;
    @Bind(R.id.device_wifi) ImageView deviceWifi;
    @Bind(R.id.device_selected) ImageView deviceIcon;
    @Bind(R.id.device_switcher_arrow) ImageView deviceSwitcherArrow;
    @Bind(R.id.device_switcher) TextView deviceSwitcher;
    @Bind(R.id.active_device) TextView activeDevice;
    @Bind(R.id.container_device_switcher) LinearLayout deviceSwitcherContainer;

    public DrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean isButtery() { return true; }
    /**
     * Returns null until onCreate has injected presenter.
     */
    @Override public @Nullable DrawerPresenter getPresenter() { return presenter; }

    /**
     * Injection follows super.onCreate. The component found on the context must be a
     * DrawerScreen.DrawerScreenComponent, or the cast throws.
     */
    @Override public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ((DrawerScreen.DrawerScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
    }

    /**
     * Example: with a 24 px status bar and a 16 px top margin on healthCheckContainer,
     * topContainer's top margin becomes -24 and healthCheckContainer's becomes 40. topContainer's
     * margin is replaced outright, while healthCheckContainer's is added to. Both parents' layout
     * params must be MarginLayoutParams for the casts to succeed.
     */
    @Override public void onInflate() {
        super.onInflate();
        int statusBarHeight = getStatusBarHeight();
        // shift the top container up under the status bar and push the health check container down by the same amount
        ((ViewGroup.MarginLayoutParams) topContainer.getLayoutParams()).topMargin = -statusBarHeight;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) healthCheckContainer.getLayoutParams();
        marginLayoutParams.topMargin = statusBarHeight + marginLayoutParams.topMargin;
    }

    @Override public void onAttach() {
        super.onAttach();
    }

    /**
     * Each handler below casts presenter to AppDrawerPresenter and hands it this view. A click
     * before injection throws NullPointerException.
     */
    @OnClick(R.id.support) void onSupportClick() {
        ((AppDrawerPresenter) presenter).onSupportClick(this);
    }

    @OnClick(R.id.settings) void onSettingsClick() {
        ((AppDrawerPresenter) presenter).onSettingsClick(this);
    }

    @OnClick(R.id.sign_in) void onSignInClick() {
        ((AppDrawerPresenter) presenter).onSignInClick(this);
    }

    @OnClick(R.id.sign_up) void onSignUpClick() {
        ((AppDrawerPresenter) presenter).onSignUpClick(this);
    }

    @OnClick(R.id.sign_out) void onSignOutClick() {
        ((AppDrawerPresenter) presenter).onSignOutClick(this);
    }

    /**
     * The guest and user website entries both lead to the same presenter call, onWebSiteClick.
     */
    @OnClick(R.id.website_guest) void onWebSiteGuestClick() {
        ((AppDrawerPresenter) presenter).onWebSiteClick(this);
    }

    @OnClick(R.id.website_user) void onWebSiteuserClick() {
        ((AppDrawerPresenter) presenter).onWebSiteClick(this);
    }

    @OnClick(R.id.my_apps) void onMyAppsClick() {
        ((AppDrawerPresenter) presenter).onMyAppsClick(this);
    }

    @OnClick(R.id.my_devices) void onMyDevicesClick() {
        ((AppDrawerPresenter) presenter).onMyDevicesClick(this);
    }

    @OnClick(R.id.my_profile) void onMyProfileClick() {
        ((AppDrawerPresenter) presenter).onMyProfileClick(this);
    }

    @OnClick(R.id.device_switcher) void onDeviceSwitcherClick() {
        ((AppDrawerPresenter) presenter).onDeviceSwitcherClick(this);
    }

    /**
     * These getters let the presenter reach the bound views. topContainer has no getter.
     */
    public LinearLayout getUserContainer() { return userContainer; }
    public LinearLayout getGuestContainer() { return guestContainer; }
    public TextView getMyProfile() { return myProfile; }
    public TextView getSignOut() { return signOut; }
    public ViewGroup getHealthCheckContainer() { return healthCheckContainer; }
    public ImageView getDeviceGps() { return deviceGps; }
    public ImageView getDeviceCellular() { return deviceCellular; }
    public ImageView getDeviceWifi() { return deviceWifi; }
    public ImageView getDeviceIcon() { return deviceIcon; }
    public ImageView getDeviceSwitcherArrow() { return deviceSwitcherArrow; }
    public TextView getDeviceSwitcher() { return deviceSwitcher; }
    public TextView getActiveDevice() { return activeDevice; }
    public TextView getGreetingLower() { return greetingLower; }
    public TextView getGreetingUpper() { return greetingUpper; }
    public LinearLayout getDeviceSwitcherContainer() { return deviceSwitcherContainer; }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, which leaves height at 0. In that case onInflate only sets
     * topContainer's top margin to 0 and leaves the health check margin unchanged.
     */
    private int getStatusBarHeight() {
        int height = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }
}
