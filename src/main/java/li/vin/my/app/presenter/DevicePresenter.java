/*
 * Drives the device details screen. On attach it registers on the event bus, sets the action bar
 * title, starts a retried device-details request, embeds a map fragment and fills the view from
 * the device. On detach it saves any edited name or staged icon, then unregisters and tears those
 * down. Helper classes in the package share its package-private fields and call its
 * package-private methods to finish network, map and permission results. An icon change runs from
 * a storage permission request through a camera or gallery chooser into onActivityResult, which
 * stages the image file that the next save uploads.
 */
package li.vin.my.app.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import li.vin.appcore.mortarflow.android.FragmentService;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.RequestPermissionService;
import li.vin.appcore.mortarflow.android.RequestPermissionService.RequestIgnoreBatteryOptimizationsCallback;
import li.vin.appcore.mortarflow.android.RequestPermissionService.RequestPermissionCallback;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.BmpUtil;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.event.DeviceProxyingUpdatedEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Location;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.picasso.PicassoCircleTransform;
import li.vin.my.app.view.DeviceView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class DevicePresenter extends ScreenViewPresenter<DeviceView> {
    static final String TAG = DevicePresenter.class.getSimpleName();

    /**
     * Marks the icon chooser's result in onActivityResult; results with any other request code
     * return false, unhandled.
     */
    private static final int SELECT_DEVICE_ICON_REQUEST_CODE = 11;

    /**
     * Handle for the in-flight details request; it is replaced on each attach and released by
     * cleanupDeviceDetailsSubscription.
     */
    private Subscription deviceDetailsSubcription;
    private final Observer<Device> getDeviceDetailsObserver
            = new DeviceDetailsObserver(this);
    /**
     * Non-null only between attach and detach; helpers check it before posting, so nothing is
     * posted through it after detach.
     */
    Bus bus;
    /**
     * The device returned by the details request, or the basic device if that request failed. It
     * stays null until then, which keeps setupMap idle and makes saveDevice compare against
     * device's own name.
     */
    Device detailedDevice;
    /**
     * Set by DeviceMapReadyCallback; setupMap does nothing while it is null.
     */
    GoogleMap map;
    private final OnMapReadyCallback mapReadyCallback = new DeviceMapReadyCallback(this);
    /**
     * Non-null while a save is in flight; saveDevice returns early while it is set, so saves never
     * overlap.
     */
    private Subscription deviceUpdateSubcription;
    private final Observer<Device> updateDeviceObserver
            = new DeviceUpdateObserver(this);
    /**
     * Captures the application context and bus at save time, so the save result can still toast
     * and post after detach has nulled the bus field.
     */
    SaveDeviceResultHandler saveDeviceHandler;
    private final RequestIgnoreBatteryOptimizationsCallback requestBatteryOptCallback
            = new DeviceBatteryOptCallback(this);
    private final RequestPermissionCallback requestPermissionCallback
            = new DevicePermissionCallback(this);
    /**
     * URI of the staged icon file. When it is non-null the next save rotates and uploads that
     * image; when it is null only the name is saved. It is cleared when the chooser is cancelled.
     */
    private Uri iconFileUri;

    private final ActionBarPresenter actionBarPresenter;
    final Device device;
    final SessionManager sessionManager;

    DevicePresenter(ActionBarPresenter actionBarPresenter,
                    Device device,
                    SessionManager sessionManager) {
        this.actionBarPresenter = actionBarPresenter;
        this.device = device;
        this.sessionManager = sessionManager;
    }

    @Override protected void onAttachedToWindow(@NonNull DeviceView view) {
        super.onAttachedToWindow(view);
        // Attach and detach must alternate: a second attach without a detach throws here, and a
        // detach without an attach throws at its bus check.
        if (bus != null)
            throw new RuntimeException("bus already set.");
        bus = OttoService.getOttoService(view.getContext()).getBus();
        bus.register(this);
        actionBarPresenter
                .startConfiguration()
                .up()
                .titleTypeface(getString(R.string.font_load_bold))
                .title((device.getName() == null) ? "Unnamed Device" : device.getName())
                .commit();
        // Drops any earlier details request before starting a new one, so only one observer writes
        // detailedDevice.
        cleanupDeviceDetailsSubscription();
        deviceDetailsSubcription = sessionManager
                .getDeviceDetails(device)
                .standardNetworkRetry()
                .buildRequest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDeviceDetailsObserver);
        // The map draws in setupMap only after both the map callback and the details result have
        // arrived, in either order.
        initMap(view);
        updateUiForDevice();
    }

    @Override protected void onDetachedFromWindow(@NonNull DeviceView view) {
        super.onDetachedFromWindow(view);
        // Saving runs before the bus is nulled, so SaveDeviceResultHandler captures a live bus for
        // announcing the result.
        saveDevice(view);
        if (bus == null)
            throw new RuntimeException("no bus!");
        bus.unregister(this);
        bus = null;
        killMap(view);
        cleanupDeviceDetailsSubscription();
        cleanupRequestPermission(view);
    }

    /**
     * Choosing an icon always starts with the storage permission request; DevicePermissionCallback
     * opens the chooser on a grant.
     */
    public void onDeviceImageClick(@NonNull DeviceView view) {
        checkStoragePermissionThenRequestIcon();
    }

    /**
     * Turning the switch on only starts the location permission request, and proxying is set later
     * on a grant. Turning it off takes effect at once and is announced on the bus while attached.
     */
    public void onProxySwitchCheckedChanged(@NonNull DeviceView view, boolean isChecked) {
        if (isChecked)
            checkLocationThenProxy();
        else {
            sessionManager.setDeviceProxying(device, false);
            if (bus != null)
                bus.post(new DeviceProxyingUpdatedEvent(device, false));
        }
    }

    /**
     * Sends an update when the name or the icon changed. A blank field falls back to the device
     * name and then to the detailed name, and a failure toast is shown if all are blank. Example:
     * field "  ", device name null, detailed name "Car" gives the name "Car". If the detailed name
     * is also "Car" and no icon is staged, no request is made.
     */
    private void saveDevice(@NonNull DeviceView view) {
        if (deviceUpdateSubcription != null)
            return;
        String newName = view.getDeviceName().getText().toString();
        if (TextUtils.getTrimmedLength(newName) == 0) {
            newName = device.getName();
            if (newName == null || TextUtils.getTrimmedLength(newName) == 0)
                newName = detailedDevice == null ? null : detailedDevice.getName();
            if (newName == null || TextUtils.getTrimmedLength(newName) == 0) {
                deviceUpdateErr(view.getContext());
                return;
            }
        }
        if (newName.equals(detailedDevice == null ? device.getName() : detailedDevice.getName())
                && iconFileUri == null)
            return;
        // With a staged icon, BmpUtil first rotates the file in place and DeviceNameUpdateFunc
        // chains the update on that result. Otherwise the update is sent at once with iconInStr,
        // which is null when nothing is staged.
        Observable<Device> next = (iconFileUri != null)
                ? BmpUtil
                .rotateImageInPlace(iconFileUri.getPath())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new DeviceNameUpdateFunc(this, newName))
                : sessionManager
                .updateDevice(device.mutateName(newName), iconInStr());
        saveDeviceHandler = new SaveDeviceResultHandler(view.getContext(), bus);
        cleanupDeviceUpdateSubscription();
        deviceUpdateSubcription = next
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateDeviceObserver);
    }

    /**
     * Merges a device posted on the bus, such as one from the details observer, into this screen's
     * device and refreshes the view; events are ignored while detached.
     */
    @Subscribe public void onDeviceUpdated(DeviceUpdatedEvent uevent) {
        final DeviceView view = getView();
        if (view == null)
            return;
        device.enhanceFrom(uevent.device);
        updateUiForDevice();
    }

    /**
     * Fills every view field from device, with fallback text for null values. The icon loads
     * through Picasso cropped to a circle and falls back to the default drawable when there is no
     * URL or the load fails.
     */
    private void updateUiForDevice() {
        final DeviceView view = getView();
        if (view == null)
            return;
        final String icon = device.getIcon();
        if (icon != null)
            Picasso.with(view.getContext())
                    .load(icon)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.foo)
                    .transform(new PicassoCircleTransform())
                    .into(view.getImageView());
        else
            Picasso.with(view.getContext())
                    .load(R.drawable.foo)
                    .fit()
                    .centerCrop()
                    .transform(new PicassoCircleTransform())
                    .into(view.getImageView());
        final String name = device.getName();
        final String nonNullName = name == null ? "Unnamed Device" : name;
        view.getDeviceName().setText(nonNullName);
        final String caseId = device.getCaseId();
        final String nonNullCaseId = caseId == null ? "Unknown Case ID" : caseId;
        view.getCaseId().setText(nonNullCaseId);
        final String deviceId = device.getId();
        final String nonNullDeviceId = deviceId == null ? "Unknown Device ID" : deviceId;
        view.getDeviceId().setText(nonNullDeviceId);
        view.getLastVehicle().setText(device.getLatestVehicleUserFriendlyName());
        final String lastMessage = device.getLatestMessageTime();
        String nonNullLastMessage;
        if (lastMessage == null)
            nonNullLastMessage = "Last Message Time Unknown";
        else {
            // Device times are parsed as UTC with this pattern and shown in the phone's time zone;
            // a string that cannot be parsed is logged and shown as unknown.
            final SimpleDateFormat sdfDevice  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            SimpleDateFormat sdfApp = new SimpleDateFormat("EEE, MMM d, yyyy - h:mma", Locale.US);
            sdfDevice.setTimeZone(TimeZone.getTimeZone("UTC"));
            sdfApp.setTimeZone(TimeZone.getDefault());
            try {
                nonNullLastMessage = sdfApp.format(sdfDevice.parse(lastMessage));
            } catch (ParseException pe) {
                Log.e(TAG, "lastMessage date parse error", pe);
                nonNullLastMessage = "Last Message Time Unknown";
            }
        }
        view.getLastMessage().setText(nonNullLastMessage);
        view.getProxySwitch().setChecked(sessionManager.isDeviceProxying(device));
    }

    /**
     * Gives the container a reusable id, replaces its contents with a new SupportMapFragment and
     * requests the map asynchronously for DeviceMapReadyCallback. A missing fragment manager
     * throws.
     */
    private void initMap(@NonNull DeviceView view) {
        view.getMapFragmentContainer().setId(FragmentService.getFragmentContainerReusableId());
        final int id = view.getMapFragmentContainer().getId();
        final FragmentManager fMgr = FragmentService.getFragmentManager(view);
        if (fMgr == null)
            throw new RuntimeException("no fragment manager.");
        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        fMgr.beginTransaction().replace(id, mapFragment).commit();
        mapFragment.getMapAsync(mapReadyCallback);
    }

    /**
     * Removes the map fragment on detach with commitAllowingStateLoss, since detach may come after
     * the activity state is saved. Any failure, including the thrown missing-manager error, is
     * swallowed so detach goes on.
     */
    private void killMap(@NonNull DeviceView view) {
        try {
            final FragmentManager fMgr = FragmentService.getFragmentManager(view);
            if (fMgr == null)
                throw new RuntimeException("no fragment manager.");
            final SupportMapFragment mapFrag = (SupportMapFragment) fMgr.findFragmentById(view.getMapFragmentContainer().getId());
            if (mapFrag != null)
                fMgr.beginTransaction().remove(mapFrag).commitAllowingStateLoss();
        } catch (Exception e) {
            // don't care
        }
    }

    /**
     * Can be called any number of times: it unsubscribes only a live subscription and always
     * leaves the field null. It is called from attach, detach and DeviceDetailsObserver.
     */
    final void cleanupDeviceDetailsSubscription() {
        if (deviceDetailsSubcription != null) {
            if (!deviceDetailsSubcription.isUnsubscribed())
                deviceDetailsSubcription.unsubscribe();
            deviceDetailsSubcription = null;
        }
    }

    /**
     * Same pattern for the save request; DeviceUpdateObserver calls it so that saveDevice's
     * in-flight check clears.
     */
    final void cleanupDeviceUpdateSubscription() {
        if (deviceUpdateSubcription != null) {
            if (!deviceUpdateSubcription.isUnsubscribed())
                deviceUpdateSubcription.unsubscribe();
            deviceUpdateSubcription = null;
        }
    }

    /**
     * Unregisters both permission callbacks from the view's permission service on detach.
     */
    private void cleanupRequestPermission(@NonNull DeviceView view) {
        RequestPermissionService.removeCallback(view, requestPermissionCallback);
        RequestPermissionService.removeRequestBatteryOptimizationCallback(view, requestBatteryOptCallback);
    }

    /**
     * Runs only once both map and detailedDevice exist, so whichever arrives last triggers the
     * draw. It clears earlier markers. If either coordinate equals Location.NO_COORD, the camera
     * moves to a fixed fallback point with no marker. Otherwise a centred antenna marker is placed
     * and the camera animates there at zoom 12 over 300 ms.
     */
    final void setupMap() {
        if (map == null || detailedDevice == null)
            return;
        map.clear();
        if (detailedDevice.getLatestLatitude() == Location.NO_COORD
                || detailedDevice.getLatestLongitude() == Location.NO_COORD)
            map.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(32.7767, -96.797), 12f), 300, null);
        else {
            final LatLng latlng = new LatLng(
                    detailedDevice.getLatestLatitude(),
                    detailedDevice.getLatestLongitude()
            );
            map.addMarker(new MarkerOptions()
                    .position(latlng)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.antenna)));
            map.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(latlng, 12f), 300, null);
        }
    }

    private void checkStoragePermissionThenRequestIcon() {
        final DeviceView view = getView();
        if (view == null)
            return;
        RequestPermissionService.requestPermission(
                view,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                requestPermissionCallback
        );
    }

    private void checkBatteryOptThenLocation() {
        final DeviceView view = getView();
        if (view == null)
            return;
        RequestPermissionService.requestIgnoreBatteryOptimizations(view, requestBatteryOptCallback);
    }

    /**
     * The result goes to DevicePermissionCallback, which enables proxying or calls failProxyOn.
     */
    final void checkLocationThenProxy() {
        final DeviceView view = getView();
        if (view == null)
            return;
        RequestPermissionService.requestPermission(
                view,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                requestPermissionCallback
        );
    }

    /**
     * Reverts the proxy switch after a refusal, touching it only while it is still checked.
     */
    final void failProxyOn() {
        final DeviceView view = getView();
        if (view == null)
            return;
        if (view.getProxySwitch().isChecked())
            view.getProxySwitch().setChecked(false);
    }

    /**
     * Builds a chooser whose main option is the gallery GET_CONTENT intent, plus one explicit
     * capture intent per installed camera activity, each told to write to iconFileUri. The result
     * returns to onActivityResult under SELECT_DEVICE_ICON_REQUEST_CODE. A launch failure shows
     * the update-failed toast.
     */
    final void selectIcon() {
        final DeviceView view = getView();
        if (view == null)
            return;
        // Must run before the camera intents are built, because they embed iconFileUri as their
        // output.
        genFreshOutputFile();
        final List<Intent> cam = new ArrayList<>();
        final Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (ResolveInfo res : view.getContext().getPackageManager().queryIntentActivities(capture, 0)) {
            final String pkgName = res.activityInfo.packageName;
            final Intent intent = new Intent(capture);
            intent.setComponent(new ComponentName(
                    res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(pkgName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, iconFileUri);
            cam.add(intent);
        }
        final Intent gallery = new Intent();
        gallery.setType("image/*");
        gallery.setAction(Intent.ACTION_GET_CONTENT);
        final Intent chooser = Intent.createChooser(gallery, "Select Device Icon");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, cam.toArray(new Parcelable[cam.size()]));
        try {
            StartActivityService
                    .getStartActivityService(view.getContext())
                    .startActivityForResult(chooser, SELECT_DEVICE_ICON_REQUEST_CODE, null);
        } catch (Exception e) {
            Log.e(TAG, "failed selectIcon startActivityForResult", e);
            deviceUpdateErr(view.getContext());
        }
    }

    /**
     * Points iconFileUri at the fixed file "camFile" in a "device" folder on external storage,
     * creating the folder and deleting any earlier file; every call returns the same path.
     */
    private void genFreshOutputFile() {
        final File newfile = new File(Environment.getExternalStorageDirectory()
                + File.separator + "device"
                + File.separator);
        newfile.mkdirs();
        final File f = new File(newfile, "camFile");
        f.delete();
        iconFileUri = Uri.fromFile(f);
    }

    /**
     * Handles only the icon chooser's request code. A cancel clears the staged URI. When there is
     * no data URI it falls back to iconFileUri, where a camera capture was written. Content URIs
     * are copied into the staging file in 4096-byte chunks, file URIs are used directly, and other
     * schemes fail. The preview skips Picasso's memory cache because the staged path is reused.
     * Any failure shows the load-icon toast, and the method still returns true.
     */
    @Override
    protected boolean onActivityResult(@NonNull DeviceView view, int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_DEVICE_ICON_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                iconFileUri = null;
                return true; // user cancelled
            }
            Uri selectedImageUri = data == null ? null : data.getData();
            if (selectedImageUri == null)
                selectedImageUri = iconFileUri;
            if (selectedImageUri == null) {
                Log.e(TAG, "null selectedImageUri");
                loadIconErr();
                return true;
            }
            try {
                if (selectedImageUri.getScheme().equalsIgnoreCase("content")) {
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        is = view.getContext()
                                .getContentResolver().openInputStream(selectedImageUri);
                        genFreshOutputFile();
                        os = new FileOutputStream(iconFileUri.getPath());
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = is.read(buffer)) != -1)
                            os.write(buffer, 0, len);
                    } finally {
                        if (os != null)
                            try {
                                os.close();
                            } catch (Exception e) {
                                // ignore
                            }
                        if (is != null)
                            try {
                                is.close();
                            } catch (Exception e) {
                                // ignore
                            }
                    }
                } else if (selectedImageUri.getScheme().equalsIgnoreCase("file")) {
                    iconFileUri = selectedImageUri;
                } else {
                    throw new RuntimeException("unknown scheme '" + selectedImageUri.getScheme() + "'");
                }
                Picasso.with(view.getContext())
                        .load(iconFileUri)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .error(R.drawable.foo)
                        .transform(new PicassoCircleTransform())
                        .fit()
                        .centerCrop()
                        .into(view.getImageView());
            } catch (Exception e) {
                Log.e(TAG, "failed updateDevice for uri '" + selectedImageUri + "'", e);
                loadIconErr();
            }
            return true;
        }
        return false;
    }

    /**
     * Opens a stream on the staged icon file for upload. It returns null when nothing is staged or
     * the file cannot be opened. The stream is not closed here.
     */
    @Nullable
    final InputStream iconInStr() {
        InputStream is = null;
        try {
            if (iconFileUri != null)
                is = new FileInputStream(iconFileUri.getPath());
        } catch (Exception e) {
            // ignore
        }
        return is;
    }

    private void loadIconErr() {
        toastShort("Could not load icon.");
    }

    /**
     * Takes an explicit context so the observers can toast through saveDeviceHandler's application
     * context after detach.
     */
    final void deviceUpdateErr(Context context) {
        Toast.makeText(context, "Could not update device.", Toast.LENGTH_SHORT).show();
    }

    final void deviceUpdateSuccess(Context context) {
        Toast.makeText(context, "Device updated.", Toast.LENGTH_SHORT).show();
    }
}
