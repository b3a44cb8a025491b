/*
 * Drives the add-device screen. It validates the name and case id, checks whether the case id is
 * already claimed, creates the device with an optional icon image, then looks up the device's
 * provider to choose the next screen. Icon selection first asks for storage permission, then
 * offers a chooser of camera and gallery apps. The result arrives in onActivityResult and is
 * copied into a local file that iconInStr later streams into the create request. The event bus,
 * the pending create subscription and the permission callback are tied to attach and detach of the
 * view.
 */
package li.vin.my.app.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.squareup.otto.Bus;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import dagger.Provides;
import flow.Flow;
import flow.History;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.RequestPermissionService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.BackendError;
import li.vin.my.app.net.Claimed;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.picasso.PicassoCircleTransform;
import li.vin.my.app.screen.BingeOnPlansScreen;
import li.vin.my.app.screen.CreatePinScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.view.AddDeviceView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AddDevicePresenter extends ScreenViewPresenter<AddDeviceView> {

    final static String TAG = AddDevicePresenter.class.getSimpleName();

    final SessionManager sessionManager;
    private final ActionBarPresenter actionBarPresenter;

    /**
     * Set only between onAttachedToWindow and onDetachedFromWindow, so a non-null bus also means
     * the view is attached; the post-create runnable relies on this before posting.
     */
    Bus bus;

    /**
     * Non-null while a claim-check or create request is running; onDeviceSave returns early while
     * it is set, which blocks duplicate submissions.
     */
    private Subscription deviceCreateSubcription;

    /**
     * Both flags are written to the transient bundle, but onReceiveTransientParams reads back only
     * setupFlow.
     */
    boolean setupFlow;
    boolean trialJustStarted;

    AddDevicePresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager) {
        this.actionBarPresenter = actionBarPresenter;
        this.sessionManager = sessionManager;
    }

    @Override
    @Nullable
    protected Bundle onProvideTransientParams(@NonNull AddDeviceView view, @NonNull View outgoing, @Nullable Bundle outState) {
        Bundle out = super.onProvideTransientParams(view, outgoing, outState);
        // The superclass may return null, so a new Bundle is made to hold the two flags.
        if (out == null) out = new Bundle();
        out.putBoolean("setupFlow", setupFlow);
        out.putBoolean("trialJustStarted", trialJustStarted);
        return out;
    }

    @Override
    protected void onReceiveTransientParams(@NonNull AddDeviceView view, @Nullable Bundle saved) {
        super.onReceiveTransientParams(view, saved);
        // A missing bundle or a missing key both yield false.
        setupFlow = saved != null && saved.getBoolean("setupFlow");
    }

    @Override
    protected void onAttachedToWindow(@NonNull AddDeviceView view) {
        super.onAttachedToWindow(view);
        // Attaching twice without a detach in between throws, matching the check in
        // onDetachedFromWindow.
        if (bus != null) throw new RuntimeException("bus already set.");
        bus = OttoService.getOttoService(view.getContext()).getBus();
        bus.register(this);

        actionBarPresenter.startConfiguration()
                       .up()
                       .titleTypeface(getString(R.string.font_1))
                       .title(getString(R.string.addDevice))
                       .commit();

        // Shows the placeholder, cropped to a circle, until an icon is picked.
        Picasso.with(view.getContext())
                .load(R.drawable.photo_placeholder)
                .transform(new PicassoCircleTransform())
                .into(view.getImageView());
    }

    @Override
    protected void onDetachedFromWindow(@NonNull AddDeviceView view) {
        super.onDetachedFromWindow(view);
        if (bus == null) throw new RuntimeException("no bus!");
        bus.unregister(this);
        bus = null;

        // Cancelling the pending request and removing the permission callback keeps results from
        // reaching a detached view.
        cleanupDeviceCreateSubscription();
        cleanupRequestPermission(view);
    }

    public void onDeviceImageClick(@NonNull AddDeviceView view) {
        checkStoragePermissionThenRequestIcon();
    }

    public void onDeviceSave(@NonNull AddDeviceView view) {
        if (deviceCreateSubcription != null) return;

        final String newDeviceName = view.getDeviceName().getText().toString();
        // Upper-casing with Locale.US keeps the case id from changing under locale-specific rules,
        // such as the Turkish dotted and dotless i.
        final String newDeviceCaseId = view.getCaseId().getText().toString()
                .toUpperCase(Locale.US);
        // Trimmed lengths mean a field holding only spaces, for example "   ", counts as 0 and
        // triggers the required-fields toast.
        final int nameLength = TextUtils.getTrimmedLength(newDeviceName);
        final int caseIdLength = TextUtils.getTrimmedLength(newDeviceCaseId);

        if (nameLength == 0 || caseIdLength == 0) {
            toastShort(R.string.fill_in_all_required_fields);
        } else {
            WindowService.hideSoftKeyboard(view);
            cleanupDeviceCreateSubscription();

            // The create observable is built before the claim check, and iconInStr runs now. The
            // observable is only returned from the flatMap below when the case id is neither
            // claimed nor self-service.
            final Observable<Device> observable =
                    sessionManager.createDevice(Device.seed(newDeviceName, newDeviceCaseId), iconInStr());

            deviceCreateSubcription = ViewGroupLoader
                    .wrapAndGo(
                            sessionManager.getCaseIdClaimed(newDeviceCaseId)
                                    .standardNetworkRetry()
                                    .buildRequest()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .flatMap(new Func1<Claimed, Observable<Device>>() {
                                        @Override
                                        public Observable<Device> call(Claimed claimed) {
                                            // Three outcomes. A claimed id becomes an error, which
                                            // reaches onError as a plain RuntimeException and
                                            // shows the generic add-device toast. The self-service
                                            // case moves to CreatePinScreen and emits null, which
                                            // onNext ignores. Any other case continues with device
                                            // creation.
                                            if (claimed.isClaimed()) {
                                                return Observable.error(new RuntimeException("device already claimed."));
                                            } else if (claimed.isMeinekeSelfService()) {
                                                if (hasView()) {
                                                    Flow.get(getView()).set(new CreatePinScreen(newDeviceCaseId));
                                                }
                                                return Observable.just(null);
                                            }
                                            return observable;
                                        }
                                    }),
                            view.getDeviceSave(),
                            R.layout.view_loader,
                            0, 1500, 1000)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createDeviceObserver);
        }
    }

    /**
     * Can be called repeatedly; it unsubscribes if still active and always clears the field so the
     * next save is allowed.
     */
    final void cleanupDeviceCreateSubscription() {
        if (deviceCreateSubcription != null) {
            if (!deviceCreateSubcription.isUnsubscribed()) deviceCreateSubcription.unsubscribe();
            deviceCreateSubcription = null;
        }
    }

    /**
     * Both terminal callbacks clear the subscription field, which is what re-enables onDeviceSave
     * after a request finishes.
     */
    private final Observer<Device> createDeviceObserver = new Observer<Device>() {
        @Override
        public void onCompleted() {
            cleanupDeviceCreateSubscription();
        }

        public void onError(Throwable e) {
            Log.i(TAG, "createDeviceObserver onError", e);
            cleanupDeviceCreateSubscription();
            if (e instanceof BackendError) {
                // Uses the backend's message, falling back to the generic add-device string, and
                // only when a view is still attached.
                if (hasView()) toastShort(((BackendError) e).getMessage(getString(R.string.addDeviceErr)));
            } else {
                deviceCreateErr();
            }
        }

        public void onNext(final Device device) {

            // Null arrives from the self-service branch, which has already navigated away.
            if (device == null) return;

            // Atomic holders act as mutable values captured by the anonymous classes below. If the
            // provider lookup fails, they keep their defaults (false, false, null), which leads to
            // the missing-features branch.
            final AtomicBoolean allowsBingeOn = new AtomicBoolean();
            final AtomicBoolean allowsBingeOnTrial = new AtomicBoolean();
            final AtomicReference<Provider> providerRef = new AtomicReference<>();

            // Picks the next screen once the provider lookup ends, whether it completed or failed.
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The event carries the new device to bus subscribers, but only if the view is
                    // still attached.
                    if (bus != null) bus.post(new DeviceUpdatedEvent(device, true));

                    // Without binge-on support or a provider, the user is warned and the add
                    // screen is popped. If it is the only history entry, history is replaced with
                    // MainScreen instead.
                    if (!allowsBingeOn.get() || providerRef.get() == null) {
                        toastShort(R.string.missing_features_for_provider);
                        if (hasView()) { // pop add device off stack
                            Flow f = Flow.get(getView());
                            if (f.getHistory().size() > 1) {
                                f.goBack();
                            } else {
                                f.setHistory(History.single(new MainScreen(sessionManager.currentSession())), Flow.Direction.BACKWARD);
                            }
                        }
                    }

                    else if (allowsBingeOnTrial.get()) {
                        // A trial-eligible device goes straight to MainScreen, and
                        // trialJustStarted is recorded for later screens.
                        if (hasView()) {
                            setupFlow = false;
                            trialJustStarted = true;
                            Flow.get(getView()).setHistory(History.single(new MainScreen(sessionManager.currentSession())), Flow.Direction.BACKWARD);
                        }
                    }

                    else if (hasView()) {
                        // Otherwise MainScreen is placed under BingeOnPlansScreen, so going back
                        // from the plans lands on MainScreen; setupFlow marks that path.
                        setupFlow = true;
                        Flow.get(getView())
                                .setHistory(History.single(new MainScreen(sessionManager.currentSession()))
                                        .buildUpon()
                                        .push(new BingeOnPlansScreen(device, providerRef.get()))
                                        .build(), Flow.Direction.BACKWARD);
                    }
                }
            };

            // This lookup is not kept in deviceCreateSubcription, so detaching does not cancel it;
            // the runnable instead checks hasView and bus before acting.
            sessionManager.getProvider(device)
                    .standardNetworkRetry()
                    .buildRequest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Provider>() {
                @Override
                public void onCompleted() {
                    // Navigation runs on both completion and error, so the user always leaves the
                    // add-device flow.
                    runnable.run();
                }

                @Override
                public void onError(Throwable e) {
                    runnable.run();
                }

                @Override
                public void onNext(Provider provider) {
                    // A null provider throws instead of being recorded, so the flags keep their
                    // defaults.
                    if (provider == null) throw new NullPointerException();
                    allowsBingeOn.set(Providers.allowsBingeOn(provider));
                    // Trial eligibility comes from the device but is only recorded once a provider
                    // has arrived.
                    allowsBingeOnTrial.set(device.isBingeOnTrialEligible());
                    providerRef.set(provider);
                }
            });
        }
    };

    private void cleanupRequestPermission(@NonNull AddDeviceView view) {
        final RequestPermissionService rps = RequestPermissionService.getRequestPermissionService(view.getContext());
        if (rps != null) {
            rps.removeCallback(requestPermissionCallback);
        }
    }

    private final RequestPermissionService.RequestPermissionCallback requestPermissionCallback = new RequestPermissionService.RequestPermissionCallback() {
        @Override
        public void requestPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
            // Only the first result is checked, matching the single permission requested; an empty
            // array counts as denied.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectIcon();
            }
        }
    };

    /**
     * selectIcon is never called directly from the click; it runs only through
     * requestPermissionCallback once the write permission is granted.
     */
    private void checkStoragePermissionThenRequestIcon() {
        final AddDeviceView view = getView();
        if (view != null) {
            final RequestPermissionService rps = RequestPermissionService.getRequestPermissionService(view.getContext());
            if (rps != null) {
                rps.requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestPermissionCallback);
            }
        }
    }

    /**
     * Matched in onActivityResult to tell this screen's chooser result apart from other activity
     * results.
     */
    final static private int SELECT_DEVICE_ICON_REQUEST_CODE = 12;
    /**
     * Target file for camera output and the source read by iconInStr; null until selectIcon or a
     * picked image sets it.
     */
    private Uri iconFileUri;
    final void selectIcon() {
        AddDeviceView view = getView();
        if (view == null) return;
        // A fresh, deleted file means a cancelled or failed camera capture cannot leave an older
        // image in place.
        genFreshOutputFile();
        List<Intent> allIntents = new ArrayList<>();

        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // One explicit intent per camera app, each told to write into iconFileUri. They become
        // extra entries in the chooser.
        for (ResolveInfo res : view.getContext().getPackageManager().queryIntentActivities(captureIntent, 0)) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, iconFileUri);
            allIntents.add(intent);
        }

        final Intent getIntent = new Intent();
        getIntent.setType("image/*");
        getIntent.setAction(Intent.ACTION_GET_CONTENT);

        final Intent chooseIntent = Intent.createChooser(getIntent, getString(R.string.select_icon_source));
        chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        try {
            StartActivityService.getStartActivityService(view.getContext())
                    .startActivityForResult(chooseIntent, SELECT_DEVICE_ICON_REQUEST_CODE, null);
        } catch (Exception e) {
            Log.e(TAG, "failed selectIcon startActivityForResult", e);
            deviceCreateErr();
        }
    }

    private void genFreshOutputFile() {
        // The folder is created if missing, and any old camFile is deleted so the path always
        // starts empty.
        File storage = new File(Environment.getExternalStorageDirectory() + File.separator + "device" + File.separator);
        storage.mkdirs();
        File file = new File(storage, "camFile");
        file.delete();
        Uri outputFileUri = Uri.fromFile(file);

        iconFileUri = outputFileUri;
    }

    @Override
    protected boolean onActivityResult(@NonNull AddDeviceView view, int requestCode, int resultCode, Intent data) {

        // Returning false passes other request codes on to other handlers. A cancelled chooser
        // still returns true, because the result belongs to this screen.
        if (requestCode != SELECT_DEVICE_ICON_REQUEST_CODE) return false;
        if (resultCode != Activity.RESULT_OK) return true;

        // if intent provided result data use it
        final Uri selectedImageUri = data != null && data.getData() != null ? data.getData() : iconFileUri;
        // Null only when the result carried no data and no output file was ever set up.
        if (selectedImageUri == null) {
            Log.e(TAG, "null selectedImageUri");
            loadIconErr();
            return true;
        }
        try {

            // A content URI is copied into the local file because iconInStr reads the image by
            // path with FileInputStream. A URI with no scheme throws here and is reported by
            // loadIconErr below.
            if (selectedImageUri.getScheme().equalsIgnoreCase("content")) {
                InputStream in = null; OutputStream out = null;
                try {
                    in = view.getContext().getContentResolver().openInputStream(selectedImageUri);
                    // Resets iconFileUri to a freshly emptied camFile before copying into it.
                    genFreshOutputFile();
                    out = new FileOutputStream(iconFileUri.getPath());
                    byte[] buf = new byte[4096];
                    int len;
                    // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                } finally {
                    if (out != null) {try{out.close();} catch(Exception ignore){}}
                    if (in != null) {try{in.close();} catch(Exception ignore){}}
                }
            } else if (selectedImageUri.getScheme().equalsIgnoreCase("file")) {
                // File URIs are already readable by path, so they are used directly without
                // copying.
                iconFileUri = selectedImageUri;
            } else {
                throw new RuntimeException("unknown scheme '" + selectedImageUri.getScheme() + "'");
            }

            Picasso.with(view.getContext())
                    .load(iconFileUri)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE) // file was updated with a new image
                    .error(R.drawable.photo_placeholder) // iff load failed
                    .transform(new PicassoCircleTransform())
                    .fit().centerCrop()
                    .into(view.getImageView());

        } catch (Exception e) {
            Log.e(TAG, "failed to load icon for uri '" + selectedImageUri + "'", e);
            loadIconErr();
        }

        return true;
    }

    @Nullable
    private InputStream iconInStr() {
        InputStream res = null;
        if (iconFileUri != null)
            try {
                return res = new FileInputStream(iconFileUri.getPath());
            } catch (Exception ignore) {}
        return res;
    }

    private void loadIconErr() {
        toastShort(R.string.load_icon_err);
    }

    final void deviceCreateErr() {
        toastShort(R.string.addDeviceErr);
    }

    @dagger.Module
    public static class AddDevicePresenterModule {
        @Provides
        @PerScreen
        AddDevicePresenter provideAddDevicePresenter(
                ActionBarPresenter actionBarPresenter,
                SessionManager sessionManager) {

            return new AddDevicePresenter(actionBarPresenter, sessionManager);
        }
    }
}
