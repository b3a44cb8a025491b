package li.vin.appcore.mortarflow.android;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Window settings of the activity for the screens: soft input mode, keyboard, keep-screen-on.
 */
public class WindowService extends ActivityService {

    public static final String SERVICE_NAME = WindowService.class.getName();

    WindowService() {
    }

    /**
     * The service of the context's activity, or null for a context outside one.
     */
    @Nullable
    public static WindowService getWindowService(@NonNull Context context) {
        return (WindowService) context.getSystemService(SERVICE_NAME);
    }

    /**
     * @param mode a WindowManager.LayoutParams SOFT_INPUT_ value
     */
    public void setSoftInputMode(int mode) {
        requireActivity().getWindow().setSoftInputMode(mode);
    }

    /**
     * Hides the keyboard shown for whatever view of the window has focus.
     */
    public void hideSoftKeyboard() {
        MortarFlowAppCompatActivity activity = requireActivity();
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(focus);
    }

    public void setKeepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Hides the keyboard of the view's window.
     */
    public static void hideSoftKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
