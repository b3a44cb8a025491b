/*
 * Vertical list of device choices that the user picks from and then confirms. addChoice inflates
 * one row per Device, tags the row with that Device and gives it a shared click listener. A click
 * checks that row and pushes the Device into choiceSubj, and the continue button completes
 * choiceSubj. observe wraps that subject so each subscriber receives the last picked Device once
 * continue is pressed. The first row added is clicked automatically after a post, so there is a
 * default pick.
 */
package li.vin.my;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.Collection;

import li.vin.net.Device;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class DeviceChooserView extends LinearLayout {

    public static DeviceChooserView inflate(@NonNull Context context, @Nullable ViewGroup parent, boolean attachToParent) {
        DeviceChooserView result =
                (DeviceChooserView) LayoutInflater.from(context).inflate(R.layout.v2_view_device_chooser, parent, false);
        // The layout is inflated unattached so that the returned object is the chooser itself, not
        // the parent; it is then added by hand only when asked for and when a parent exists.
        if (attachToParent && parent != null) {
            parent.addView(result);
        }
        // Binding must follow inflation: listRoot stays null until then, and addChoice or select
        // would fail.
        ButterKnife.bind(result);
        return result;
    }

    @Bind(R.id.list_root)
    LinearLayout listRoot;

    /**
     * A ReplaySubject hands every past pick to late subscribers, so a subscription made after the
     * default pick still sees it.
     */
    final ReplaySubject<Device> choiceSubj = ReplaySubject.create();

    public DeviceChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceChooserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DeviceChooserView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    final void select(Device choice) {
        for (int i = 0; i < listRoot.getChildCount(); i++) {
            View item = listRoot.getChildAt(i);
            Object tagObj = item.getTag();
            if (tagObj instanceof Device) {
                Device itemDevice = (Device) tagObj;
                // Matching is by reference, so only the very Device instance tagged on a row marks
                // it; rows without a Device tag, such as dividers, are skipped.
                if (itemDevice == choice) {
                    item.findViewById(R.id.check).setVisibility(VISIBLE);
                } else {
                    item.findViewById(R.id.check).setVisibility(INVISIBLE);
                }
            }
        }
    }

    @OnClick(R.id.continue_button)
    void continueClicked() {
        choiceSubj.onCompleted();
    }

    public DeviceChooserView addChoices(@NonNull Collection<? extends Device> choices) {
        for (Device choice : choices) {
            // Null entries are skipped rather than passed to addChoice.
            if (choice != null) {
                addChoice(choice);
            }
        }
        return this;
    }

    public DeviceChooserView addChoice(@NonNull Device choice) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.v2_view_device_chooser_item, listRoot, false);
        TextView nameView = (TextView) item.findViewById(R.id.name_and_connection);
        nameView.setText(choice.name());
        // Icons that are null or only whitespace are not loaded, leaving the row's default image.
        if (choice.icon() != null && TextUtils.getTrimmedLength(choice.icon()) != 0) {
            Picasso.with(getContext()).load(choice.icon()).into(((ImageView)item.findViewById(R.id.shape)));
        }
        item.setTag(choice);
        item.setOnClickListener(itemClickListener);
        // For the first row, a click is posted so that it runs later on the UI thread and selects
        // that row by default; each later row gets a divider attached before it.
        if (listRoot.getChildCount() == 0) {
            item.post(new PostClickRunnable(this, item));
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.v2_view_device_chooser_divider, listRoot, true);
        }
        listRoot.addView(item);
        return this;
    }

    public Observable<Device> observe() {
        // Each call makes a new subscription source, so each subscriber gets its own result.
        return Observable.create(new ChoiceOnSubscribe(this));
    }

    /**
     * Field initializers run during construction, so this is set before any addChoice call.
     */
    private final OnClickListener itemClickListener = new ItemClickListener(this);
}
