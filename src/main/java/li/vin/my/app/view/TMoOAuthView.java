/*
 * A full-frame view hosting a web view and a progress view, both exposed for its presenter, which
 * onCreate injects from the TMoOAuth screen component. createErrDialog builds an error dialog
 * whose buttons and dismissal report back through an Action1. Because the dialog is sized from
 * root's width, it fits best when built after layout.
 */
package li.vin.my.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Bind;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.TMoOAuthPresenter;
import li.vin.my.app.screen.TMoOAuthScreen$TMoOAuthScreenComponent;

import rx.functions.Action1;

public class TMoOAuthView extends FrameLayoutScreenView<TMoOAuthView, TMoOAuthPresenter> {
	TMoOAuthPresenter presenter;

    @Bind(R.id.root)
    ViewGroup root;

    @Bind(R.id.web_view)
    WebView webView;

    @Bind(R.id.progress_root)
    View progress;

	public TMoOAuthView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Nullable
    @Override
    public TMoOAuthPresenter getPresenter() {
        return presenter;
    }

	@Override
	public void onCreate(@NonNull Context context) {
		super.onCreate(context);
		// The context must carry the TMoOAuth screen component. Until this line runs, presenter
		// stays null.
		DaggerService.<TMoOAuthScreen$TMoOAuthScreenComponent>getDaggerComponent(context).inject(this);
	}

    public WebView getWebView() {
        return webView;
    }

    public View getProgress() {
        return progress;
    }

    /**
     * Returns the dialog without showing it. action receives true only from the maybe_later
     * button; the scroll_down button, a dismiss or a cancel each send false. Only the first of
     * these four paths to reach the shared flag calls action, so the caller gets at most one
     * result per dialog.
     */
    public Dialog createErrDialog(@NonNull final Action1<Boolean> action) {
        final AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.AppTheme_Dialog_TMoDiscountErr);
        dialog.setContentView(R.layout.dialog_t_mo_discount_err);

        // A width of 0 means root has not been laid out yet, and then the layout's own width is
        // kept. Example: if root is 1080 px wide and dialog_inset resolves to 48 px, dialog_root
        // becomes 1032 px wide.
        final int w = root.getWidth();
        if (w != 0) {
            final int padding = getResources().getDimensionPixelSize(R.dimen.dialog_inset);
            dialog.findViewById(R.id.dialog_root).getLayoutParams().width = w - padding;
        }

        // One-shot flag shared by all four handlers. compareAndSet(false, true) succeeds once, so
        // a later dismiss or cancel after a button click does not call action again.
        final AtomicBoolean called = new AtomicBoolean();
        // The handlers reach the dialog through this weak reference, not through a direct capture
        // of the dialog.
        final WeakReference<AppCompatDialog> reference = new WeakReference<>(dialog);

        dialog.findViewById(R.id.scroll_down).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    reference.get().dismiss();
                } catch (Exception ex) {
                    // dialog may already be gone
                }
                // The dismiss call above runs before this check. Whether action gets false here
                // depends on this handler winning the flag.
                if (called.compareAndSet(false, true)) {
                    action.call(false);
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (called.compareAndSet(false, true)) {
                    action.call(false);
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (called.compareAndSet(false, true)) {
                    action.call(false);
                }
            }
        });

        dialog.findViewById(R.id.maybe_later).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    reference.get().dismiss();
                } catch (Exception ex) {
                    // dialog may already be gone
                }
                // Same order as the scroll_down handler, but the reported value is true.
                if (called.compareAndSet(false, true)) {
                    action.call(true);
                }
            }
        });

        return dialog;
    }
}
