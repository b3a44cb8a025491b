/*
 * A scrolling support-request form. Butter Knife binds the subject and device spinners, the
 * message box and the submit button. onCreate injects a SupportPresenter from the screen's Dagger
 * component. A submit tap hands this view to the presenter, which reads the form through the
 * public getters. presenter is null until onCreate has injected it, so the click handler and
 * getPresenter depend on that call.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.SupportPresenter;
import li.vin.my.app.screen.SupportScreen$SupportScreenComponent;

import javax.inject.Inject;

public class SupportView extends ScrollViewScreenView<SupportView, SupportPresenter> {
	@Inject
	SupportPresenter presenter;

    @Bind(R.id.mainLinearLayout)
    ViewGroup mainLinearLayout;
    @Bind(R.id.subjectSpinner)
    DefSelectSpinner subjectSpinner;
    @Bind(R.id.deviceSpinner)
    DefSelectSpinner deviceSpinner;
    @Bind(R.id.message)
    EditText message;
    @Bind(R.id.submit)
    ViewGroup submit;

	public SupportView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public boolean isButtery() {
        // Returns false only in the layout editor's preview and true on a device.
        return !isInEditMode();
    }

    @Nullable
    @Override
    public SupportPresenter getPresenter() {
        return presenter;
    }

	@Override
	public void onCreate(@NonNull Context context) {
		super.onCreate(context);
		// The component is read from the context passed in, so that context must carry a
		// SupportScreen component. super.onCreate runs before injection.
		DaggerService.<SupportScreen$SupportScreenComponent>getDaggerComponent(context).inject(this);
	}

    @OnClick(R.id.submit)
    void onSubmitSupportClick() {
        // Passes this view rather than field values, so the presenter reads whatever the spinners
        // and message hold at click time.
        presenter.onSubmitSupportClick(this);
    }

    public ViewGroup getMainLinearLayout() {
        return mainLinearLayout;
    }

    public DefSelectSpinner getSubjectSpinner() {
        return subjectSpinner;
    }

    public DefSelectSpinner getDeviceSpinner() {
        return deviceSpinner;
    }

    public EditText getMessage() {
        return message;
    }

    public ViewGroup getSubmit() {
        return submit;
    }
}
