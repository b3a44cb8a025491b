/*
 * Converts between a country-code field plus a national-number field and an E.164 string using
 * libphonenumber. It also installs as-you-type formatting watchers on both fields. getE164 reads
 * the fields, and setE164 writes them. Both can call applyPhoneNumberFormattingTextWatcher, which
 * pairs a PhonePartTextWatcher on the phone field with a CountryCodeTextWatcher on the code field.
 * Through applyWatcher, each field keeps at most one watcher of each class.
 */
package li.vin.my.app.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public final class E164Util
{
    @NonNull
    public static String getE164(@NonNull TextView countryCodeTv, @NonNull TextView phoneTv, boolean insertDefaultCountryCode, boolean setFormatter)
    {
        // Keeps only the digits behind a "+", so a length of 1 means the field held no digits.
        String countryCodeStr = "+" + countryCodeTv.getText().toString().replaceAll("[^\\d]", "");
        if (countryCodeStr.length() == 1)
        {
            String lc = Locale.getDefault().getCountry();
            int countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(lc);

            // some random countries have 0, insert 1 (US)
            if (countryCode == 0) countryCode = 1;

            if (insertDefaultCountryCode)
            {
                countryCodeTv.setText("+" + countryCode);
                if (setFormatter)
                {
                    applyPhoneNumberFormattingTextWatcher(countryCodeTv, phoneTv);
                }

                // The field is read again because the watchers just applied may have rewritten it.
                countryCodeStr = countryCodeTv.getText().toString();
            }
            else
            {
                countryCodeStr = "+" + countryCode;
            }
        }

        try
        {
            // Dropping the "+" leaves the digits; a value too large for int throws and falls back
            // to plain concatenation.
            int countryCode = Integer.parseInt(countryCodeStr.substring(1));
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String region = phoneUtil.getRegionCodeForCountryCode(countryCode);
            // "ZZ" is libphonenumber's unknown-region code; the device country is used instead.
            region = region.equals("ZZ") ? Locale.getDefault().getCountry() : region;
            Phonenumber.PhoneNumber number = phoneUtil.parse(phoneTv.getText().toString().replaceAll("[^\\d]", ""), region);

            return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
        }
        catch (Exception ignored)
        {
            // Fallback result: "+1" and "(555) 010-0000" give "+15550100000".
            return countryCodeStr + phoneTv.getText().toString().replaceAll("[^\\d]", "");
        }
    }

    public static void setE164(@NonNull TextView countryCodeTv, @NonNull TextView phoneTv, @Nullable String e164, boolean setFormatter)
    {
        e164 = e164 != null ? e164 : "";

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // With a null region, parse needs a leading "+"; otherwise the device country supplies the
        // region.
        String lc = !e164.startsWith("+") ? Locale.getDefault().getCountry() : null;
        try
        {
            Phonenumber.PhoneNumber n = phoneUtil.parse(e164, lc);
            e164 = phoneUtil.format(n, PhoneNumberUtil.PhoneNumberFormat.E164);
            // Removes the "+<code>" prefix, so "+14155550100" with code 1 leaves "4155550100" for
            // the phone field.
            e164 = e164.startsWith("+" + n.getCountryCode()) ? e164.substring(("+" + n.getCountryCode()).length()) : e164;
            phoneTv.setText(e164);
            countryCodeTv.setText("+" + n.getCountryCode());
        }
        catch (NumberParseException pe)
        {
            phoneTv.setText(e164);
            // An unparseable number is kept as typed, and the code comes from the device country,
            // with 0 mapped to 1.
            int code = phoneUtil.getCountryCodeForRegion(Locale.getDefault().getCountry());
            code = code == 0 ? 1 : code;
            countryCodeTv.setText("+" + code);
        }

        if (setFormatter)
        {
            applyPhoneNumberFormattingTextWatcher(countryCodeTv, phoneTv);
        }
    }

    public static void applyPhoneNumberFormattingTextWatcher(@NonNull TextView countryCodeTv, @NonNull TextView phoneTv)
    {
        PhonePartTextWatcher watcher;
        try
        {
            String countryCode = countryCodeTv.getText().toString();
            String region = parseRegion(countryCode);
            // Throwing sends this case into the catch below, which uses "ZZ".
            if (region == null) throw new RuntimeException("no country code.");
            watcher = new PhonePartTextWatcher(phoneTv, region);
        }
        catch (Exception e)
        {
            watcher = new PhonePartTextWatcher(phoneTv, "ZZ");
        }

        applyWatcher(phoneTv, watcher);
        // Adding the code watcher triggers its onTextChanged through applyWatcher's setText, which
        // re-applies the phone watcher.
        applyWatcher(countryCodeTv, new CountryCodeTextWatcher(countryCodeTv, phoneTv));
    }

    @Nullable
    static String parseRegion(@NonNull String countryCode)
    {
        try
        {
            // Empty or digit-free input throws here and returns null.
            int cc = Integer.parseInt(countryCode.replaceAll("[^\\d]", ""));
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String region = phoneUtil.getRegionCodeForCountryCode(cc);
            // Any two-character code is returned, including "ZZ", which the library gives for
            // unassigned codes; three-character codes such as "001" give null.
            if (region.length() == 2)
            {
                return region;
            }
            else
            {
                return null;
            }
        }
        catch (Exception ignored)
        {
            return null;
        }
    }

    static void applyWatcher(@NonNull TextView tv, @NonNull TextWatcher watcher)
    {
        // Watcher classes define equals so all instances of a class match, so each call removes
        // one earlier instance; three calls clear up to three.
        tv.removeTextChangedListener(watcher);
        tv.removeTextChangedListener(watcher);
        tv.removeTextChangedListener(watcher);
        tv.addTextChangedListener(watcher);
        // Re-setting the same text fires the new watcher at once, so the current contents are
        // formatted immediately.
        tv.setText(tv.getText());
    }

    static void setNewTextAndRecoverSelection(TextView tv, String newText)
    {
        // The selection is shifted by the change in length. For example, "5551" with the cursor at
        // 4 becoming "555-1" moves the cursor to 5.
        int selPos = tv.getSelectionStart(), selEnd = tv.getSelectionEnd();
        int oldLen = tv.getText().length();
        tv.setText(newText);
        int newLen = tv.getText().length();
        int delta = newLen - oldLen;
        // Empty text has no selection worth restoring.
        if (newLen != 0)
        {
            Editable tvEdit = tv.getEditableText();
            if (tvEdit != null)
            {
                try
                {
                    // Out-of-range positions throw and are ignored, leaving the default selection.
                    Selection.setSelection(tvEdit, selPos + delta, selEnd + delta);
                }
                catch (Exception ignored)
                {
                    //OutOfBounds
                }
            }
        }
    }

    private E164Util() { }
}
