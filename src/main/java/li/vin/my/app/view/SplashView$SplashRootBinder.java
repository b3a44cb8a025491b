/*
 * Groups the splash car-scene views (root, parallax, car container, body, front and back wheels,
 * ground and wifi) with the splash presenter. The constructor binds them from the given view, and
 * each view is exposed through a getter.
 */
package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import li.vin.my.app.R;
import li.vin.my.app.presenter.AppSplashPresenter;

public class SplashView$SplashRootBinder {
  @Bind(R.id.splash_car_root)
  ViewGroup root;
  @Bind(R.id.splash_car_parallax)
  View parallax;
  @Bind(R.id.splash_car_container)
  ViewGroup carWhole;
  @Bind(R.id.splash_car_body)
  View carBody;
  @Bind(R.id.splash_car_wheel_f)
  View carWheelF;
  @Bind(R.id.splash_car_wheel_b)
  View carWheelB;
  @Bind(R.id.splash_car_bg)
  View carGround;
  @Bind(R.id.splash_car_wifi)
  View carWifi;

  final AppSplashPresenter presenter;

  public SplashView$SplashRootBinder(@NonNull View view, @NonNull AppSplashPresenter presenter) {
    this.presenter = presenter;
    // The given view must contain all eight ids. Binding happens once, so the getters return the
    // views found at construction.
    ButterKnife.bind(this, view);
  }

  public ViewGroup getRoot() {
    return root;
  }

  public View getParallax() {
    return parallax;
  }

  public ViewGroup getCarWhole() {
    return carWhole;
  }

  public View getCarBody() {
    return carBody;
  }

  public View getCarWheelF() {
    return carWheelF;
  }

  public View getCarWheelB() {
    return carWheelB;
  }

  public View getCarGround() {
    return carGround;
  }

  public View getCarWifi() {
    return carWifi;
  }
}
