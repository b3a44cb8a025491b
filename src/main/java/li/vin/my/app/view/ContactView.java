/*
 * Scrolling screen view for editing a contact: name, country code, phone, SMS or voice type,
 * message, connect field, and save and test actions. In onCreate it injects its presenter through
 * the screen's Dagger component, which it finds in the context. ButterKnife binds the widgets, and
 * each save, test or SMS-toggle event goes to the presenter along with this view, which offers
 * getters for every bound widget.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.ContactPresenter;
import li.vin.my.app.screen.ContactScreen;

public class ContactView
 extends ScrollViewScreenView<ContactView, ContactPresenter> {
    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true at runtime and false in layout edit mode.
     */
    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    /**
     * Null until onCreate has run the component's inject; every handler below dereferences it.
     */
    @Inject ContactPresenter presenter;

    /**
     * These fields are assigned by the view binder and reset to null by its unbind, so they are
     * valid only while bound.
     */
    @Bind(R.id.contact_type_icon) ImageView typeIcon;
    @Bind(R.id.contact_header_title) TextView headerTitle;
    @Bind(R.id.contact_header_subtitle) TextView headerSubtitle;
    @Bind(R.id.contact_name) EditText contactName;
    @Bind(R.id.contact_phone_country_code) EditText contactPhoneCountryCode;
    @Bind(R.id.contact_phone) EditText contactPhone;
    @Bind(R.id.contact_type_group) RadioGroup contactTypeGroup;
    @Bind(R.id.contact_sms) RadioButton contactSms;
    @Bind(R.id.contact_voice) RadioButton contactVoice;
    @Bind(R.id.contact_message) EditText contactMessage;
    @Bind(R.id.contact_connect_label) TextView contactConnectLabel;
    @Bind(R.id.contact_connect) EditText contactConnect;
    @Bind(R.id.contact_save_test_container) ViewGroup saveTestContainer;
    @Bind(R.id.contact_test) ViewGroup contactTest;
    @Bind(R.id.contact_save) ViewGroup contactSave;

    @Override
    @Nullable
    public ContactPresenter getPresenter() {
        return presenter;
    }

    /**
     * Calls super.onCreate before injection; the presenter is unavailable until inject returns,
     * which is why getPresenter is nullable.
     */
    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ((ContactScreen.ContactScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();
        if (isInEditMode()) {
        }
    }

    /**
     * Forwards a save tap to the presenter, passing this view.
     */
    @OnClick(R.id.contact_save)
    void onSaveContactClick() {
        presenter.onSaveContactClick(this);
    }

    /**
     * Forwards a test tap to the presenter, passing this view.
     */
    @OnClick(R.id.contact_test)
    void onTestContactClick() {
        presenter.onTestContactClick(this);
    }

    /**
     * Called on every change of the SMS button's checked state, both on and off, with the new
     * value.
     */
    @OnCheckedChanged(R.id.contact_sms)
    void onSmsCheckedChanged(boolean isChecked) {
        presenter.onSmsCheckedChanged(this, isChecked);
    }

    /**
     * The getters return the bound widgets as they are, or null before bind and after unbind;
     * callers such as the presenter reach the form through them.
     */
    public EditText getContactName() {
        return contactName;
    }
    public EditText getContactPhoneCountryCode() { return contactPhoneCountryCode; }
    public EditText getContactPhone() {
        return contactPhone;
    }
    public RadioGroup getContactTypeGroup() {
        return contactTypeGroup;
    }
    public TextView getContactConnectLabel() {
        return contactConnectLabel;
    }
    public EditText getContactConnect() {
        return contactConnect;
    }
    public EditText getContactMessage() {
        return contactMessage;
    }
    public RadioButton getContactSms() {
        return contactSms;
    }
    public RadioButton getContactVoice() {
        return contactVoice;
    }
    public ViewGroup getSaveTestContainer() {
        return saveTestContainer;
    }
    public ViewGroup getContactSave() {
        return contactSave;
    }
    public ViewGroup getContactTest() {
        return contactTest;
    }
    public TextView getHeaderTitle() { return headerTitle; }
    public TextView getHeaderSubtitle() { return headerSubtitle; }
    public ImageView getTypeIcon() {
        return typeIcon;
    }
}
