/*
 * A screen view whose presenter is injected from the ECallScreen$ECallScreenComponent found on the
 * context in onCreate, and whose three containers are filled by ECallView$$ViewBinder. Its one
 * click, on the add-contact control, goes to the presenter together with this view, and the
 * getters let the presenter reach the containers.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.ECallPresenter;
import li.vin.my.app.screen.ECallScreen$ECallScreenComponent;

public class ECallView extends RelativeLayoutScreenView<ECallView, ECallPresenter> {
    /**
     * Already typed as ECallPresenter, so unlike DrawerView the handler needs no cast. It stays
     * null until onCreate injects it.
     */
    @Inject/*package*/ ECallPresenter presenter;

    @Bind(R.id.e_call_root) ViewGroup root;
    @Bind(R.id.container_card) LinearLayout cardContainer;
    @Bind(R.id.container_outermost) LinearLayout outermostContainer;

    public ECallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean isButtery() { return true; }
    @Override public @Nullable
    ECallPresenter getPresenter() { return presenter; }

    /**
     * The component on the context must be an ECallScreen$ECallScreenComponent, or the cast
     * throws.
     */
    @Override public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ((ECallScreen$ECallScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
    }

    /**
     * Calls presenter with no null check, so this click must not arrive before onCreate has
     * injected the presenter.
     */
    @OnClick(R.id.e_call_contact_add) void onContactAddClick() {
        presenter.onContactAddClick(this);
    }

    public ViewGroup getRoot() { return root; }
    public LinearLayout getCardContainer() { return cardContainer; }
    public LinearLayout getOutermostContainer() { return outermostContainer; }
}
