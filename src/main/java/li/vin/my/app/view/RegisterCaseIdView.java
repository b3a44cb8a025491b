/*
 * Collects a seven-character case id through seven one-character text boxes that move focus
 * between them automatically. When a box reaches exactly one character, focus moves forward.
 * Pressing delete in an empty box moves focus back. Filling the last box hides the keyboard and
 * focuses the continue button 250 ms later. Continue and cancel clicks go to the injected
 * presenter, which can read the entered id through getCharStr.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.RegisterCaseIdPresenter;
import li.vin.my.app.screen.RegisterCaseIdScreen;

public class RegisterCaseIdView extends ScrollViewScreenView<RegisterCaseIdView,RegisterCaseIdPresenter> {

    @Bind(R.id.register_case_id_char1) TextView char1;
    @Bind(R.id.register_case_id_char2) TextView char2;
    @Bind(R.id.register_case_id_char3) TextView char3;
    @Bind(R.id.register_case_id_char4) TextView char4;
    @Bind(R.id.register_case_id_char5) TextView char5;
    @Bind(R.id.register_case_id_char6) TextView char6;
    @Bind(R.id.register_case_id_char7) TextView char7;
    @Bind(R.id.register_case_id_continue_btn) ViewGroup continueBtn;

    /**
     * Stays null until onCreate injects it, which is why getPresenter is marked Nullable.
     */
    @Inject RegisterCaseIdPresenter presenter;

    //region Boilerplate
    public RegisterCaseIdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Override @Nullable
    public RegisterCaseIdPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        // The cast assumes the context's Dagger component is a RegisterCaseIdScreenComponent and
        // fails with a ClassCastException for any other component. Injection runs after the
        // superclass's onCreate.
        super.onCreate(context);
        ((RegisterCaseIdScreen.RegisterCaseIdScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();
        // Skipped in the layout editor. Each box from char2 to char7 gets a delete handler aimed
        // at the box before it, while char1 has nowhere to go back to and gets none.
        if (!isInEditMode()) {
            setupBackKeyHandling(char2, char1);
            setupBackKeyHandling(char3, char2);
            setupBackKeyHandling(char4, char3);
            setupBackKeyHandling(char5, char4);
            setupBackKeyHandling(char6, char5);
            setupBackKeyHandling(char7, char6);
        }
    }

    //region Butterknife Callbacks

    private void setupBackKeyHandling(final TextView current, final View previous) {
        current.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // The handler acts only when the box is already empty, so a delete in a box
                // holding a character falls through and erases it. For example, delete in an empty
                // char3 sends focus to char2 and consumes the key.
                if (keyCode == KeyEvent.KEYCODE_DEL && current.getText().length() == 0) {
                    // Press delete with no letter
                    consumed = true;
                    previous.requestFocus();
                }
                return consumed;
            }
        });
    }

    @OnClick(R.id.register_case_id_continue_btn)
    void onContinueClick() {
        // The view passes itself so the presenter can read getCharStr and getContinueBtn.
        presenter.onContinueClick(this);
    }

    @OnClick(R.id.register_case_id_cancel)
    void onCancelClick() {
        presenter.onCancelClick(this);
    }

    //region Text Change Listeners
    @OnTextChanged(R.id.register_case_id_char1)
    void onTextChangedChar1(final CharSequence text) {
        // Focus moves forward only when the length is exactly 1, so clearing the box to empty
        // leaves focus where it is.
        if (text.length() == 1) char2.requestFocus();
    }

    @OnTextChanged(R.id.register_case_id_char2)
    void onTextChangedChar2(final CharSequence text) {
        if (text.length() == 1) char3.requestFocus();
    }
    @OnTextChanged(R.id.register_case_id_char3)
    void onTextChangedChar3(final CharSequence text) {
        if (text.length() == 1) char4.requestFocus();
    }
    @OnTextChanged(R.id.register_case_id_char4)
    void onTextChangedChar4(final CharSequence text) {
        if (text.length() == 1) char5.requestFocus();
    }
    @OnTextChanged(R.id.register_case_id_char5)
    void onTextChangedChar5(final CharSequence text) {
        if (text.length() == 1) char6.requestFocus();
    }
    @OnTextChanged(R.id.register_case_id_char6)
    void onTextChangedChar6(final CharSequence text) {
        if (text.length() == 1) char7.requestFocus();
    }
    @OnTextChanged(R.id.register_case_id_char7)
    void onTextChangedChar7(final CharSequence text) {
        // As the last box, char7 has no next box to focus. Instead the keyboard is hidden at once
        // and the continue button is focused after the delay.
        if (text.length() == 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checks that the view is still attached after 250 ms, since it may have been
                    // removed from the hierarchy in the meantime.
                    if (getParent() != null) {
                        continueBtn.requestFocus();
                    }
                }
            }, 250); // focus the continue button shortly after hiding the keyboard
            WindowService.hideSoftKeyboard(this);
        }
    }
    //endregion

    //region Other

    @NonNull
    public ViewGroup getContinueBtn() {
        return continueBtn;
    }

    @NonNull
    public String getCharStr() {
        // Each box is trimmed before joining, so a box holding only a space adds nothing. For
        // example, boxes "A", " ", "B" and four empty ones give "AB", two characters rather than
        // seven.
        StringBuilder sb = new StringBuilder();
        sb.append(char1.getText().toString().trim());
        sb.append(char2.getText().toString().trim());
        sb.append(char3.getText().toString().trim());
        sb.append(char4.getText().toString().trim());
        sb.append(char5.getText().toString().trim());
        sb.append(char6.getText().toString().trim());
        sb.append(char7.getText().toString().trim());
        return sb.toString();
    }

    //endregion
    //endregion
}
