/*
 * Exposes the module's screenshot URL array through Dagger's Factory. create wraps the module, and
 * each get call fetches the array again, throwing NullPointerException when the module returns
 * null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class AppScreenshotScreen$AppScreenshotScreenModule_ProvideScreenshotUrlsFactory implements Factory<String[]> {
  private final AppScreenshotScreen$AppScreenshotScreenModule module;

  public AppScreenshotScreen$AppScreenshotScreenModule_ProvideScreenshotUrlsFactory(
      AppScreenshotScreen$AppScreenshotScreenModule module) {
    // This runs only when assertions are enabled; otherwise a null module fails on the first get
    // call.
    assert module != null;
    this.module = module;
  }

  @Override
  public String[] get() {
    String[] provided = module.provideScreenshotUrls();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String[]> create(AppScreenshotScreen$AppScreenshotScreenModule module) {
    return new AppScreenshotScreen$AppScreenshotScreenModule_ProvideScreenshotUrlsFactory(module);
  }
}
