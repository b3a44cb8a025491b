/*
 * Screen view for the services screen. In onCreate it takes its presenter from the screen's Dagger
 * component. In onInflate it saves the linear layout's padding and fills the premium text, shown
 * in capitals with its payment part in bold. Clicks on the premium button go to the presenter
 * along with this view. The presenter can reach the bound views through the getters and switch the
 * linear layout's padding between zero and the values saved at inflation.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.Locale;

import javax.inject.Inject;

import li.vin.appcore.TypefaceUtil;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.ServicesPresenter;
import li.vin.my.app.screen.ServicesScreen$ServicesScreenComponent;

public class ServicesView extends RelativeLayoutScreenView<ServicesView,ServicesPresenter> {
    @Inject
    ServicesPresenter presenter;

    @Bind(R.id.root)
    ViewGroup root;

    @Bind(R.id.card_container)
    ViewGroup cardContainer;

    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;

    @Bind(R.id.btn_premium)
    ViewGroup premium;

    /**
     * Filled from the layout in onInflate and 0 before that, so resetLinearLayoutPadding called
     * earlier removes the padding as well.
     */
    private int linearLayoutPaddingLeft;
    private int linearLayoutPaddingTop;
    private int linearLayoutPaddingRight;
    private int linearLayoutPaddingBottom;

    @Bind(R.id.premium_text)
    TextView premiumText;

    public ServicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return true;
    }

    @Override
    @Nullable
    public ServicesPresenter getPresenter() {
        // Null until onCreate has run the injection.
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // The superclass runs first. The context's component is then cast to this screen's
        // component type, and the cast throws ClassCastException if the context carries a
        // different component.
        super.onCreate(context);
        ((ServicesScreen$ServicesScreenComponent)
                DaggerService.getDaggerComponent(context))
                .inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();
        linearLayoutPaddingLeft = linearLayout.getPaddingLeft();
        linearLayoutPaddingTop = linearLayout.getPaddingTop();
        linearLayoutPaddingRight = linearLayout.getPaddingRight();
        linearLayoutPaddingBottom = linearLayout.getPaddingBottom();

        Resources resources = getResources();
        // Both strings are upper-cased with the same locale, so the bold part can be found in the
        // full text with an exact, case-sensitive indexOf.
        final String caps = resources.getString(R.string.learn_about_premium_services)
                .toUpperCase(Locale.US);
        final String paymentCaps = resources.getString(R.string.learn_about_premium_services_boldpart)
                .toUpperCase(Locale.US);

        final String capsStr = caps.toString();
        final String paymentCapsStr = paymentCaps.toString();
        int payment = capsStr.indexOf(paymentCapsStr);

        // Apply the typeface only to the payment part of the premium text.
        CharSequence spannableString = caps;
        // The bold span runs from payment to payment plus the bold part's length; for example, a
        // match at index 12 with length 7 gives 12 to 19. If there is no match, the upper-cased
        // text is shown with no span.
        if (payment != -1) {
            spannableString = TypefaceUtil.spanWithTypeface(getContext(),
                    resources.getString(R.string.opensans_bold),
                    caps, payment, payment + paymentCaps.length());
        }

        premiumText.setText(spannableString);
    }

    @OnClick(R.id.btn_premium) @SuppressWarnings("unused")
    public void onPremiumClick(){ presenter.onPremiumClick(this); }

    public ViewGroup getRoot() {
        return root;
    }

    public ViewGroup getCardContainer() {
        return cardContainer;
    }

    public LinearLayout getLinearLayout() { return linearLayout; }

    public ViewGroup getPremium() {
        return premium;
    }

    /**
     * Puts back the padding saved in onInflate, undoing removeLinearLayoutPadding.
     */
    public void resetLinearLayoutPadding() {
        linearLayout.setPadding(linearLayoutPaddingLeft, linearLayoutPaddingTop,
                linearLayoutPaddingRight, linearLayoutPaddingBottom);
    }

    public void removeLinearLayoutPadding() {
        linearLayout.setPadding(0, 0, 0, 0);
    }
}
