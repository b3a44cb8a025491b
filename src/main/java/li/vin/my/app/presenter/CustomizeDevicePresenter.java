/*
 * Drives the screen where a user renames a device, picks an icon from a camera or the gallery, and
 * turns location proxying on or off. Attaching registers on the event bus, locks the drawer closed
 * and fills the view from the Device; detaching reverses the bus registration and may unlock the
 * drawer. Icon picks go through a storage-permission request, an activity chooser and
 * onActivityResult, which leaves the image at iconFileUri. saveDevice then rotates that file and
 * uploads it with the name through SessionManager, posting DeviceUpdatedEvent and moving to
 * PlugInScreen on success. Turning proxying on waits for location permission and unchecks the
 * switch if it is denied.
 */
package li.vin.my.app.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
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
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.squareup.otto.Bus;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import flow.Flow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.RequestPermissionService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.BmpUtil;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.DeviceProxyReceiver;
import li.vin.my.app.event.DeviceProxyingUpdatedEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.picasso.PicassoCircleTransform;
import li.vin.my.app.screen.PlugInScreen;
import li.vin.my.app.view.CustomizeDeviceView;
import li.vin.my.app.view.PlugInView;
import li.vin.my.app.view.SetupCompleteView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class CustomizeDevicePresenter extends ScreenViewPresenter<CustomizeDeviceView>
{

final static String TAG = CustomizeDevicePresenter.class.getSimpleName();

/**
 * Compared in onActivityResult to pick out the icon chooser's result from other results routed to
 * this presenter.
 */
private static final int SELECT_DEVICE_ICON_REQUEST_CODE = 0x000B;

final Device device;
final SessionManager sessionManager;
private final ActionBarPresenter actionBarPresenter;
private final DrawerPresenter drawerPresenter;
/**
 * This field is non-null only between attach and detach. Attach throws if it is already set and
 * detach throws if it is missing, so the two calls must alternate.
 */
Bus bus;

/**
 * Set in onProvideTransientParams and read in onDetachedFromWindow to decide whether the drawer
 * gets unlocked again.
 */
private boolean shouldUnlockAndOpenDrawer;
private boolean trialJustStarted;

/**
 * File URI of the newly chosen icon. A null value makes saveDevice send no icon stream.
 */
private Uri iconFileUri;

/**
 * Non-null while a save is in flight. saveDevice ignores further continue clicks until onCompleted
 * or onError clears it.
 */
private Subscription deviceUpdateSubcription;

/**
 * Non-null while a save outcome is still wanted. The observer clears it after the first onNext,
 * error or completion, so only one navigation or error toast fires per save.
 */
SaveDeviceResultHandler saveDeviceHandler;

CustomizeDevicePresenter(ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter,
  Device device, SessionManager sessionManager)
{
  this.actionBarPresenter = actionBarPresenter;
  this.drawerPresenter = drawerPresenter;
  this.device = device;
  this.sessionManager = sessionManager;
} // CustomizeDevicePresenter()

@Nullable
@Override
protected Bundle onProvideTransientParams(@NonNull CustomizeDeviceView view, @NonNull View child, Bundle transientParams)
{
  // super may return null, which is why a fresh Bundle is created below.
  transientParams = super.onProvideTransientParams(view, child, transientParams);
  if (!(child instanceof SetupCompleteView) && !(child instanceof PlugInView))
  {
    shouldUnlockAndOpenDrawer = true;
  }
  if (null == transientParams) transientParams = new Bundle();
  transientParams.putBoolean("trialJustStarted", trialJustStarted);
  return transientParams;
} // onProvideTransientParams()

@Override
protected void onReceiveTransientParams(@NonNull CustomizeDeviceView view, @Nullable Bundle transientParams)
{
  super.onReceiveTransientParams(view, transientParams);
  // A missing bundle or a missing key both read as false.
  trialJustStarted = transientParams != null && transientParams.getBoolean("trialJustStarted");
} // onReceiveTransientParams()

@Override
protected boolean shouldPersistReceivedTransientParams()
{
  return true;
} // shouldPersistReceivedTransientParams()

@Override
protected void onAttachedToWindow(@NonNull CustomizeDeviceView view)
{
  super.onAttachedToWindow(view);

  // Guards the attach/detach pairing described on the bus field.
  if (null != this.bus) throw new RuntimeException("bus already set.");
  this.bus = OttoService.getOttoService(view.getContext()).getBus();
  bus.register(this);

  actionBarPresenter.startConfiguration().logo(R.drawable.icon).titleTypeface(
    getString(R.string.font_open_sans_regular)).title(
    "  " + getString(R.string.title_customize_device)).commit();
  drawerPresenter.closeDrawer();
  // The drawer stays locked closed while this screen shows. Detaching only unlocks it when
  // shouldUnlockAndOpenDrawer was set.
  drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

  // This needs the view to be attached, because updateUiForDevice does nothing when getView() is
  // null.
  updateUiForDevice();
} // onAttachedToWindow()

@Override
protected void onDetachedFromWindow(@NonNull CustomizeDeviceView view)
{
  super.onDetachedFromWindow(view);
  if (shouldUnlockAndOpenDrawer) drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

  if (null == this.bus) throw new RuntimeException("no bus!");
  bus.unregister(this);
  this.bus = null;

  // Removes the permission callback that was passed to the permission requests from this view.
  cleanupRequestPermission(view);
} // onDetachedFromWindow()

@Override
protected boolean onBackPressed(@NonNull CustomizeDeviceView view)
{
  return true;
} // onBackPressed()

public void onContinueClick(@NonNull CustomizeDeviceView loginView)
{
  if (hasView())
  {
    saveDevice(loginView);
  }
} // onContinueClick()

public void onCancelClick(@NonNull CustomizeDeviceView view)
{
  if (hasView())
  {
    // Cancelling skips saving and goes straight to PlugInScreen. A device with no id leaves the
    // screen unchanged.
    if (null != device.getId()) Flow.get(view).set(new PlugInScreen(device.getId()));
  }
} // onCancelClick()

public void onDeviceImageClick(@NonNull CustomizeDeviceView view)
{
  checkStoragePermissionThenRequestIcon();
} // onDeviceImageClick()

public void onProxySwitchCheckedChanged(@NonNull CustomizeDeviceView view, boolean isChecked)
{
  // Turning the switch on waits for the location permission result. Turning it off is stored and
  // announced on the bus immediately.
  if (isChecked) checkLocationThenProxy();
  else
  {
    sessionManager.setDeviceProxying(device, false);
    if (null != bus) bus.post(new DeviceProxyingUpdatedEvent(device, false));
  }
} // onProxySwitchCheckedChanged()

private void saveDevice(@NonNull CustomizeDeviceView view)
{
  // Only starts a save when none is running.
  if (null == deviceUpdateSubcription)
  {
    String newName = view.getDeviceName().getText().toString();
    // A blank field falls back to the device's current name. If that is also null or blank, an
    // error toast shows and no request is made. Example: field "  " and device name "Car" give
    // newName "Car".
    if (TextUtils.getTrimmedLength(newName) == 0)
    {
      if (null == (newName = device.getName()) || TextUtils.getTrimmedLength(newName) == 0)
      {
        deviceUpdateErr(view.getContext());
        return;
      }
    }
    // This final copy exists because the anonymous Func1 below needs a final variable.
    final String finNewName = newName;

    saveDeviceHandler = new SaveDeviceResultHandler(view.getContext(), bus);
    cleanupDeviceUpdateSubscription();
    // There are three cases. If the name is unchanged and there is no icon, the current device is
    // emitted with no request. If there is no icon, only the name is updated (iconInStr returns
    // null). Otherwise the icon file is rotated in place first, then name and stream are sent.
    // Example: "Car" renamed to "Truck" with no icon calls
    // updateDevice(device.mutateName("Truck"), null). The result is merged and announced, then
    // delayed one second before reaching updateDeviceObserver.
    deviceUpdateSubcription = ViewGroupLoader.wrapAndGo(
      (newName.equals(device.getName()) && null == iconFileUri ? Observable.just(device) :
        null == iconFileUri ? sessionManager.updateDevice(device.mutateName(newName), iconInStr()) :
          BmpUtil.rotateImageInPlace(iconFileUri.getPath()).
            observeOn(AndroidSchedulers.mainThread()).
            flatMap(new Func1<Void, Observable<Device>>()
            {
              @Override
              public Observable<Device> call(Void aVoid)
              {
                // The stream is opened only after rotation, so it reads the rotated bytes.
                return sessionManager.updateDevice(device.mutateName(finNewName), iconInStr());
              }
            })).observeOn(AndroidSchedulers.mainThread()).
        doOnNext(new Action1<Device>()
        {
          @Override
          public void call(Device devies)
          {
            // A null result skips the merge and event. updateDeviceObserver.onNext then shows the
            // error toast.
            if (null != saveDeviceHandler && null != devies)
            {
              device.enhanceFrom(devies);
              // This posts through the bus captured in the handler at save time. The event still
              // goes out if detaching has already cleared this.bus.
              saveDeviceHandler.bus.post(new DeviceUpdatedEvent(device));
            }
          }
        }).delay(1L, TimeUnit.SECONDS), view.getContinueBtn(), R.id.continuing_overlay_progress_bar, 0L, 1500L,
      1000L).observeOn(
      AndroidSchedulers.mainThread()).subscribe(updateDeviceObserver);
  }
} // saveDevice()

private final Observer<Device> updateDeviceObserver = new Observer<Device>()
{
  @Override
  public void onCompleted()
  {
    // Completion also drops the handler, so a later emission cannot navigate.
    cleanupDeviceUpdateSubscription();
    saveDeviceHandler = null;
  }

  @Override
  public void onError(Throwable e)
  {
    Log.i(TAG, "updateDeviceObserver onError", e);
    cleanupDeviceUpdateSubscription();
    // The error toast shows only if no onNext has already consumed the handler.
    if (null != saveDeviceHandler)
    {
      deviceUpdateErr(saveDeviceHandler.appContext);
      saveDeviceHandler = null;
    }
  }

  @Override
  public void onNext(Device device)
  {
    if (null != saveDeviceHandler)
    {
      // A non-null device moves on to PlugInScreen. A null device shows the error toast instead.
      if (null != device) nextStepInFlow();
      else deviceUpdateErr(saveDeviceHandler.appContext);
      saveDeviceHandler = null;
    }
  }
}; // updateDeviceObserver

/**
 * Needs both an attached view and a device id; otherwise nothing happens.
 */
final void nextStepInFlow()
{
  if (hasView())
  {
    if (null != device.getId()) Flow.get(getView()).set(new PlugInScreen(device.getId()));
  }
} // nextStepInFlow()

private void updateUiForDevice()
{
  CustomizeDeviceView view = getView();
  if (null != view)
  {
    // With no icon URL, the default drawable is shown without the circle transform. A failed URL
    // load falls back to that same drawable.
    String iconUrl = device.getIcon();
    if (null != iconUrl)
    {
      Picasso.with(view.getContext()).load(iconUrl).
        fit().centerCrop().error(R.drawable.my_device_tablet_blue).transform(new PicassoCircleTransform()).
        into(view.getImageView());
    }
    else
    {
      Picasso.with(view.getContext()).load(R.drawable.my_device_tablet_blue).
        fit().centerCrop().
        into(view.getImageView());
    }

    String deviceName = device.getName();
    // saveDevice reads the field's text. So saving a device whose name is null, without editing,
    // sends "Unnamed Device" as the name, because it differs from the null name.
    if (null == deviceName) deviceName = "Unnamed Device";
    view.getDeviceName().setText(deviceName);

    view.getProxySwitch().setChecked(sessionManager.isDeviceProxying(device));
  }
} // updateUiForDevice()

/**
 * Does nothing when no subscription exists. Nulling the field lets saveDevice accept the next
 * click.
 */
final void cleanupDeviceUpdateSubscription()
{
  if (null != deviceUpdateSubcription)
  {
    if (!deviceUpdateSubcription.isUnsubscribed()) deviceUpdateSubcription.unsubscribe();
    deviceUpdateSubcription = null;
  }
} // cleanupDeviceUpdateSubscription()

private void cleanupRequestPermission(@NonNull CustomizeDeviceView view)
{
  RequestPermissionService.removeCallback(view, requestPermissionCallback);
} // cleanupRequestPermission()

private void checkStoragePermissionThenRequestIcon()
{
  CustomizeDeviceView view = getView();
  // Without a view, no permission is requested and the tap is dropped.
  if (null != view) RequestPermissionService.
    requestPermission(view, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestPermissionCallback);
} // checkStoragePermissionThenRequestIcon()

private void checkLocationThenProxy()
{
  CustomizeDeviceView view = getView();
  if (null != view) RequestPermissionService.
    requestPermission(view, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestPermissionCallback);
} // checkLocationThenProxy()

/**
 * Used when location permission is denied, so the switch does not show proxying as on.
 */
final void failProxyOn()
{
  CustomizeDeviceView view = getView();
  if (null != view && view.getProxySwitch().isChecked()) view.getProxySwitch().setChecked(false);
} // failProxyOn()

/**
 * One callback serves both permission requests. It tells them apart by the first permission only.
 * Empty arrays are ignored, so neither branch runs.
 */
private final RequestPermissionService.RequestPermissionCallback requestPermissionCallback =
  new RequestPermissionService.RequestPermissionCallback()
  {
    @Override
    public void requestPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults)
    {
      if (grantResults.length != 0 && permissions.length != 0)
      {
        boolean isGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]))
        {
          if (isGranted) selectIcon();
        }
        else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[0]))
        {
          if (isGranted)
          {
            sessionManager.setDeviceProxying(device, true);
            // Proxying is stored and announced even without a view. Only the receiver kickoff
            // needs the view's context.
            if (hasView()) DeviceProxyReceiver.kickoff(getView().getContext());
            if (null != bus) bus.post(new DeviceProxyingUpdatedEvent(device, true));
          }
          else failProxyOn();
        }
      }
    }
  }; // requestPermissionCallback

