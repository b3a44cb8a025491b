/*
 * Watches the country-code field. It keeps a single leading "+" there and swaps the phone field's
 * formatting watcher for one built for the region of the typed code, or "ZZ" when no region is
 * found. Weak references keep the watcher from holding the views alive. All instances compare
 * equal, so a removal by equality drops any earlier instance.
 */
package li.vin.my.app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class CountryCodeTextWatcher implements TextWatcher
{
    private final WeakReference<TextView> countryCodeRef;
    private final WeakReference<TextView> phoneRef;

    CountryCodeTextWatcher(TextView countryCodeTv, TextView phoneTv)
    {
        countryCodeRef = new WeakReference<>(countryCodeTv);
        phoneRef = new WeakReference<>(phoneTv);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        TextView countryCodeTv = countryCodeRef.get();
        if (countryCodeTv != null)
        {
            String newText = countryCodeTv.getText().toString();
            // Moves any "+" to the front: "1" becomes "+1", and "1+2" becomes "+12".
            if (!newText.startsWith("+")) newText = "+" + newText.replaceAll("[\\+]", "");
            // Writing back only when the text differs stops the loop that setText would start by
            // firing this watcher again.
            if (!newText.equals(countryCodeTv.getText().toString()))
            {
                E164Util.setNewTextAndRecoverSelection(countryCodeTv, newText);
            }
        }

        TextView phoneTv = phoneRef.get();
        if (phoneTv != null)
        {
            // parseRegion strips non-digits itself, so the "+" does not matter here.
            String region = E164Util.parseRegion(s.toString());
            if (region != null)
            {
                E164Util.applyWatcher(phoneTv, new PhonePartTextWatcher(phoneTv, region));
            }
            else
            {
                E164Util.applyWatcher(phoneTv, new PhonePartTextWatcher(phoneTv, "ZZ"));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    @Override
    public boolean equals(Object obj)
    {
        // Every instance of this class is equal, and hashCode agrees by returning a constant.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }
}
