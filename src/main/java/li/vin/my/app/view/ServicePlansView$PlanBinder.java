package li.vin.my.app.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import li.vin.my.app.presenter.ServicePlansPresenter;

/**
 * Holds the views of one plan page, bound once in the constructor.
 */
public class ServicePlansView$PlanBinder {
    final ServicePlansPresenter presenter;

    // @formatter:off
    @Bind TextView title;
    @Bind TextView price;
    @Bind TextView recurrence;
    @Bind TextView savings;
    @Bind TextView desc;
    @Bind TextView subDesc;
    @Bind TextView ctaText;
    @Bind ViewGroup cta;
    @Bind ImageView image;

    public ServicePlansView$PlanBinder(@NonNull View view, @NonNull ServicePlansPresenter presenter) {
        this.presenter = presenter;
        // Binding runs after presenter is assigned, so a click on cta always finds the presenter
        // set.
        ButterKnife.a(this, view);
    }

    /**
     * Passes this binder so the presenter can find the page position through keyForPlanBinder.
     */
    @OnClick public void onCtaClick() {
        presenter.onCtaClick(this);
    }

    public TextView getTitle() {return title;}
    public TextView getPrice() {return price;}
    public TextView getRecurrence() {return recurrence;}
    public TextView getSavings() {return savings;}
    public TextView getDesc() {return desc;}
    public TextView getSubDesc() {return subDesc;}
    public TextView getCtaText() {return ctaText;}
    public ViewGroup getCta() {return cta;}
    public ImageView getImage() {return image;}
    // @formatter:on
}
