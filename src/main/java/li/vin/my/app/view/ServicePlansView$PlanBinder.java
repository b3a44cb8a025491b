/*
 * Holds the widgets of one service plan page and passes its call-to-action tap to the presenter,
 * with this binder as the argument. The presenter can then tell which page was tapped and reach
 * its title, price, image and other views through the getters. Binding happens in the constructor,
 * so every field is set once construction returns.
 */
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

public class ServicePlansView$PlanBinder {
    final ServicePlansPresenter presenter;

    // @formatter:off
    @Bind(0x7f0d0114) TextView title;
    @Bind(0x7f0d0115) TextView price;
    @Bind(0x7f0d0116) TextView recurrence;
    @Bind(0x7f0d02e9) TextView savings;
    @Bind(0x7f0d0341) TextView desc;
    @Bind(0x7f0d0342) TextView subDesc;
    @Bind(0x7f0d0344) TextView ctaText;
    @Bind(0x7f0d0343) ViewGroup cta;
    @Bind(0x7f0d0340) ImageView image;

    public ServicePlansView$PlanBinder(@NonNull View view, @NonNull ServicePlansPresenter presenter) {
        this.presenter = presenter;
        // view must contain every bound view, since all of them are required. If one is missing,
        // bind throws and the binder is never returned.
        ButterKnife.bind(this, view);
    }

    @OnClick(0x7f0d0343) public void onCtaClick() {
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
