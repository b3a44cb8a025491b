/*
 * Reformats the phone field on every change. It strips everything but digits, then, when the
 * region is supported, feeds the digits through libphonenumber's as-you-type formatter. The result
 * is written back only when it differs, keeping the selection position. It holds the field weakly,
 * and all instances compare equal so applyWatcher can swap them.
 */
package li.vin.my.app.util;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.lang.ref.WeakReference;

class PhonePartTextWatcher implements TextWatcher
{
    private final WeakReference<TextView> phoneTvRef;

    private final AsYouTypeFormatter formatter;

    PhonePartTextWatcher(TextView phoneTv, @NonNull String cr)
    {
        phoneTvRef = new WeakReference<>(phoneTv);
        // Unsupported regions such as "ZZ" get no formatter, so the field is reduced to bare
        // digits.
        if (PhoneNumberUtil.getInstance().getSupportedRegions().contains(cr))
        {
            formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(cr);
        }
        else
        {
            formatter = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        TextView phoneTv = phoneTvRef.get();
        if (phoneTv == null) return;

        String newText = phoneTv.getText().toString();
        String digits = newText.replaceAll("[^\\d]", "");
        newText = digits;
        if (formatter != null)
        {
            // The formatter is cleared and refed with every digit on each change, so edits
            // anywhere in the number are handled. The last inputDigit result is the whole
            // formatted text; with no digits, the text stays empty.
            formatter.clear();
            for (int i = 0; i < digits.length(); i++)
            {
                newText = formatter.inputDigit(digits.charAt(i));
            }
        }

        // This equality check ends the recursion, because setText fires this watcher again.
        if (!newText.equals(phoneTv.getText().toString()))
        {
            E164Util.setNewTextAndRecoverSelection(phoneTv, newText);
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
