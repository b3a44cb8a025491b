/*
 * Screen view for replacing a device. onCreate has Dagger inject the presenter, and ButterKnife
 * binds the subtitle, the case id field and the replace button. A tap on replace passes this view
 * to the presenter, which reaches the bound widgets through the getters. The presenter can also
 * ask createReplaceDeviceDialog for a modal dialog that lists filtered carrier ids and runs the
 * caller's submit or cancel callback.
 */
package li.vin.my.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.net.CarrierIdentification;
import li.vin.my.app.presenter.ReplaceDevicePresenter;
import li.vin.my.app.screen.ReplaceDeviceScreen$ReplaceDeviceScreenComponent;

/**
 * View for {@link li.vin.my.app.presenter.ReplaceDevicePresenter}
 */
public class ReplaceDeviceView extends ScrollViewScreenView<ReplaceDeviceView, ReplaceDevicePresenter> {

    public ReplaceDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until onCreate injects it, so getPresenter can return null before then.
     */
    @Inject ReplaceDevicePresenter presenter;
    @Bind(0x7f0d02f5) TextView subTitle;
    @Bind(0x7f0d02f6) EditText caseId;
    @Bind(0x7f0d02f7) ViewGroup replace;

    @Override
    public boolean isButtery() {
        return true;
    }

    @Override
    public
    @Nullable ReplaceDevicePresenter getPresenter() {
        return presenter;
    }

    /**
     * super.onCreate runs before injection, and the context must supply a ReplaceDeviceScreen
     * component for the assignment to succeed.
     */
    @Override
    public void onCreate(@NonNull Context context) {
        super.onCreate(context);
        ReplaceDeviceScreen$ReplaceDeviceScreenComponent component =
                DaggerService.getDaggerComponent(context);
        component.inject(this);
    }

    /**
     * presenter is used without a null check, so injection must have happened before the first
     * tap.
     */
    @OnClick(0x7f0d02f7) void onReplaceClick() {
        presenter.onReplaceClick(this);
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public EditText getCaseId() {
        return caseId;
    }

    public ViewGroup getReplace() {
        return replace;
    }

    /**
     * Builds the dialog but does not show it; the caller must call show. Back press and outside
     * taps are both disabled, so the dialog closes only through its two buttons. Each button
     * dismisses the dialog and then runs onSubmit or onCancel.
     */
    public Dialog createReplaceDeviceDialog(String title, String subTitle, String message,
                                            List<CarrierIdentification> ids,
                                            final Runnable onSubmit, final Runnable onCancel) {
        final AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.AppTheme_Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_replace_device);
        ((TextView)dialog.findViewById(R.id.title)).setText(title);
        ((TextView)dialog.findViewById(R.id.subTitle)).setText(subTitle);
        ((TextView)dialog.findViewById(R.id.message)).setText(message);

        final LinearLayout items = ((LinearLayout)dialog.findViewById(R.id.items));

        // each inflated item adds two views: the type label followed by the id
        int i = 0;
        // Only ids that pass the filter are listed. Each inflate appends to items, so with two
        // matching ids children 0 to 3 are label, id, label, id. The index counts from 0, which
        // assumes items starts empty.
        for (CarrierIdentification id : CarrierIdentification.filter(ids, new ReplaceDeviceView$MsisdnSimIdCarrierIdFilter())) {
            LayoutInflater.from(items.getContext()).inflate(R.layout.item_replace_device_carrier_id, items, true);
            ((TextView)items.getChildAt(i++)).setText(id.getType());
            ((TextView)items.getChildAt(i++)).setText(id.getId());
        }
        
        // getWidth returns 0 while this view has not been laid out, and then the dialog layout's
        // own width is kept. Otherwise the dialog gets this view's width minus the sixtyfour_dp
        // dimension. For example, if that dimension resolves to 168 px, a 1080 px wide view gives
        // 912 px.
        int width = getWidth();
        if (width != 0) {
            dialog.findViewById(R.id.dialog).getLayoutParams().width
                = width - getResources().getDimensionPixelSize(R.dimen.sixtyfour_dp);
        }

        // The listeners hold the dialog only weakly. If it has been collected, get returns null,
        // and the exception from dismiss is caught by the surrounding try.
        final WeakReference<AppCompatDialog> weakDialog = new WeakReference<>(dialog);
        dialog.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    weakDialog.get().dismiss();
                } catch (Exception ignored) {}
                // Dismiss and callback sit in separate try blocks, so a failed dismiss still runs
                // onSubmit. Exceptions thrown by onSubmit, including a null onSubmit, are caught
                // and dropped as well.
                try {
                    onSubmit.run();
                } catch (Exception ignored) {}
            }
        });

        dialog.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    weakDialog.get().dismiss();
                } catch (Exception ignored) {}
                // Same split as the positive button: onCancel still runs if dismiss fails, and its
                // exceptions are dropped.
                try {
                    onCancel.run();
                } catch (Exception ignored) {}
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ((Dialog) dialog).findViewById(R.id.positiveButton).requestFocus();
            }
        });

        return dialog;
    }

}
