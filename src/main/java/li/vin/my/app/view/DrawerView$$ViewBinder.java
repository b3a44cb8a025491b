/*
 * Connects a DrawerView to its inflated layout. bind looks up each required view by resource id
 * inside source, casts it into the matching package-visible field on the target, and adds
 * debounced click listeners that call the target's handler methods. The ids and handlers match the
 * @Bind fields and @OnClick methods declared in DrawerView, so a change on either side needs the
 * same change on the other. unbind clears the sixteen view fields again but leaves the listeners
 * on their views. bind must run before any getter or handler on the target reads these fields.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import li.vin.my.app.R;

/**
 * The type bound lets this binder serve DrawerView or any subclass. It writes the fields directly,
 * so those fields must be visible from this package.
 */
public class DrawerView$$ViewBinder<T extends li.vin.my.app.view.DrawerView> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an id missing from source stops the whole bind with the
   * quoted description naming the field or method. castView likewise fails with that description
   * when the view's class does not fit the field's type. finder and target are final so the
   * anonymous listeners can capture them.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each listener is attached right after its own lookup,
    // before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.top_container, "field 'topContainer'");
    target.topContainer = finder.castView(view, R.id.top_container, "field 'topContainer'");
    view = finder.findRequiredView(source, R.id.my_user_options, "field 'userContainer'");
    target.userContainer = finder.castView(view, R.id.my_user_options, "field 'userContainer'");
    view = finder.findRequiredView(source, R.id.my_guest_options, "field 'guestContainer'");
    target.guestContainer = finder.castView(view, R.id.my_guest_options, "field 'guestContainer'");
    // my_profile is both stored and clickable, so one lookup feeds both the field and the
    // listener. The same holds for sign_out and device_switcher.
    view = finder.findRequiredView(source, R.id.my_profile, "field 'myProfile' and method 'onMyProfileClick'");
    target.myProfile = finder.castView(view, R.id.my_profile, "field 'myProfile'");
    // The debouncing listener drops rapid repeated clicks before doClick runs. The clicked view p0
    // is ignored because the target's handlers take no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyProfileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_out, "field 'signOut' and method 'onSignOutClick'");
    target.signOut = finder.castView(view, R.id.sign_out, "field 'signOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.greeting_lower, "field 'greetingLower'");
    target.greetingLower = finder.castView(view, R.id.greeting_lower, "field 'greetingLower'");
    view = finder.findRequiredView(source, R.id.greeting_upper, "field 'greetingUpper'");
    target.greetingUpper = finder.castView(view, R.id.greeting_upper, "field 'greetingUpper'");
    view = finder.findRequiredView(source, R.id.container_health_check, "field 'healthCheckContainer'");
    target.healthCheckContainer = finder.castView(view, R.id.container_health_check, "field 'healthCheckContainer'");
    view = finder.findRequiredView(source, R.id.device_selected, "field 'deviceIcon'");
    target.deviceIcon = finder.castView(view, R.id.device_selected, "field 'deviceIcon'");
    view = finder.findRequiredView(source, R.id.device_switcher_arrow, "field 'deviceSwitcherArrow'");
    target.deviceSwitcherArrow = finder.castView(view, R.id.device_switcher_arrow, "field 'deviceSwitcherArrow'");
    // One lookup serves the deviceSwitcher field and the onDeviceSwitcherClick listener.
    view = finder.findRequiredView(source, R.id.device_switcher, "field 'deviceSwitcher' and method 'onDeviceSwitcherClick'");
    target.deviceSwitcher = finder.castView(view, R.id.device_switcher, "field 'deviceSwitcher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceSwitcherClick();
      }
    });
    view = finder.findRequiredView(source, R.id.active_device, "field 'activeDevice'");
    target.activeDevice = finder.castView(view, R.id.active_device, "field 'activeDevice'");
    view = finder.findRequiredView(source, R.id.device_gps, "field 'deviceGps'");
    target.deviceGps = finder.castView(view, R.id.device_gps, "field 'deviceGps'");
    view = finder.findRequiredView(source, R.id.device_cellular, "field 'deviceCellular'");
    target.deviceCellular = finder.castView(view, R.id.device_cellular, "field 'deviceCellular'");
    view = finder.findRequiredView(source, R.id.device_wifi, "field 'deviceWifi'");
    target.deviceWifi = finder.castView(view, R.id.device_wifi, "field 'deviceWifi'");
    view = finder.findRequiredView(source, R.id.container_device_switcher, "field 'deviceSwitcherContainer'");
    target.deviceSwitcherContainer = finder.castView(view, R.id.container_device_switcher, "field 'deviceSwitcherContainer'");
    // From here on, views are looked up only to receive a listener and no field keeps them.
    // Because of that, unbind has nothing to clear for support, settings, sign_in, sign_up,
    // website_guest, website_user, my_apps or my_devices.
    view = finder.findRequiredView(source, R.id.support, "method 'onSupportClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClick();
      }
    });
    view = finder.findRequiredView(source, R.id.settings, "method 'onSettingsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_in, "method 'onSignInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up, "method 'onSignUpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
    // website_guest and website_user get separate listeners that call separate target methods. In
    // DrawerView both of those methods lead to the same presenter call.
    view = finder.findRequiredView(source, R.id.website_guest, "method 'onWebSiteGuestClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebSiteGuestClick();
      }
    });
    view = finder.findRequiredView(source, R.id.website_user, "method 'onWebSiteuserClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebSiteuserClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_apps, "method 'onMyAppsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAppsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.my_devices, "method 'onMyDevicesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyDevicesClick();
      }
    });
  }

  /**
   * Nulls only the fields that bind assigned, which drops the target's references to its views.
   * The views keep their click listeners, and those listeners still capture target, so a click
   * after unbind still reaches the handler.
   */
  @Override
  public void unbind(T target) {
    target.topContainer = null;
    target.userContainer = null;
    target.guestContainer = null;
    target.myProfile = null;
    target.signOut = null;
    target.greetingLower = null;
    target.greetingUpper = null;
    target.healthCheckContainer = null;
    target.deviceIcon = null;
    target.deviceSwitcherArrow = null;
    target.deviceSwitcher = null;
    target.activeDevice = null;
    target.deviceGps = null;
    target.deviceCellular = null;
    target.deviceWifi = null;
    target.deviceSwitcherContainer = null;
  }
}
