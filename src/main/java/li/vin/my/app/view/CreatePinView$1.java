/*
 * Key listener for one PIN box. A delete key arriving while that box is empty moves focus to the
 * previous box and consumes the event. Any other key, or delete in a non-empty box, returns false,
 * so normal editing proceeds.
 */
package li.vin.my.app.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class CreatePinView$1 implements View.OnKeyListener {
    final CreatePinView outer;
    final TextView textView;
    final View prevView;

    CreatePinView$1(CreatePinView outer, TextView textView, View prevView) {
        this.outer = outer;
        this.textView = textView;
        this.prevView = prevView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean r = false;

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (textView.getText().length() == 0) {
                prevView.requestFocus();
                r = true;
            }
        }

        return r;
    }
}
