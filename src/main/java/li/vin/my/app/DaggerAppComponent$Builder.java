/*
 * Collects the modules for DaggerAppComponent and then constructs it. Each setter rejects null
 * with a NullPointerException naming the module and returns the builder for chaining. build checks
 * that the two modules without defaults, appModule and netModule, were supplied. It fills each
 * other unset module with a fresh default instance and passes the builder itself to the
 * DaggerAppComponent constructor. Setters may be called in any order and more than once before
 * build, and the last value wins.
 */
package li.vin.my.app;

import li.vin.appcore.mortarflow.MortarContextFactory$MortarContextFactoryModule;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter$ActionBarPresenterModule;
import li.vin.appcore.parcel.GsonParceler$GsonModule;
import li.vin.appcore.parcel.GsonParceler$GsonParcelerModule;
import li.vin.my.app.net.NetModule;
import li.vin.my.app.presenter.AppDrawerPresenter;
import li.vin.my.app.presenter.AppSplashPresenter;

public final class DaggerAppComponent$Builder
{
  /**
   * Each module slot stays null until a setter or build fills it. A null at build time is what
   * chooses between a default instance and an IllegalStateException.
   */
  private AppSplashPresenter.AppSplashPresenterModule appSplashPresenterModule;
  AppDrawerPresenter.AppDrawerPresenterModule appDrawerPresenterModule;
  MortarContextFactory$MortarContextFactoryModule mortarContextFactoryModule;
  ActionBarPresenter$ActionBarPresenterModule actionBarPresenterModule;
  GsonParceler$GsonModule gsonModule;
  GsonParceler$GsonParcelerModule gsonParcelerModule;
  AppModule appModule;
  NetModule netModule;
  
  /**
   * Package-private, so instances can only be created from within li.vin.my.app.
   */
  DaggerAppComponent$Builder() {}
  
  public AppComponent build()
  {
    // appModule and netModule have no default. For example, calling only appModule(...) and then
    // build passes this check but throws "netModule must be set" just below.
    if (this.appModule == null) {
      throw new IllegalStateException("appModule must be set");
    }
    if (this.netModule == null) {
      throw new IllegalStateException("netModule must be set");
    }
    // Defaults are written back into the builder's fields, so a second build call reuses these
    // same module instances instead of creating new ones.
    if (this.mortarContextFactoryModule == null) {
      this.mortarContextFactoryModule = new MortarContextFactory$MortarContextFactoryModule();
    }
    if (this.appSplashPresenterModule == null) {
      this.appSplashPresenterModule = new AppSplashPresenter.AppSplashPresenterModule();
    }
    if (this.appDrawerPresenterModule == null) {
      this.appDrawerPresenterModule = new AppDrawerPresenter.AppDrawerPresenterModule();
    }
    if (this.actionBarPresenterModule == null) {
      this.actionBarPresenterModule = new ActionBarPresenter$ActionBarPresenterModule();
    }
    if (this.gsonModule == null) {
      this.gsonModule = new GsonParceler$GsonModule();
    }
    if (this.gsonParcelerModule == null) {
      this.gsonParcelerModule = new GsonParceler$GsonParcelerModule();
    }
    // Each build call constructs a new component, even when made on the same builder.
    return new DaggerAppComponent(this);
  }
  
  public DaggerAppComponent$Builder appModule(AppModule appModule)
  {
    // Null is refused here at set time, so a null seen by build can only mean this setter was
    // never called.
    if (appModule == null) {
      throw new NullPointerException("appModule");
    }
    this.appModule = appModule;
    return this;
  }
  
  public DaggerAppComponent$Builder netModule(NetModule netModule)
  {
    if (netModule == null) {
      throw new NullPointerException("netModule");
    }
    this.netModule = netModule;
    return this;
  }
  
  public DaggerAppComponent$Builder mortarContextFactoryModule(MortarContextFactory$MortarContextFactoryModule mortarContextFactoryModule)
  {
    if (mortarContextFactoryModule == null) {
      throw new NullPointerException("mortarContextFactoryModule");
    }
    this.mortarContextFactoryModule = mortarContextFactoryModule;
    return this;
  }
  
  public DaggerAppComponent$Builder appSplashPresenterModule(AppSplashPresenter.AppSplashPresenterModule appSplashPresenterModule)
  {
    if (appSplashPresenterModule == null) {
      throw new NullPointerException("appSplashPresenterModule");
    }
    this.appSplashPresenterModule = appSplashPresenterModule;
    return this;
  }
  
  public DaggerAppComponent$Builder appDrawerPresenterModule(AppDrawerPresenter.AppDrawerPresenterModule appDrawerPresenterModule)
  {
    if (appDrawerPresenterModule == null) {
      throw new NullPointerException("appDrawerPresenterModule");
    }
    this.appDrawerPresenterModule = appDrawerPresenterModule;
    return this;
  }
  
  public DaggerAppComponent$Builder actionBarPresenterModule(ActionBarPresenter$ActionBarPresenterModule actionBarPresenterModule)
  {
    if (actionBarPresenterModule == null) {
      throw new NullPointerException("actionBarPresenterModule");
    }
    this.actionBarPresenterModule = actionBarPresenterModule;
    return this;
  }
  
  public DaggerAppComponent$Builder gsonModule(GsonParceler$GsonModule gsonModule)
  {
    if (gsonModule == null) {
      throw new NullPointerException("gsonModule");
    }
    this.gsonModule = gsonModule;
    return this;
  }
  
  public DaggerAppComponent$Builder gsonParcelerModule(GsonParceler$GsonParcelerModule gsonParcelerModule)
  {
    if (gsonParcelerModule == null) {
      throw new NullPointerException("gsonParcelerModule");
    }
    this.gsonParcelerModule = gsonParcelerModule;
    return this;
  }
}
