/*
 * Wraps the module as a Factory. Each get returns the module's screen and rejects a null result.
 * create is a static shortcut for the constructor.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class SearchResultsScreen$SearchResultsScreenModule_ProvideScreenFactory implements Factory<SearchResultsScreen> {
  private final SearchResultsScreen$SearchResultsScreenModule module;

  public SearchResultsScreen$SearchResultsScreenModule_ProvideScreenFactory(SearchResultsScreen$SearchResultsScreenModule module) {
    // Enforced only when assertions are enabled. Otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchResultsScreen get() {
    SearchResultsScreen provided = module.provideScreen();
    // A null screen stops here instead of reaching the view.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SearchResultsScreen> create(SearchResultsScreen$SearchResultsScreenModule module) {
    return new SearchResultsScreen$SearchResultsScreenModule_ProvideScreenFactory(module);
  }
}