/**
 * Builds a chooser that offers the gallery (GET_CONTENT for images) plus one explicit capture
 * intent for each camera app. Each capture intent is told to write to the fresh iconFileUri.
 */
final void selectIcon()
{
  CustomizeDeviceView view = getView();
  if (null != view)
  {
    // This must run before the loop so that EXTRA_OUTPUT carries the new URI.
    genFreshOutputFile();

    List<Intent> cameraIntents = new ArrayList<>();
    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    PackageManager packageManager = view.getContext().getPackageManager();
    java.util.List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
    for (ResolveInfo res : listCam)
    {
      final String packageName = res.activityInfo.packageName;
      final Intent intent = new Intent(captureIntent);
      intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
      intent.setPackage(packageName);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, iconFileUri);
      cameraIntents.add(intent);
    }

    final Intent galleryIntent = new Intent();
    galleryIntent.setType("image/*");
    galleryIntent.setAction(Intent.ACTION_GET_CONTENT);

    final Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Device Icon");
    // Add the camera options.
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

    try
    {
      StartActivityService.getStartActivityService(view.getContext()).
        startActivityForResult(chooserIntent, SELECT_DEVICE_ICON_REQUEST_CODE, null);
    }
    catch(Exception e)
    {
      // A launch failure is reported with the same toast as a failed save.
      Log.e(TAG, "failed selectIcon startActivityForResult", e);
      deviceUpdateErr(view.getContext());
    }
  }
} // selectIcon()

