/*
 * One telemetry-stream message: seed copies time, duration, location, accuracy and stream values
 * into a payload, and adds an acceleration range only when all six bounds are given.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;

@SuppressWarnings("unused")
public class InputTelemMessage {

  private String messageType;
  private Long duration;
  private Long timestamp;
  private InputTelemMessagePayload payload;

  InputTelemMessage() {

  }

  @NonNull
  static InputTelemMessage seed(long timestamp, long duration, double lon, double lat, float hdop, String stream,
                                Float minX, Float maxX, Float minY, Float maxY, Float minZ, Float maxZ) {
    InputTelemMessage msg = new InputTelemMessage();
    msg.messageType = "telem-stream";
    msg.timestamp = timestamp;
    msg.duration = duration;
    msg.payload = new InputTelemMessagePayload();
    msg.payload.stream = stream;
    msg.payload.lon = lon;
    msg.payload.lat = lat;
    msg.payload.hdop = hdop;
    // accel is optional
    if (minX != null && maxX != null && minY != null && maxY != null && minZ != null && maxZ != null) {
      // If any single bound is null the accel object stays null, so a partial range is never
      // stored.
      msg.payload.accel = new InputTelemAccel();
      msg.payload.accel.minX = minX;
      msg.payload.accel.maxX = maxX;
      msg.payload.accel.minY = minY;
      msg.payload.accel.maxY = maxY;
      msg.payload.accel.minZ = minZ;
      msg.payload.accel.maxZ = maxZ;
    }
    return msg;
  }

  /**
   * Boxed fields; seed always fills lon, lat and hdop, while stream is stored as passed and may be
   * null.
   */
  static class InputTelemMessagePayload {
    Double lon;
    Double lat;
    Float hdop;
    String stream;
    InputTelemAccel accel;

  }

  /**
   * Primitive floats, filled by unboxing only after seed's null check has passed for all six.
   */
  static class InputTelemAccel {
    float minX;
    float maxX;
    float minY;
    float maxY;
    float minZ;
    float maxZ;
  }
}
