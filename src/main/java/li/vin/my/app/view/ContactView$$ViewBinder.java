/*
 * Binds a ContactView's fifteen widgets from its inflated layout and wires three of them to the
 * view's handlers. bind finds each required view by numeric id, casts it to the widget type of its
 * field and stores it. It also attaches a checked-change listener to the SMS button and debounced
 * click listeners to the save and test views. unbind nulls the same fifteen fields.
 */
package li.vin.my.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ContactView$$ViewBinder<T extends ContactView>
        implements ViewBinder<T> {
    /**
     * Clears every field that bind assigns, so the view stops holding references into the layout;
     * afterward the getters return null.
     */
    public void unbind(T target) {
        target.contactName = null;
        target.contactPhoneCountryCode = null;
        target.contactPhone = null;
        target.contactTypeGroup = null;
        target.contactConnectLabel = null;
        target.contactConnect = null;
        target.contactMessage = null;
        target.contactSms = null;
        target.contactVoice = null;
        target.saveTestContainer = null;
        target.contactSave = null;
        target.contactTest = null;
        target.headerTitle = null;
        target.headerSubtitle = null;
        target.typeIcon = null;
    }

    @Override
    public void bind(Finder finder, T target, Object source) {
        // Every lookup pairs findRequiredView with castView on the same id; a missing view, or one
        // of the wrong class, makes bind fail, and the quoted field name appears in the message.
        target.contactName = ((EditText) finder.castView((View) finder.findRequiredView(source, 2131558729, "field 'contactName'"), 2131558729, "field 'contactName'"));
        target.contactPhoneCountryCode = ((EditText) finder.castView((View) finder.findRequiredView(source, 2131558730, "field 'contactPhoneCountryCode'"), 2131558730, "field 'contactPhoneCountryCode'"));
        target.contactPhone = ((EditText) finder.castView((View) finder.findRequiredView(source, 2131558731, "field 'contactPhone'"), 2131558731, "field 'contactPhone'"));
        target.contactTypeGroup = ((RadioGroup) finder.castView((View) finder.findRequiredView(source, 2131558726, "field 'contactTypeGroup'"), 2131558726, "field 'contactTypeGroup'"));
        target.contactConnectLabel = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131558733, "field 'contactConnectLabel'"), 2131558733, "field 'contactConnectLabel'"));
        target.contactConnect = ((EditText) finder.castView((View) finder.findRequiredView(source, 2131558734, "field 'contactConnect'"), 2131558734, "field 'contactConnect'"));
        target.contactMessage = ((EditText) finder.castView((View) finder.findRequiredView(source, 2131558732, "field 'contactMessage'"), 2131558732, "field 'contactMessage'"));
        // For the three views that get both a field and a listener, the found View is kept in a
        // local so the same object is cast for the field and given its listener.
        View view1 = (View) finder.findRequiredView(source, 2131558727, "field 'contactSms' and method 'onSmsCheckedChanged'");
        target.contactSms = ((RadioButton) finder.castView(view1, 2131558727, "field 'contactSms'"));
        ((CompoundButton) view1).setOnCheckedChangeListener(new ContactView$$ViewBinder$1(this, target));
        // The voice button is bound as a field only, with no listener of its own.
        target.contactVoice = ((RadioButton) finder.castView((View) finder.findRequiredView(source, 2131558728, "field 'contactVoice'"), 2131558728, "field 'contactVoice'"));
        target.saveTestContainer = ((ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131558735, "field 'saveTestContainer'"), 2131558735, "field 'saveTestContainer'"));
        View view2 = (View) finder.findRequiredView(source, 2131558737, "field 'contactSave' and method 'onSaveContactClick'");
        target.contactSave = ((ViewGroup) finder.castView(view2, 2131558737, "field 'contactSave'"));
        // Save and test go through debounced click listeners, while the SMS button's
        // checked-change listener passes on every toggle.
        view2.setOnClickListener(new ContactView$$ViewBinder$2(this, target));
        View view3 = (View) finder.findRequiredView(source, 2131558736, "field 'contactTest' and method 'onTestContactClick'");
        target.contactTest = ((ViewGroup) finder.castView(view3, 2131558736, "field 'contactTest'"));

        view3.setOnClickListener(new ContactView$$ViewBinder$3(this, target));
        // If any required lookup throws, the fields bound earlier in this method stay set.
        target.headerTitle = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131558724, "field 'headerTitle'"), 2131558724, "field 'headerTitle'"));
        target.headerSubtitle = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131558725, "field 'headerSubtitle'"), 2131558725, "field 'headerSubtitle'"));
        target.typeIcon = ((ImageView) finder.castView((View) finder.findRequiredView(source, 2131558723, "field 'typeIcon'"), 2131558723, "field 'typeIcon'"));
    }
}
