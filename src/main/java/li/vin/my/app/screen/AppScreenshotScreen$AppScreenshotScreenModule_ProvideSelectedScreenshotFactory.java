/*
 * Exposes the module's selected screenshot index as an Integer through Dagger's Factory. create
 * wraps the module, and each get call reads the index again from the screen.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class AppScreenshotScreen$AppScreenshotScreenModule_ProvideSelectedScreenshotFactory implements Factory<Integer> {
  private final AppScreenshotScreen$AppScreenshotScreenModule module;

  public AppScreenshotScreen$AppScreenshotScreenModule_ProvideSelectedScreenshotFactory(
      AppScreenshotScreen$AppScreenshotScreenModule module) {
    // This is evaluated only when assertions are enabled; otherwise a null module fails at the
    // first get call.
    assert module != null;
    this.module = module;
  }

  @Override
  public Integer get() {
    // The module returns a primitive int, which is boxed here into the Integer that the Factory
    // type requires; for example, 2 becomes Integer 2.
    Integer provided = module.provideSelectedScreenshot();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Integer> create(AppScreenshotScreen$AppScreenshotScreenModule module) {
    return new AppScreenshotScreen$AppScreenshotScreenModule_ProvideSelectedScreenshotFactory(module);
  }
}
