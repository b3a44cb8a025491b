/*
 * Wraps a single non-null vehicle string as an immutable links value that can travel through an
 * Android Parcel. writeToParcel writes the string, and the CREATOR reads it back through the same
 * checking constructor, so the null check also applies to parceled data.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Odometer_Links extends Odometer.Links {

  /**
   * Class loader handed to Parcel.readValue when values are read back.
   */
  private static final ClassLoader CL = AutoParcel_Odometer_Links.class.getClassLoader();
  private final String vehicle;

  AutoParcel_Odometer_Links(
      String vehicle) {
    if (vehicle == null) {
      throw new NullPointerException("Null vehicle");
    }
    this.vehicle = vehicle;
  }

  @Override
  public String vehicle() {
    return vehicle;
  }

  @Override
  public String toString() {
    return "Links{"
        + "vehicle=" + vehicle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Odometer.Links) {
      Odometer.Links that = (Odometer.Links) o;
      return (this.vehicle.equals(that.vehicle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field, the hash is 1000003 XOR vehicle.hashCode().
    int h = 1;
    h *= 1000003;
    h ^= vehicle.hashCode();
    return h;
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances and to make typed arrays.
   */
  public static final Parcelable.Creator<AutoParcel_Odometer_Links> CREATOR = new Parcelable.Creator<AutoParcel_Odometer_Links>() {
    @Override
    public AutoParcel_Odometer_Links createFromParcel(Parcel in) {
      return new AutoParcel_Odometer_Links(in);
    }

    @Override
    public AutoParcel_Odometer_Links[] newArray(int size) {
      return new AutoParcel_Odometer_Links[size];
    }
  };

  private AutoParcel_Odometer_Links(Parcel in) {
    this(
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(vehicle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
