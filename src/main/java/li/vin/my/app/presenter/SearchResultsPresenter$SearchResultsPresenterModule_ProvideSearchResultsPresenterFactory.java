/*
 * Turns the module's provider method into a Factory. It holds the module and one Provider for each
 * dependency. Each get() pulls a value from every Provider, hands the values to
 * provideSearchResultsPresenter and rejects a null result. create() is a static shortcut for the
 * constructor.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.adapter.AppStoreAdapter;
import li.vin.my.app.screen.SearchResultsScreen;

public final class SearchResultsPresenter$SearchResultsPresenterModule_ProvideSearchResultsPresenterFactory implements Factory<SearchResultsPresenter> {
  private final SearchResultsPresenter$SearchResultsPresenterModule module;

  private final Provider<ActionBarPresenter> actionBarPresenterProvider;

  private final Provider<AppStoreAdapter> searchResultsAdapterProvider;

  private final Provider<SearchResultsScreen> searchResultsScreenProvider;

  public SearchResultsPresenter$SearchResultsPresenterModule_ProvideSearchResultsPresenterFactory(
      SearchResultsPresenter$SearchResultsPresenterModule module, 
      Provider<ActionBarPresenter> actionBarPresenterProvider, 
      Provider<AppStoreAdapter> searchResultsAdapterProvider, 
      Provider<SearchResultsScreen> searchResultsScreenProvider) {  
    // These asserts only run when assertions are enabled in the JVM. Without them, a null argument
    // is stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert searchResultsAdapterProvider != null;
    this.searchResultsAdapterProvider = searchResultsAdapterProvider;
    assert searchResultsScreenProvider != null;
    this.searchResultsScreenProvider = searchResultsScreenProvider;
  }

  @Override 
  public SearchResultsPresenter get() {  
    // The three providers are resolved in order (action bar, adapter, screen) on every call.
    // Whether repeated calls share instances depends on the providers and scope, not on this
    // factory.
    SearchResultsPresenter result = module.provideSearchResultsPresenter(actionBarPresenterProvider.get(), searchResultsAdapterProvider.get(), searchResultsScreenProvider.get());
    // A null would break the non-@Nullable contract, so it fails here with a clear
    // NullPointerException instead of later at the injection site.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<SearchResultsPresenter> create(SearchResultsPresenter$SearchResultsPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<AppStoreAdapter> searchResultsAdapterProvider, Provider<SearchResultsScreen> searchResultsScreenProvider) {  
    return new SearchResultsPresenter$SearchResultsPresenterModule_ProvideSearchResultsPresenterFactory(module, actionBarPresenterProvider, searchResultsAdapterProvider, searchResultsScreenProvider);
  }
}
