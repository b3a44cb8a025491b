/*
 * Screen view for adding a device, laid out in a scroll view, that hands user actions to an
 * injected AddDevicePresenter. onCreate takes the screen's Dagger component from the context and
 * injects the presenter. Until then presenter stays null, so the click handlers rely on onCreate
 * having run first. The getters expose the bound views so the presenter can read and update them.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.AddDevicePresenter;
import li.vin.my.app.screen.AddDeviceScreen;

public class AddDeviceView extends ScrollViewScreenView<AddDeviceView, AddDevicePresenter> {

    @Inject AddDevicePresenter presenter;

    @Bind(R.id.add_device_image_view) ImageView imageView;
    @Bind(R.id.add_device_device_name) EditText deviceName;
    @Bind(R.id.add_device_case_id) TextView caseId;
    @Bind(R.id.add_device_device_save) ViewGroup deviceSave;

    @OnClick(R.id.add_device_device_image) void onDeviceImageClick() {
        presenter.onDeviceImageClick(this);
    }

    @OnClick(R.id.add_device_device_save) void onDeviceSave() {
        presenter.onDeviceSave(this);
    }

    public AddDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false while the view is rendered in a layout editor (isInEditMode), and true
     * otherwise.
     */
    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Override
    public @Nullable AddDevicePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);

        final AddDeviceScreen.AddDeviceScreenComponent component = DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Returns the EditText field typed as a TextView, so callers get text access without the
     * edit-specific API.
     */
    public TextView getDeviceName() {
        return deviceName;
    }

    public TextView getCaseId() {
        return caseId;
    }

    public ViewGroup getDeviceSave() {
        return deviceSave;
    }

}
