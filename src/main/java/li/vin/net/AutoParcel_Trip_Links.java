/*
 * Carries a trip's five link strings (self, device, vehicle, locations and events) as an immutable
 * value that can cross Android Parcels. All five are required: the main constructor rejects null,
 * and the Parcel constructor reads five strings back in the order writeToParcel writes them and
 * passes them on. Because no field can be null, equals and hashCode use the fields directly
 * without null checks.
 */
package li.vin.net;

final class AutoParcel_Trip_Links extends Trip.Links {

  private final String self;
  private final String device;
  private final String vehicle;
  private final String locations;
  private final String events;

  /**
   * Checks run in parameter order and stop at the first null, so the message names only the first
   * missing link. The strings are not checked for emptiness or format, so an empty string is
   * accepted.
   */
  AutoParcel_Trip_Links(
      String self,
      String device,
      String vehicle,
      String locations,
      String events) {
    if (self == null) {
      throw new NullPointerException("Null self");
    }
    this.self = self;
    if (device == null) {
      throw new NullPointerException("Null device");
    }
    this.device = device;
    if (vehicle == null) {
      throw new NullPointerException("Null vehicle");
    }
    this.vehicle = vehicle;
    if (locations == null) {
      throw new NullPointerException("Null locations");
    }
    this.locations = locations;
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
  }

  @Override
  public String self() {
    return self;
  }

  @Override
  public String device() {
    return device;
  }

  @Override
  public String vehicle() {
    return vehicle;
  }

  @Override
  public String locations() {
    return locations;
  }

  @Override
  public String events() {
    return events;
  }

  @Override
  public String toString() {
    return "Links{"
        + "self=" + self + ", "
        + "device=" + device + ", "
        + "vehicle=" + vehicle + ", "
        + "locations=" + locations + ", "
        + "events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Trip.Links whose five strings all equal these. The fields here are never null,
    // so equals is called on them without guards, and a null from the other side's accessor simply
    // compares unequal.
    if (o instanceof Trip.Links) {
      Trip.Links that = (Trip.Links) o;
      return ((this.self.equals(that.self()))
           && (this.device.equals(that.device()))
           && (this.vehicle.equals(that.vehicle()))
           && (this.locations.equals(that.locations()))
           && (this.events.equals(that.events())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the five string hashes in field order, multiplying by 1000003 before each XOR.
    // Swapping two links, for example device and vehicle, usually changes the hash because each
    // value is multiplied a different number of times.
    int h = 1;
    h *= 1000003;
    h ^= this.self.hashCode();
    h *= 1000003;
    h ^= this.device.hashCode();
    h *= 1000003;
    h ^= this.vehicle.hashCode();
    h *= 1000003;
    h ^= this.locations.hashCode();
    h *= 1000003;
    h ^= this.events.hashCode();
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
  public static final android.os.Parcelable.Creator<AutoParcel_Trip_Links> CREATOR
      = new android.os.Parcelable.Creator<AutoParcel_Trip_Links>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoParcel_Trip_Links createFromParcel(android.os.Parcel in) {
      return new AutoParcel_Trip_Links(in);
    }

    @Override
    public AutoParcel_Trip_Links[] newArray(int size) {
      return new AutoParcel_Trip_Links[size];
    }
  };

  /** {@code ClassLoader} used for reading nested {@code Parcelable} instances. */
  private static final ClassLoader CL =
      AutoParcel_Trip_Links.class.getClassLoader();

  /** {@link android.os.Parcelable} constructor, delegates to the main one. */
  AutoParcel_Trip_Links(android.os.Parcel in) {
    // All five slots are cast to String and assigned by position. If a slot holds null, the main
    // constructor throws and names that field.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // The order self, device, vehicle, locations, events must match the Parcel constructor.
    // Because every field is a String, a reordering would not fail any cast and would silently
    // swap the links.
    dest.writeValue(self);
    dest.writeValue(device);
    dest.writeValue(vehicle);
    dest.writeValue(locations);
    dest.writeValue(events);
  }

}
