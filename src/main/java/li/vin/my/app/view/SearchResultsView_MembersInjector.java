/*
 * Fills the injectable fields of a SearchResultsView. The superclass injector handles the
 * RecyclerViewScreenView members first, then presenter is taken from the provider. create does the
 * same as the constructor. Null collaborators are caught only by assert, so they go unnoticed when
 * assertions are off; a null instance throws NullPointerException.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RecyclerViewScreenView;
import li.vin.my.app.presenter.SearchResultsPresenter;

public final class SearchResultsView_MembersInjector implements MembersInjector<SearchResultsView> {
  private final MembersInjector<RecyclerViewScreenView<SearchResultsView, SearchResultsPresenter>>
      supertypeInjector;
  private final Provider<SearchResultsPresenter> presenterProvider;

  public SearchResultsView_MembersInjector(
      MembersInjector<RecyclerViewScreenView<SearchResultsView, SearchResultsPresenter>>
          supertypeInjector,
      Provider<SearchResultsPresenter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SearchResultsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class members are injected before the subclass field. Each injection calls get
    // again, and the provider's scoping decides whether views share one presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SearchResultsView> create(
      MembersInjector<RecyclerViewScreenView<SearchResultsView, SearchResultsPresenter>>
          supertypeInjector,
      Provider<SearchResultsPresenter> presenterProvider) {
    return new SearchResultsView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
