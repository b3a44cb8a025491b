/*
 * Wraps the module's provideCatalogApp as a Dagger Factory. Each get call reads the CatalogApp
 * again and throws NullPointerException if it is null, so it never returns null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

import li.vin.my.app.net.CatalogApp;

@SuppressWarnings("unchecked")
public final class AppScreen$AppScreenModule_ProvideCatalogAppFactory implements Factory<CatalogApp> {
  private final AppScreen$AppScreenModule module;

  public AppScreen$AppScreenModule_ProvideCatalogAppFactory(AppScreen$AppScreenModule module) {
    // This is checked only when assertions are enabled; otherwise a null module fails at get.
    assert module != null;
    this.module = module;
  }

  @Override
  public CatalogApp get() {
    CatalogApp provided = module.provideCatalogApp();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CatalogApp> create(AppScreen$AppScreenModule module) {
    return new AppScreen$AppScreenModule_ProvideCatalogAppFactory(module);
  }
}
