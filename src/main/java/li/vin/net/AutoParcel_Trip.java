/*
 * Represents one trip as an immutable value that can be sent across Android Parcels: identifiers,
 * start and stop strings, status, optional start and stop points and preview, plus required stats
 * and links. Every instance is created through the eleven-argument constructor, which decides
 * which fields may be null. The Parcel constructor reads the eleven values back in exactly the
 * order writeToParcel writes them. equals and hashCode cover every field and handle the three
 * optional ones null-safely.
 */
package li.vin.net;

import android.support.annotation.Nullable;

final class AutoParcel_Trip extends Trip {

  private final String id;
  private final String start;
  private final String stop;
  private final String status;
  private final String vehicleId;
  private final String deviceId;
  private final Trip.Point startPoint;
  private final Trip.Point stopPoint;
  private final String preview;
  private final Trip.Stats stats;
  private final Trip.Links links;

  /**
   * Eight of the eleven values are required, and a null in any of them throws a
   * NullPointerException that names the field. startPoint, stopPoint and preview are stored even
   * when null. Checks run in parameter order, so if both id and stats are null the message names
   * id.
   */
  AutoParcel_Trip(
      String id,
      String start,
      String stop,
      String status,
      String vehicleId,
      String deviceId,
      Trip.Point startPoint,
      Trip.Point stopPoint,
      String preview,
      Trip.Stats stats,
      Trip.Links links) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (start == null) {
      throw new NullPointerException("Null start");
    }
    this.start = start;
    if (stop == null) {
      throw new NullPointerException("Null stop");
    }
    this.stop = stop;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (vehicleId == null) {
      throw new NullPointerException("Null vehicleId");
    }
    this.vehicleId = vehicleId;
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
    this.startPoint = startPoint;
    this.stopPoint = stopPoint;
    this.preview = preview;
    if (stats == null) {
      throw new NullPointerException("Null stats");
    }
    this.stats = stats;
    if (links == null) {
      throw new NullPointerException("Null links");
    }
    this.links = links;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String start() {
    return start;
  }

  @Override
  public String stop() {
    return stop;
  }

  @Override
  public String status() {
    return status;
  }

  @Override
  public String vehicleId() {
    return vehicleId;
  }

  @Override
  public String deviceId() {
    return deviceId;
  }

  @Override
  @Nullable public Trip.Point startPoint() {
    return startPoint;
  }

  @Override
  @Nullable public Trip.Point stopPoint() {
    return stopPoint;
  }

  @Override
  @Nullable public String preview() {
    return preview;
  }

  @Override
  public Trip.Stats stats() {
    return stats;
  }

  /**
   * Package-private, unlike the other accessors, so links() can be called only from code in this
   * package.
   */
  @Override
  Trip.Links links() {
    return links;
  }

  @Override
  public String toString() {
    return "Trip{"
        + "id=" + id + ", "
        + "start=" + start + ", "
        + "stop=" + stop + ", "
        + "status=" + status + ", "
        + "vehicleId=" + vehicleId + ", "
        + "deviceId=" + deviceId + ", "
        + "startPoint=" + startPoint + ", "
        + "stopPoint=" + stopPoint + ", "
        + "preview=" + preview + ", "
        + "stats=" + stats + ", "
        + "links=" + links
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Trip matches if all eleven values agree. Required fields are compared with equals
    // directly. For the three optional ones, two nulls count as equal and a null against a value
    // counts as different.
    if (o instanceof Trip) {
      Trip that = (Trip) o;
      return ((this.id.equals(that.id()))
           && (this.start.equals(that.start()))
           && (this.stop.equals(that.stop()))
           && (this.status.equals(that.status()))
           && (this.vehicleId.equals(that.vehicleId()))
           && (this.deviceId.equals(that.deviceId()))
           && (this.startPoint == null ? that.startPoint() == null : this.startPoint.equals(that.startPoint()))
           && (this.stopPoint == null ? that.stopPoint() == null : this.stopPoint.equals(that.stopPoint()))
           && (this.preview == null ? that.preview() == null : this.preview.equals(that.preview()))
           && (this.stats.equals(that.stats()))
           && (this.links.equals(that.links())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the eleven fields in declaration order, multiplying by 1000003 before each XOR. A null
    // optional field adds 0, so a trip without points or preview hashes as if those values had
    // hash 0.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.start.hashCode();
    h *= 1000003;
    h ^= this.stop.hashCode();
    h *= 1000003;
    h ^= this.status.hashCode();
    h *= 1000003;
    h ^= this.vehicleId.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= (this.startPoint == null) ? 0 : this.startPoint.hashCode();
    h *= 1000003;
    h ^= (this.stopPoint == null) ? 0 : this.stopPoint.hashCode();
    h *= 1000003;
    h ^= (this.preview == null) ? 0 : this.preview.hashCode();
    h *= 1000003;
    h ^= this.stats.hashCode();
    h *= 1000003;
    h ^= this.links.hashCode();
    return h;
  }

  /**
   * Implementation of {@link android.os.Parcelable} that uses
   * the {@code AutoParcel} conventions.
   *
   * <p>It uses the {@link android.os.Parcel#writeValue} method
   * to delegate to nested {@link android.os.Parcelable} and
   * {@link java.io.Serializable} classes. If a class cannot be
   * serialized to a {@link android.os.Parcel} then it will throw
   * an exception at runtime.
   */
  public static final android.os.Parcelable.Creator<AutoParcel_Trip> CREATOR
      = new android.os.Parcelable.Creator<AutoParcel_Trip>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoParcel_Trip createFromParcel(android.os.Parcel in) {
      // Delegates to the Parcel constructor, so values read back pass the same null checks as
      // values built directly.
      return new AutoParcel_Trip(in);
    }

    @Override
    public AutoParcel_Trip[] newArray(int size) {
      return new AutoParcel_Trip[size];
    }
  };

  /** {@code ClassLoader} used for reading nested {@code Parcelable} instances. */
  private static final ClassLoader CL =
      AutoParcel_Trip.class.getClassLoader();

  /** {@link android.os.Parcelable} constructor, delegates to the main one. */
  AutoParcel_Trip(android.os.Parcel in) {
    // Reads eleven values in write order: six Strings, two Points, the preview String, stats, then
    // links. A null read into a required slot is rejected by the main constructor, and a value in
    // the wrong slot fails its cast.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (Trip.Point) in.readValue(CL),
        (Trip.Point) in.readValue(CL),
        (String) in.readValue(CL),
        (Trip.Stats) in.readValue(CL),
        (Trip.Links) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // Writes in constructor order. Adding, removing or reordering a field here without the same
    // change in the Parcel constructor shifts every later position and breaks reading.
    dest.writeValue(id);
    dest.writeValue(start);
    dest.writeValue(stop);
    dest.writeValue(status);
    dest.writeValue(vehicleId);
    dest.writeValue(deviceId);
    dest.writeValue(startPoint);
    dest.writeValue(stopPoint);
    dest.writeValue(preview);
    dest.writeValue(stats);
    dest.writeValue(links);
  }

}
