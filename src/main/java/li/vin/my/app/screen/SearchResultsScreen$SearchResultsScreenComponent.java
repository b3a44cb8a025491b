/*
 * Declares one injection entry point, for SearchResultsView, under the PerScreen scope.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.SearchResultsView;

@PerScreen
public interface SearchResultsScreen$SearchResultsScreenComponent {
  void inject(SearchResultsView view);
}