private void genFreshOutputFile()
{
  // Targets external storage /device/camFile. The results of mkdirs and delete are ignored.
  // Deleting the old file lets onActivityResult tell from the file's absence that a cancelled pick
  // wrote nothing.
  File f = new File(Environment.getExternalStorageDirectory() + File.separator + "device" + File.separator);
  //noinspection ResultOfMethodCallIgnored
  f.mkdirs();
  f = new File(f, "camFile");
  //noinspection ResultOfMethodCallIgnored
  f.delete();
  // The URI is set even if the directory could not be made or the old file could not be removed.
  iconFileUri = Uri.fromFile(f);
} // genFreshOutputFile()

@Override
protected boolean onActivityResult(@NonNull CustomizeDeviceView view, int requestCode, int resultCode, Intent data)
{
  // Other request codes return false, leaving the result to other handlers.
  if (requestCode == SELECT_DEVICE_ICON_REQUEST_CODE)
  {
    if (Activity.RESULT_OK == resultCode)
    {
      // A camera writing to EXTRA_OUTPUT may return no data, so the code falls back to the camFile
      // URI. A gallery pick supplies its own URI in data.
      Uri selectedImageUri = (null == data || null == data.getData()) ? iconFileUri : data.getData();
      if (null == selectedImageUri)
      {
        Log.e(TAG, "null selectedImageUri");
        loadIconErr();
      }
      else try
      {
        // A null scheme throws NullPointerException here. The catch below turns that into the
        // load-icon toast.
        if (selectedImageUri.getScheme().equalsIgnoreCase("content"))
        {
          // A content URI is copied into a fresh camFile, so the later rotate and upload work on a
          // local file path.
          InputStream is = null;
          OutputStream os = null;
          try
          {
            is = view.getContext().getContentResolver().openInputStream(selectedImageUri);
            // This regenerates the output path and deletes any earlier camFile before the copy
            // writes it.
            genFreshOutputFile();
            os = new FileOutputStream(iconFileUri.getPath());
            byte[] buffer = new byte[4096];
            int bytesRead;
            // Copies in 4096-byte chunks until read returns -1.
            while (-1 != (bytesRead = is.read(buffer)))
            {
              os.write(buffer, 0, bytesRead);
            }
          }
          finally
          {
            // Close failures are ignored. The output stream is closed before the input stream.
            if (null != os)
            {
              try { os.close(); } catch (Exception ignore) {}
            }
            if (null != is)
            {
              try { is.close(); } catch (Exception ignore) {}
            }
          }
        }
        else if (selectedImageUri.getScheme().equalsIgnoreCase("file"))
        {
          // A file URI is used directly. saveDevice later rotates that file in place.
          iconFileUri = selectedImageUri;
        }
        else
        {
          throw new RuntimeException("unknown scheme '" + selectedImageUri.getScheme() + "'");
        }

        // Memory caching is bypassed so that reloading the reused camFile path shows the new
        // image, not a cached earlier one.
        Picasso.with(view.getContext()).load(iconFileUri).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).
          error(R.drawable.edit_photo_icon).
          transform(new PicassoCircleTransform()).
          fit().centerCrop().
          into(view.getImageView());

        return true;
      }
      catch (Exception e)
      {
        Log.e(TAG, "failed updateDevice for uri '" + selectedImageUri + "'", e);
        loadIconErr();
      }
    }
    else if (null != iconFileUri && !new File(iconFileUri.getPath()).exists())
    {
      // A cancelled pick leaves no file at the fresh output path, so no icon is kept.
      iconFileUri = null;
    }
    // Every result for the icon request code is reported as handled, including cancels and errors.
    return true;
  }
  return false;
} // onActivityResult()

