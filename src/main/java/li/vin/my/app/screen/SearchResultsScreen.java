/*
 * Describes a search-results screen, shown with the screen_search_results layout, as a value keyed
 * by its query string. Equality, hash and scope name follow the query. When its scope is built,
 * the screen asks the AppComponent from the parent scope for a child component, passing a module
 * that carries this instance.
 */
package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;

import mortar.MortarScope;

@Layout(R.layout.screen_search_results)
public class SearchResultsScreen extends Screen {

  /**
   * Private, and read only through getQuery. It must be non-null, because equals and hashCode
   * dereference it.
   */
  @NonNull private final String query;

  public SearchResultsScreen(@NonNull String query) {
    this.query = query;
  }

  @NonNull public String getQuery() {
    return query;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SearchResultsScreen that = (SearchResultsScreen) o;

    // The comparison is case-sensitive, so queries differing only in letter case give distinct
    // screens.
    return query.equals(that.query);
  }

  @Override public int hashCode() {
    return query.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources res, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.searchResultsScreenComponent(new SearchResultsScreen$SearchResultsScreenModule(this));
  }

  @NonNull @Override protected String getScopeName() {
    // Repeating the same query produces the same scope name, because the String hash is appended.
    return super.getScopeName() + hashCode();
  }
}
