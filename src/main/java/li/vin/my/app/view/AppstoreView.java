/*
 * A list screen view built around one RecyclerView. The ButterKnife binder fills the recycler
 * field, and onCreate gets the AppstoreScreen Dagger component from the context and injects the
 * presenter. The recycler getter returns null before binding.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import javax.inject.Inject;

import butterknife.Bind;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RecyclerViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.AppstorePresenter;
import li.vin.my.app.screen.AppstoreScreen$AppstoreScreenComponent;

public class AppstoreView extends RecyclerViewScreenView<AppstoreView, AppstorePresenter> {
    public AppstoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return true;
    }

    @Override
    @Nullable
    public AppstorePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // The base onCreate runs first. The context must then yield an AppstoreScreen component,
        // since the lookup result is assigned to that type.
        super.onCreate(context);
        final AppstoreScreen$AppstoreScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    /**
     * Package-private so the members injector in the same package can assign it.
     */
    @Inject
    AppstorePresenter presenter;

    @Bind(R.id.appstore_recycler_view)
    RecyclerView recyclerView;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
