/*
 * A scrollable screen whose presenter, injected in onCreate through the screen's Dagger component,
 * receives support clicks. It can also build a blocking modal for a failed connection check. That
 * modal cannot be dismissed by touching outside or pressing back, and its ok button dismisses it
 * and then runs the caller's retry action.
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

import butterknife.OnClick;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.CheckConnectPresenter;
import li.vin.my.app.screen.CheckConnectScreen$CheckConnectScreenComponent;

public class CheckConnectView extends ScrollViewScreenView<CheckConnectView, CheckConnectPresenter>{

    @Override
    public boolean isButtery() {
        return !isInEditMode();
    }

    @Nullable
    @Override
    public CheckConnectPresenter getPresenter() {
        return presenter;
    }

    @Inject CheckConnectPresenter presenter;

    public CheckConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ((CheckConnectScreen$CheckConnectScreenComponent)DaggerService.getDaggerComponent(context)).inject(this);
    }

    @OnClick(R.id.support)
    void onSupportClick() {
        presenter.onSupportClick(this);
    }

    /**
     * Returns the dialog unshown, so the caller must show it.
     */
    public Dialog createCheckConnectFailModal(final Runnable retry) {
        final AppCompatDialog d = new AppCompatDialog(getContext(), R.style.AppTheme_Dialog);
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        d.setContentView(R.layout.dialog_check_connect_fail);
        // getWidth is 0 before layout, and then the card keeps the width from its layout file.
        // After layout, the card is set to this view's width less sixtyfour_dp.
        final int viewWidth = getWidth();
        if(viewWidth != 0) {
            View modalCard = d.findViewById(R.id.modal_card);
            modalCard.getLayoutParams().width = viewWidth - getResources().getDimensionPixelSize(R.dimen.sixtyfour_dp);
        }

        final WeakReference<AppCompatDialog> dialogWeakReference = new WeakReference<AppCompatDialog>(d);

        d.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss and retry sit in separate try blocks, so retry still runs if dismiss
                // fails. Any exception thrown by retry is also ignored.
                try {
                    dialogWeakReference.get().dismiss();
                }catch (Exception e) {}

                try {
                    retry.run();
                }catch (Exception e) {}
            }
        });

        // Moves focus to the ok button when the dialog appears, so key input reaches it first.
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((Dialog) dialog).findViewById(R.id.ok).requestFocus();
            }
        });



        return d;
    }
}
