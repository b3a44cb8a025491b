/*
 * A relative-layout screen for one shop: it holds the name, address, hours and phone text views
 * and the layout containers, and exposes them through getters. It forwards map and call taps to
 * its RSAShopPresenter, passing itself along. The view fields are filled by
 * RSAShopView$$ViewBinder. The presenter is injected during onCreate, so getPresenter returns null
 * until then.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.RSAShopPresenter;
import li.vin.my.app.screen.RSAShopScreen$RSAShopScreenComponent;

public class RSAShopView extends RelativeLayoutScreenView<RSAShopView, RSAShopPresenter> {
    /**
     * Package-private so RSAShopView_MembersInjector in the same package can assign it; it stays
     * null until onCreate injects it.
     */
    RSAShopPresenter presenter;

    @Bind(R.id.rsashop_root) ViewGroup root;
    @Bind(R.id.rsashop_scroll) ScrollView scroll;
    @Bind(R.id.rsashop_linear_layout) LinearLayout linearLayout;
    @Bind(R.id.rsashop_top_container) ViewGroup topContainer;
    @Bind(R.id.rsashop_fragment_container) ViewGroup fragmentContainer;
    @Bind(R.id.rsashop_card_container) LinearLayout cardContainer;

    @Bind(R.id.rsashop_name) TextView name;
    @Bind(R.id.rsashop_address) TextView address;
    @Bind(R.id.rsashop_hours) TextView hours;
    @Bind(R.id.rsashop_phone) TextView phone;

    public RSAShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return true;
    }

    @Override
    @Nullable
    public RSAShopPresenter getPresenter() {
        return presenter;
    }

    /**
     * The base onCreate runs first. Then the component looked up from the given context injects
     * this view, which sets presenter.
     */
    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        RSAShopScreen$RSAShopScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    /**
     * Hands this view to the presenter so it can work with the bound views; this relies on
     * onCreate having already injected the presenter.
     */
    @OnClick(R.id.rsashop_map) void onMapClick() {
        presenter.onMapClick(this);
    }

    @OnClick(R.id.rsashop_call) void onCallClick() {
        presenter.onCallClick(this);
    }

    public ViewGroup getRoot() {
        return root;
    }

    public ScrollView getScroll() {
        return scroll;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public ViewGroup getTopContainer() {
        return topContainer;
    }

    /**
     * Returns fragmentContainer under a map-specific name.
     */
    public ViewGroup getMapFragmentContainer() {
        return fragmentContainer;
    }

    public LinearLayout getCardContainer() {
        return cardContainer;
    }

    public TextView getName() {
        return name;
    }

    public TextView getAddress() {
        return address;
    }

    public TextView getHours() {
        return hours;
    }

    public TextView getPhone() {
        return phone;
    }
}
