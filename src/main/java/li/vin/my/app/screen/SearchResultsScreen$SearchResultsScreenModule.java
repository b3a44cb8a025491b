/*
 * Holds the SearchResultsScreen that created it and returns that same instance, giving injected
 * code access to the query through getQuery. Unlike the other screen modules, its constructor is
 * public.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;

public class SearchResultsScreen$SearchResultsScreenModule {

  private final SearchResultsScreen screen;

  public SearchResultsScreen$SearchResultsScreenModule(SearchResultsScreen screen) {
    this.screen = screen;
  }

  @PerScreen public SearchResultsScreen provideScreen() {
    return screen;
  }
}
