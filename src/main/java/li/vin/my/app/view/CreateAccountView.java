/*
 * Account sign-up form that holds the name, email, phone, password and terms widgets. It hands
 * each button press to an injected CreateAccountPresenter and passes itself, so the receiver can
 * read the widgets through the getters. onCreate must run before any click, because it injects
 * presenter and all three click handlers dereference it. The widget fields are filled by
 * CreateAccountView$$ViewBinder and are null outside a bind.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.CreateAccountPresenter;
import li.vin.my.app.screen.CreateAccountScreen$CreateAccountScreenComponent;
import li.vin.my.app.util.E164Util;

public class CreateAccountView extends ScrollViewScreenView<CreateAccountView, CreateAccountPresenter> {
    CreateAccountPresenter presenter;
    @Bind(R.id.create_account_first_name)
    EditText firstName;
    @Bind(R.id.create_account_last_name)
    EditText lastName;
    @Bind(R.id.create_account_email)
    EditText email;
    @Bind(R.id.create_account_phone_country_code)
    EditText phoneCountryCode;
    @Bind(R.id.create_account_phone_number)
    EditText phoneNumber;
    @Bind(R.id.create_account_password)
    EditText password;
    @Bind(R.id.create_account_agree_tccheck)
    CheckBox agreeTCCheck;
    @Bind(R.id.create_account_create_button)
    ViewGroup createButton;

    public CreateAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always true here, whereas CreatePinView returns false in edit mode.
     */
    @Override
    public boolean isButtery() {
        return true;
    }

    @Nullable
    @Override
    public CreateAccountPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // The Dagger component found on the context must be a
        // CreateAccountScreen$CreateAccountScreenComponent, or this cast throws
        // ClassCastException.
        CreateAccountScreen$CreateAccountScreenComponent component =
                (CreateAccountScreen$CreateAccountScreenComponent) DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();

        // Skipped while development tools render the view in edit mode; otherwise both phone
        // fields must already be bound, or the call receives null widgets.
        if (!isInEditMode()) {
            E164Util.setE164(phoneCountryCode, phoneNumber, "", true);
        }
    }

    @OnClick(R.id.create_account_create_button)
    void onCreateAccountClick() {
        presenter.onCreateAccountClick(this);
    }

    @OnClick(R.id.create_account_view_tc)
    void onViewTCClick() {
        presenter.onViewTCClick(this);
    }

    @OnClick(R.id.create_account_already_have_account)
    void onAlreadyHaveAccountClick() {
        presenter.onAlreadyHaveAccountClick(this);
    }

    /**
     * Each accessor returns its bound widget, or null after CreateAccountView$$ViewBinder.unbind
     * has run.
     */
    public EditText getFirstName() {
        return firstName;
    }

    public EditText getLastName() {
        return lastName;
    }

    public EditText getEmail() {
        return email;
    }

    public EditText getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public EditText getPhoneNumber() {
        return phoneNumber;
    }

    public EditText getPassword() {
        return password;
    }

    public CheckBox getAgreeTCCheck() {
        return agreeTCCheck;
    }

    public ViewGroup getCreateButton() {
        return createButton;
    }
}
