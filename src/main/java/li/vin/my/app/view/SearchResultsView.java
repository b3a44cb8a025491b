/*
 * Screen view for search results built on a RecyclerView-based screen view. It holds only the
 * injected presenter, which getPresenter returns. The presenter stays null until onCreate asks the
 * screen's Dagger component to inject this view.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RecyclerViewScreenView;
import li.vin.my.app.presenter.SearchResultsPresenter;
import li.vin.my.app.screen.SearchResultsScreen$SearchResultsScreenComponent;

/**
 * View for {@link li.vin.my.app.presenter.SearchResultsPresenter}
 */
public class SearchResultsView
        extends RecyclerViewScreenView<SearchResultsView, SearchResultsPresenter> {

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Inject SearchResultsPresenter presenter;

    @Override
    public boolean isButtery() {
        return true;
    }

    @Override
    public
    @Nullable SearchResultsPresenter getPresenter() {
        return presenter;
    }

    /**
     * super.onCreate runs before injection, and the context must supply a SearchResultsScreen
     * component for the assignment to succeed.
     */
    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        SearchResultsScreen$SearchResultsScreenComponent component =
                DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

}
