/*
 * Immutable report card value holding five required strings, with value equality, hashing and
 * Parcel round-tripping. The main constructor rejects every null field, so both direct
 * construction and reading from a parcel throw NullPointerException on a missing value.
 * writeToParcel writes the fields in the same order the parcel constructor reads them back.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class AutoParcel_ReportCard extends ReportCard {

  public static final Parcelable.Creator<AutoParcel_ReportCard> CREATOR = new AutoParcel_ReportCard$1();

  private final String id;
  private final String deviceId;
  private final String vehicleId;
  private final String tripId;
  private final String grade;

  /**
   * Checks each argument in turn and throws on the first null, naming that field, so no instance
   * exists with a null field.
   */
  AutoParcel_ReportCard(
      String id,
      String deviceId,
      String vehicleId,
      String tripId,
      String grade) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
    if (vehicleId == null) {
      throw new NullPointerException("Null vehicleId");
    }
    this.vehicleId = vehicleId;
    if (tripId == null) {
      throw new NullPointerException("Null tripId");
    }
    this.tripId = tripId;
    if (grade == null) {
      throw new NullPointerException("Null grade");
    }
    this.grade = grade;
  }

  @Override
  public String id() {
    return id;
  }

  @NonNull
  @Override
  public String deviceId() {
    return deviceId;
  }

  @NonNull
  @Override
  public String vehicleId() {
    return vehicleId;
  }

  @NonNull
  @Override
  public String tripId() {
    return tripId;
  }

  @NonNull
  @Override
  public String grade() {
    return grade;
  }

  @Override
  public String toString() {
    return "ReportCard{"
        + "id=" + id + ", "
        + "deviceId=" + deviceId + ", "
        + "vehicleId=" + vehicleId + ", "
        + "tripId=" + tripId + ", "
        + "grade=" + grade
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportCard) {
      ReportCard that = (ReportCard) o;
      // Accepts any ReportCard and compares through its accessors, so equality is by field values
      // rather than by implementing class.
      return (this.id.equals(that.id()))
           && (this.deviceId.equals(that.deviceId()))
           && (this.vehicleId.equals(that.vehicleId()))
           && (this.tripId.equals(that.tripId()))
           && (this.grade.equals(that.grade()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field hash in by XOR then multiply by 1000003, so field order affects the result;
    // int overflow simply wraps.
    int h = 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.deviceId.hashCode();
    h *= 1000003;
    h ^= this.vehicleId.hashCode();
    h *= 1000003;
    h ^= this.tripId.hashCode();
    h *= 1000003;
    h ^= this.grade.hashCode();
    return h;
  }

  /**
   * Class loader passed to readValue when values are read back from a parcel.
   */
  private static final ClassLoader CL = AutoParcel_ReportCard.class.getClassLoader();

  AutoParcel_ReportCard(Parcel in) {
    // Reads five values in exactly the order writeToParcel writes them; a null value throws
    // through the main constructor, and a non-String fails the cast.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match the parcel constructor's reads; changing only one side shifts values
    // into the wrong fields.
    dest.writeValue(this.id);
    dest.writeValue(this.deviceId);
    dest.writeValue(this.vehicleId);
    dest.writeValue(this.tripId);
    dest.writeValue(this.grade);
  }

}
