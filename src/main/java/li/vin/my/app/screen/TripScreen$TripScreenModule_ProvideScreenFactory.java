/*
 * Dagger factory that supplies a TripScreen from the module's provideScreen on each get, throwing
 * a NullPointerException if that returns null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class TripScreen$TripScreenModule_ProvideScreenFactory implements Factory<TripScreen> {
  private final TripScreen.TripScreenModule module;

  public TripScreen$TripScreenModule_ProvideScreenFactory(TripScreen.TripScreenModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public TripScreen get() {
    TripScreen provided = module.provideScreen();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<TripScreen> create(TripScreen.TripScreenModule module) {
    return new TripScreen$TripScreenModule_ProvideScreenFactory(module);
  }
}
