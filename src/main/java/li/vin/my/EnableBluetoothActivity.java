/*
 * Screen that makes sure location permission is granted and Bluetooth is on, then finishes with a
 * result. onCreate does one of three things: it finishes at once with success, requests the
 * permission, or shows a yes/no prompt whose confirmation shows a spinner and cycles Bluetooth
 * through BtCycler. Each outcome goes through deliverSuccessResultAndFinish or
 * deliverErrorResultAndFinish, which broadcast the same action, set the activity result and
 * finish. The resultDelivered flag lets only the first of these calls take effect, and the
 * lifecycle callbacks report cancellation if no result was sent yet.
 */
package li.vin.my;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.android.schedulers.AndroidSchedulers;

public class EnableBluetoothActivity extends RxAppCompatActivity {
    private static final String TAG = EnableBluetoothActivity.class.getSimpleName();

    private static final String LOC_PERMISSION = android.Manifest.permission.ACCESS_FINE_LOCATION;

    FrameLayout root;
    private boolean resultDelivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Result code 2 is set before anything else, so finishing without an explicit result still
        // returns it rather than the default.
        setResult(2);
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        boolean hasLocationPermission =
                (ContextCompat.checkSelfPermission(this, LOC_PERMISSION) == PackageManager.PERMISSION_GRANTED);
        // if bt enabled and loc permission granted, there is no reason to show this activity
        if (isBtEnabledOrEnabling(this) && hasLocationPermission) {
            deliverSuccessResultAndFinish();
        } else if (!hasLocationPermission) {
            // we need location, request
            int requestCode = 66;
            // The answer arrives in onRequestPermissionsResult, which then checks Bluetooth.
            ActivityCompat.requestPermissions(this, new String[]{LOC_PERMISSION}, requestCode);
        } else {
            setupContentView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant is accepted either from the single result or from a fresh permission check, so
        // an empty results array still passes if the permission is actually held.
        if ((grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, LOC_PERMISSION) == PackageManager.PERMISSION_GRANTED )) {
            // we are fine
            if (isBtEnabledOrEnabling(this)) {
                deliverSuccessResultAndFinish();
            } else {
                setupContentView();
            }
        } else {
            deliverErrorResultAndFinish("no location permission.", false);
        }
    }

    @Override
    protected void onPause() {
        // With onlyIfFinishing true, pausing or stopping reports cancellation only when the
        // activity is already finishing; an ordinary pause or stop sends nothing.
        deliverErrorResultAndFinish("Bluetooth enable canceled.", true);
        super.onPause();
    }

    @Override
    protected void onStop() {
        deliverErrorResultAndFinish("Bluetooth enable canceled.", true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Destruction always reports cancellation unless a result was already delivered.
        deliverErrorResultAndFinish("Bluetooth enable canceled.", false);
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupContentView() {
        // Transparent window background, with the content sized to the visible display frame, so
        // only the spinner and the dialog are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        root = new FrameLayout(this);
        // LayoutTransition animates the spinner changing from GONE to VISIBLE.
        root.setLayoutTransition(new LayoutTransition());

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View spinnerView = layoutInflater.inflate(R.layout.v2_view_loading_spinner, root, false);
        TextView spinnerText = (TextView) spinnerView.findViewById(R.id.spinner_text);
        spinnerText.setText("Enabling Bluetooth...");
        // Hidden until the user confirms; ShowSpinnerAction finds it by id in root.
        spinnerView.setVisibility(View.GONE);
        root.addView(spinnerView);

        Rect visibleDisplayFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
        setContentView(root, new ViewGroup.LayoutParams(visibleDisplayFrame.width(), visibleDisplayFrame.height()));

        // On the main thread, the prompt's item shows the spinner, and flatMap then cycles
        // Bluetooth. Results return to the main thread, and the subscription is dropped at
        // DESTROY. ResultSubscriber maps completion to success and an error to failure.
        ViewUtil.yesNoAlert(this, R.style.DialogTheme, "Enable Bluetooth", "Communicating with Vinli devices " +
                "requires Bluetooth. Enable now?")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new ShowSpinnerAction(this))
                .flatMap(new CycleBluetoothFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(EnableBluetoothActivity.this.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResultSubscriber(this));
    }

    /**
     * onlyIfFinishing makes this a no-op unless finish has already been called.
     */
    final void deliverErrorResultAndFinish(String message, boolean onlyIfFinishing) {
        if (onlyIfFinishing) {
            if (!this.isFinishing()) {
                return;
            }
        }
        // Once a result is delivered, later calls do nothing, including those from onPause, onStop
        // and onDestroy after a success.
        if (!resultDelivered) {
            Intent resultIntent = new Intent();
            resultIntent.setAction("li.vin.action.BLUETOOTH_ENABLED");
            // The error text travels as an extra under the key from R.string.key_error_message, in
            // both the broadcast and the result intent.
            resultIntent.putExtra(getString(R.string.key_error_message), message);
            sendBroadcast(resultIntent);
            setResult(2, resultIntent);
            finish();
            resultDelivered = true;
        }
    }

    final void deliverSuccessResultAndFinish() {
        if (!resultDelivered) {
            Intent resultIntent = new Intent();
            resultIntent.setAction("li.vin.action.BLUETOOTH_ENABLED");
            sendBroadcast(resultIntent);
            // Success uses RESULT_OK and carries no error extra.
            setResult(RESULT_OK, resultIntent);
            finish();
            resultDelivered = true;
        }
    }

    /**
     * Returns true when the adapter is enabled or its state is turning on, turning off or on. Any
     * exception, such as a missing Bluetooth service leaving btManager null, gives false.
     */
    private static boolean isBtEnabledOrEnabling(Context context) {
        try {
            BluetoothManager btManager = (BluetoothManager) context.getApplicationContext()
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter btAdapter = btManager.getAdapter();
            return btAdapter.isEnabled() || btAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON ||
                    btAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF ||
                    btAdapter.getState() == BluetoothAdapter.STATE_ON;
        } catch (Exception ignored) {}
        return false;
    }
}
