/*
 * A relative-layout screen with a top container, a card container and a request-assistance view,
 * whose taps go to an injected RSAPresenter. RSAView$$ViewBinder binds the views, and onCreate
 * injects the presenter. The screen is driven through the getters and the show and hide methods:
 * these reveal the top and card containers and remove a loading view.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.RSAPresenter;
import li.vin.my.app.screen.RSAScreen$RSAScreenComponent;

public class RSAView extends RelativeLayoutScreenView<RSAView, RSAPresenter> {
    /**
     * Package-private so RSAView_MembersInjector can assign it; it is null until onCreate injects
     * it.
     */
    RSAPresenter presenter;

    @Bind(R.id.rsa_root) ViewGroup root;
    @Bind(R.id.rsa_scroll) ScrollView scroll;
    @Bind(R.id.rsa_linear_layout) LinearLayout linearLayout;
    @Bind(R.id.rsa_top_container) ViewGroup topContainer;
    @Bind(R.id.rsa_fragment_container) ViewGroup fragmentContainer;
    @Bind(R.id.rsa_card_container) LinearLayout cardContainer;
    @Bind(R.id.rsa_request_assistance) ViewGroup requestAssistance;

    public RSAView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean isButtery() {
        return true;
    }

    @Override @Nullable
    public RSAPresenter getPresenter() {
        return presenter;
    }

    /**
     * The base onCreate runs before injection. The component is looked up from the context passed
     * in, and inject sets presenter.
     */
    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        RSAScreen$RSAScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    /**
     * Passes this view to the presenter; this needs the presenter to have been injected in
     * onCreate first.
     */
    @OnClick(R.id.rsa_request_assistance) public void onRequestAssistanceClick() {
        presenter.onRequestAssistanceClick(this);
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

    public ViewGroup getMapFragmentContainer() {
        return fragmentContainer;
    }

    public LinearLayout getCardContainer() {
        return cardContainer;
    }

    public ViewGroup getRequestAssistance() {
        return requestAssistance;
    }

    /**
     * The venue cards, hidden until the first venues are in.
     */
    public void showServiceAtLocationSection() {
        // Only sets the container VISIBLE; nothing in this class hides it again.
        cardContainer.setVisibility(View.VISIBLE);
    }

    public void showMap() {
        // Reveals topContainer, the same view getTopContainer returns; this class never hides it
        // again.
        topContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner shown while the first venues load.
     */
    public void hideIt() {
        // The loading view is looked up on every call rather than bound, and a missing one is
        // skipped, so calling this more than once does nothing extra.
        View loading = findViewById(R.id.rsa_loading);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }
}