/**
 * Opens a new stream on each call. It returns null when there is no icon or the file cannot be
 * opened.
 */
final @Nullable InputStream iconInStr()
{
  InputStream is = null;
  if (null != iconFileUri)
  {
    try
    {
      is = new FileInputStream(iconFileUri.getPath());
    }
    catch (Exception ignore){}
  }
  return is;
} // iconInStr()

private void loadIconErr()
{
  toastShort("Could not load icon.");
} // loadIconErr()

/**
 * Takes a context so it can be called after the view is gone, using the handler's application
 * context.
 */
final void deviceUpdateErr(Context context)
{
  Toast.makeText(context, "Could not customize device.", Toast.LENGTH_SHORT).show();
} // deviceUpdateErr()

/**
 * Keeps the application context and bus captured at save time, so the save outcome can still toast
 * and post after the view is gone.
 */
static class SaveDeviceResultHandler
{

  final Context appContext;
  final Bus bus;

  SaveDeviceResultHandler(Context context, Bus bus)
  {
    this.appContext = context.getApplicationContext();
    this.bus = bus;
  } // SaveDeviceResultHandler()

} // class SaveDeviceResultHandler

/**
 * The presenter factory calls provideCustomizeDevicePresenter with the injected action bar,
 * drawer, device and session manager.
 */
public static class CustomizeDevicePresenterModule
{

  @PerScreen
  CustomizeDevicePresenter provideCustomizeDevicePresenter(ActionBarPresenter actionBarPresenter,
    DrawerPresenter drawerPresenter, Device device, SessionManager sessionManager)
  {
    return new CustomizeDevicePresenter(actionBarPresenter, drawerPresenter, device, sessionManager);
  } // provideCustomizeDevicePresenter()

} // class CustomizeDevicePresenterModule

} // class CustomizeDevicePresenter
