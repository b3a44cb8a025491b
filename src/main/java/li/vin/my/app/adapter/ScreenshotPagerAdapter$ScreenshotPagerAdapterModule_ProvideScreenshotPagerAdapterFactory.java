/*
 * Implements Factory for ScreenshotPagerAdapter. The static create binds a module to a provider of
 * URL arrays. Each get call fetches the current array and passes it to the module.
 */
package li.vin.my.app.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotPagerAdapter$ScreenshotPagerAdapterModule_ProvideScreenshotPagerAdapterFactory implements Factory<ScreenshotPagerAdapter> {
  private final ScreenshotPagerAdapter$ScreenshotPagerAdapterModule module;
  private final Provider<String[]> screenshotUrlsProvider;

  /**
   * The asserts run only with Java assertions enabled; otherwise null arguments are accepted
   * silently.
   */
  public ScreenshotPagerAdapter$ScreenshotPagerAdapterModule_ProvideScreenshotPagerAdapterFactory(ScreenshotPagerAdapter$ScreenshotPagerAdapterModule module, Provider<String[]> screenshotUrlsProvider) {  
    assert module != null;
    this.module = module;
    assert screenshotUrlsProvider != null;
    this.screenshotUrlsProvider = screenshotUrlsProvider;
  }

  @Override 
  public ScreenshotPagerAdapter get() {  
    ScreenshotPagerAdapter provided = module.provideScreenshotPagerAdapter(screenshotUrlsProvider.get());
    // A null adapter from the module surfaces as a NullPointerException here rather than later,
    // where the adapter is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ScreenshotPagerAdapter> create(ScreenshotPagerAdapter$ScreenshotPagerAdapterModule module, Provider<String[]> screenshotUrlsProvider) {  
    return new ScreenshotPagerAdapter$ScreenshotPagerAdapterModule_ProvideScreenshotPagerAdapterFactory(module, screenshotUrlsProvider);
  }

}
