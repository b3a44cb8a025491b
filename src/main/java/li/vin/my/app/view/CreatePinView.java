/*
 * Four-box PIN entry screen. Focus moves forward as each box receives one character and moves back
 * when delete is pressed in an empty box; filling the last box hides the keyboard and then focuses
 * the continue button. The text callbacks come from watchers added by CreatePinView$$ViewBinder,
 * and onInflate sets the back-key listeners. Continue and cancel clicks go, with this view, to the
 * injected CreatePinPresenter, which can read the entered PIN through getCharStr.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.CreatePinPresenter;
import li.vin.my.app.screen.CreatePinScreen;

public class CreatePinView extends ScrollViewScreenView<CreatePinView, CreatePinPresenter> {
    CreatePinPresenter presenter;
    @Bind(R.id.create_pin_char1)
    TextView char1;
    @Bind(R.id.create_pin_char2)
    TextView char2;
    @Bind(R.id.create_pin_char3)
    TextView char3;
    @Bind(R.id.create_pin_char4)
    TextView char4;
    @Bind(R.id.create_pin_continue_btn)
    ViewGroup continueBtn;

    public CreatePinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Nullable
    @Override
    public CreatePinPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        // The context's Dagger component must be a CreatePinScreenComponent, or this cast throws;
        // inject sets presenter, which both click handlers need.
        CreatePinScreen.CreatePinScreenComponent component =
                (CreatePinScreen.CreatePinScreenComponent) DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    @Override
    public void onInflate() {
        super.onInflate();

        if (!isInEditMode()) {
            // Every box except the first, which has no box before it, sends focus back one step;
            // for example, delete in an empty char3 focuses char2.
            setupBackKeyHandling(char2, char1);
            setupBackKeyHandling(char3, char2);
            setupBackKeyHandling(char4, char3);
        }
    }

    private void setupBackKeyHandling(TextView editText, View prevView) {
        editText.setOnKeyListener(new CreatePinView$1(this, editText, prevView));
    }

    @OnClick(R.id.create_pin_continue_btn)
    void onContinueClick() {
        presenter.onContinueClick(this);
    }

    @OnClick(R.id.create_pin_cancel)
    void onCancelClick() {
        presenter.onCancelClick(this);
    }

    @OnTextChanged(R.id.create_pin_char1)
    void onTextChangedChar1(CharSequence text) {
        // Only a length of exactly one advances focus; clearing the box (length 0) or holding
        // longer text leaves focus where it is.
        if (text.length() == 1) {
            char2.requestFocus();
        }
    }

    @OnTextChanged(R.id.create_pin_char2)
    void onTextChangedChar2(CharSequence text) {
        if (text.length() == 1) {
            char3.requestFocus();
        }
    }

    @OnTextChanged(R.id.create_pin_char3)
    void onTextChangedChar3(CharSequence text) {
        if (text.length() == 1) {
            char4.requestFocus();
        }
    }

    @OnTextChanged(R.id.create_pin_char4)
    void onTextChangedChar4(CharSequence text) {
        if (text.length() == 1) {
            // Focus on the continue button waits 250 ms while the keyboard is hidden at once;
            // CreatePinView$2 skips the focus step if the view has lost its parent by then.
            postDelayed(new CreatePinView$2(this), 250);

            WindowService.hideSoftKeyboard(this);
        }
    }

    @NonNull
    public ViewGroup getContinueBtn() {
        return continueBtn;
    }

    @NonNull
    public String getCharStr() {
        // Each box is trimmed before joining, so boxes holding "1", "2 ", "" and "4" give "124",
        // only three characters; callers cannot assume a length of four.
        return char1.getText().toString().trim() +
                char2.getText().toString().trim() +
                char3.getText().toString().trim() +
                char4.getText().toString().trim();
    }
}
