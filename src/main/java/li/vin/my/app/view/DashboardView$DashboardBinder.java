/*
 * Base ViewHolder for the dashboard cards. Each subclass passes a layout id and a presenter of
 * type P, and the constructor inflates that layout under the parent. It then fills the subclass's
 * @Bind fields and registers the holder with the presenter, which getPresenter returns from then
 * on.
 */
package li.vin.my.app.view;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import li.vin.my.app.presenter.DashboardSubPresenter;

public abstract class DashboardView$DashboardBinder<P extends DashboardSubPresenter> extends ViewHolder {
    @NonNull private final P presenter;

    public DashboardView$DashboardBinder(@NonNull ViewGroup parent, @LayoutRes int layout, @NonNull P presenter) {
        // attachToRoot is false because the parent only supplies layout params; RecyclerView
        // attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        // bind the inflated card's views, then hand this binder to its presenter
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
        this.presenter.takeView(this);
    }

    @NonNull public final P getPresenter() {
        return presenter;
    }
}
