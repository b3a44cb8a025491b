/*
 * Sends Bluetooth-sourced telemetry for a chip to the server and answers whether a chip's device
 * is proxying, using the SessionManager's last device list and current session. postMessage first
 * expands a possibly short chip id to the full id of a matching known device, then posts one
 * wrapped message with the session cookie and ignores the outcome. Each public method that takes a
 * chip id rejects null ids and ids under four characters after trimming before touching the device
 * list.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Collections;

import li.vin.my.deviceservice.VinliLeScanner;

@SuppressWarnings({"unused", "WeakerAccess"})
public class InputManager {

  private final InputService service;
  public final SessionManager sessionManager;

  InputManager(InputService service, SessionManager sessionManager) {
    this.service = service;
    this.sessionManager = sessionManager;
  }

  // With no current session the message is dropped silently; if any of minX through maxZ is null
  // the message carries no acceleration.
  public void postMessage(@Nullable String chipid, long timestamp, long duration, double lon, double lat, float hdop, String stream,
                          Float minX, Float maxX, Float minY, Float maxY, Float minZ, Float maxZ) {
    if (chipid == null || TextUtils.getTrimmedLength(chipid) < 4) {
      return;
    }
    String normChipId = findFullChipId(chipid);
    Session session = sessionManager.currentSession();
    if (session != null) {
      InputTelemMessagesWrapper imw = new InputTelemMessagesWrapper();
      // The wrapper timestamp is the send time, separate from the timestamp argument stored on the
      // message itself.
      imw.timestamp = System.currentTimeMillis();
      imw.messages = Collections.singletonList(
              InputTelemMessage.seed(
                      timestamp, duration, lon, lat, hdop, stream,
                      minX, maxX, minY, maxY, minZ, maxZ));
      imw.meta = InputTelemMeta.seed();
      ErrorEater.runRequestIgnoreResponse(service.postMessage(imw, normChipId, session.getCookie()));
    }

  }

  /**
   * @param chipId chip id
   * @return true if chipid matches one of the owned devices and that device is proxying
   */
  public boolean shouldProxy(String chipId) {
    if (chipId == null || TextUtils.getTrimmedLength(chipId) < 4) {
      return false;
    }
    // The first matching device that is proxying decides; a match that is not proxying does not
    // end the search.
    for (Device dev : sessionManager.lastDevices()) {
      if (VinliLeScanner.chipIdsMatch(dev.getChipId(), chipId)) {
        if (sessionManager.isDeviceProxying(dev)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * @param chipId chip id
   * @return deviceId if proxying or null otherwise
   */
  @Nullable
  public String deviceIdForChipIdIfProxying(String chipId) {
    if (chipId == null || TextUtils.getTrimmedLength(chipId) < 4) {
      return null;
    }
    // Same search as shouldProxy, returning that device's id instead of true.
    for (Device dev : sessionManager.lastDevices()) {
      if (VinliLeScanner.chipIdsMatch(dev.getChipId(), chipId)) {
        if (sessionManager.isDeviceProxying(dev)) {
          return dev.getId();
        }
      }
    }
    return null;
  }

  // Keeps the input when no known device matches; otherwise takes the first matching device chip
  // id that is at least as long as the input. Example: if chipIdsMatch accepts input "ABCD"
  // against device id "ABCD1234", the result is "ABCD1234".
  @NonNull
  private String findFullChipId(@NonNull String chipId) {
    for (Device dev : sessionManager.lastDevices()) {
      String pfId = dev.getChipId();
      if (VinliLeScanner.chipIdsMatch(pfId, chipId)) {
        // A matching but shorter device id is skipped and the loop goes on.
        if (pfId.length() >= chipId.length()) {
          chipId = pfId;
          break;
        }
      }
    }
    return chipId;
  }

  // Checks every last-known device regardless of chip id.
  public boolean anyDeviceNeedsProxying() {
    for (Device dev : sessionManager.lastDevices()) {
      if (sessionManager.isDeviceProxying(dev)) {
        return true;
      }
    }
    return false;
  }
}
