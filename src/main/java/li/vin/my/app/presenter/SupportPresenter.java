/*
 * Drives the customer-support form. Transient params name a subject to preselect. Attaching
 * configures the action bar, fills the subject spinner from a fixed list, and loads the account's
 * devices into the device spinner. Submit sends the request with a loader over the submit button.
 * Two subscriptions are the shared state: each observer clears its own when it finishes, detaching
 * clears both, and a non-null submitSubscription is what blocks back and repeat submits.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import flow.Flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.app.R;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.view.SupportView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends a support request: a subject, the device it is about and a message. The subject given in
 * the "preselectCategory" param (e.g. "billing") and the selected device are chosen first.
 */
public class SupportPresenter extends ScreenViewPresenter<SupportView> {

    static final String TAG = SupportPresenter.class.getSimpleName();

    /**
     * Matching against the preselect param ignores case, so "wi-fi" selects "Wi-Fi"; a value not
     * in this list makes the preselect loop set no default.
     */
    static final List<String> SUBJECTS = Arrays.asList("General", "Billing", "Device", "Wi-Fi", "Apps");

    private final ActionBarPresenter actionBarPresenter;
    private final SessionManager sessionManager;
    private final DrawerPresenter drawerPresenter;

    /**
     * Read in onAttachedToWindow; null when params are absent or lack the key.
     */
    private String preselectCategory;
    private Subscription devicesSubscription;
    /**
     * Non-null only while a request is being sent; onBackPressed and onSubmitSupportClick read it
     * as the sending flag.
     */
    private Subscription submitSubscription;

    SupportPresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager, DrawerPresenter drawerPresenter) {
        this.actionBarPresenter = actionBarPresenter;
        this.sessionManager = sessionManager;
        this.drawerPresenter = drawerPresenter;
    }

    @Override
    protected void onReceiveTransientParams(@NonNull SupportView view, @Nullable Bundle params) {
        super.onReceiveTransientParams(view, params);
        preselectCategory = params == null ? null : params.getString("preselectCategory");
    }

    @Override
    protected void onAttachedToWindow(@NonNull SupportView view) {
        super.onAttachedToWindow(view);
        actionBarPresenter.startConfiguration().up()
                .title(getString(R.string.customer_support))
                .commit();

        // Every subject is checked, and since the entries differ even ignoring case, at most one
        // can match.
        for (String subject : SUBJECTS) {
            if (subject.equalsIgnoreCase(preselectCategory)) {
                view.getSubjectSpinner().setDefaultSelection(subject);
            }
        }
        TextAdapter<String> subjects = new TextAdapter<String>() {
            @Override String text(String item) {
                return item;
            }
        };
        subjects.setItems(SUBJECTS);
        view.getSubjectSpinner().setAdapter(subjects);

        // Until the devices come, and for an account without any, the request is about no device.
        view.getDeviceSpinner().setDefaultSelection(sessionManager.currentDevice());
        // The adapter starts empty and devicesObserver fills it; a device whose name is null shows
        // as "Unnamed Device".
        view.getDeviceSpinner().setAdapter(new TextAdapter<Device>() {
            @Override String text(Device item) {
                return item.getName() == null ? "Unnamed Device" : item.getName();
            }
        });
        // Any earlier device request is cancelled first, so a re-attach never leaves two requests
        // feeding the same spinner.
        cleanupDevicesSubscription();
        devicesSubscription = sessionManager.getDevices(false)
                .standardNetworkRetry()
                .buildRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devicesObserver);

        drawerPresenter.closeDrawer();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull SupportView view) {
        super.onDetachedFromWindow(view);
        // Both requests are cancelled on detach so neither observer runs on with a view that has
        // gone; submitSubscription returns to null, which re-enables back and submit.
        cleanupDevicesSubscription();
        cleanupSubmitSubscription();
    }

    @Override
    protected boolean onBackPressed(@NonNull SupportView view) {
        // Back is consumed while the request is being sent.
        return submitSubscription != null || super.onBackPressed(view);
    }

    /**
     * A blank message is refused; a request already being sent makes this do nothing.
     */
    public void onSubmitSupportClick(@NonNull SupportView view) {
        // A non-null submitSubscription means a send is in flight, so repeat taps are ignored.
        if (submitSubscription != null) {
            return;
        }
        // Checks run subject first, then message; the message is trimmed, so whitespace-only text
        // counts as empty.
        String subject = (String) view.getSubjectSpinner().getSelectedItem();
        String message = view.getMessage().getText().toString().trim();
        if (subject == null) {
            toastShort("Please choose a subject.");
            return;
        }
        if (message.isEmpty()) {
            toastShort("Please describe how we can help.");
            return;
        }
        Device device = (Device) view.getDeviceSpinner().getSelectedItem();
        // With nothing selected, the request is sent for a placeholder no-device device built from
        // the view's resources.
        if (device == null) {
            device = Device.newNoDeviceDevice(view.getResources());
        }
        WindowService.getWindowService(view.getContext()).hideSoftKeyboard();
        // The subscription is stored at once, so back and further submits stay blocked until
        // submitObserver completes or fails; results arrive on the main thread.
        submitSubscription = ViewGroupLoader.wrapAndGo(
                sessionManager.submitSupportRequest(device, subject, message)
                        .standardNetworkRetry()
                        .buildRequest(),
                view.getSubmit(), R.layout.view_loader, 0, 1500)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(submitObserver);
    }

    private final Observer<List<Device>> devicesObserver = new Observer<List<Device>>() {
        @Override
        public void onCompleted() {
            // Completion only clears the field; the list itself arrived in onNext.
            cleanupDevicesSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "devicesObserver onError", e);
            // A failed load is handled as an empty result, so the spinner still gets the single
            // no-device entry.
            cleanupDevicesSubscription();
            onNext(new ArrayList<Device>());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(List<Device> devices) {
            if (hasView()) {
                // The list is copied so adding the placeholder never changes the caller's list; an
                // account with no devices gets one no-device item. The cast below holds because
                // onAttachedToWindow installed a TextAdapter of devices on this spinner.
                List<Device> items = new ArrayList<>(devices);
                if (items.isEmpty()) {
                    items.add(Device.newNoDeviceDevice(getView().getResources()));
                }
                ((TextAdapter<Device>) getView().getDeviceSpinner().getAdapter()).setItems(items);
            }
        }
    };

    private final Observer<Void> submitObserver = new Observer<Void>() {
        @Override
        public void onCompleted() {
            // The sending flag is cleared first; the toast shows even without a view, but going
            // back needs one.
            cleanupSubmitSubscription();
            toastShort("Support request sent.");
            if (hasView()) {
                Flow.get(getView()).goBack();
            }
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "submitObserver onError", e);
            // Clearing the field lets the user submit again or leave with back.
            cleanupSubmitSubscription();
            toastShort("Could not send support request.");
        }

        @Override
        public void onNext(Void aVoid) {
        }
    };

    /**
     * Does nothing when the field is already null, so observers and detach can each call it in any
     * order.
     */
    final void cleanupDevicesSubscription() {
        if (devicesSubscription != null) {
            if (!devicesSubscription.isUnsubscribed()) {
                devicesSubscription.unsubscribe();
            }
            devicesSubscription = null;
        }
    }

    final void cleanupSubmitSubscription() {
        if (submitSubscription != null) {
            if (!submitSubscription.isUnsubscribed()) {
                submitSubscription.unsubscribe();
            }
            submitSubscription = null;
        }
    }

    /**
     * Spinner rows of one line of text each.
     */
    abstract static class TextAdapter<T> extends BaseAdapter {

        /**
         * The adapter's own copy of the rows; setItems replaces them all and tells the spinner.
         */
        private final List<T> items = new ArrayList<>();

        /**
         * Copies the elements of updatedItems, so later changes to the passed list do not show
         * until the next call.
         */
        void setItems(List<T> updatedItems) {
            items.clear();
            items.addAll(updatedItems);
            notifyDataSetChanged();
        }

        abstract String text(T item);

        @Override public int getCount() {
            return items.size();
        }

        @Override public T getItem(int position) {
            return items.get(position);
        }

        @Override public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable across setItems.
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when given, expecting a TextView from item_support_spinner;
            // otherwise inflates one without attaching it to the parent.
            TextView v = (TextView) convertView;
            if (v == null) {
                v = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_spinner, parent, false);
            }
            v.setText(text(getItem(position)));
            return v;
        }
    }
}
