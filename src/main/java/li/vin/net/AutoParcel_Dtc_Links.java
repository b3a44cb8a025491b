/*
 * Holds three required link strings, self, device and vehicle, immutably, with value equality,
 * hashing and a readable string. Parceling writes them in that order. The Parcel constructor, used
 * by CREATOR, reads them back in the same order through the checking constructor.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dtc_Links extends Dtc.Links {

  private final String self;

  private final String device;

  private final String vehicle;

  AutoParcel_Dtc_Links(
      String self,
      String device,
      String vehicle) {
    // Each argument is checked before it is stored, so the first null met throws with that field's
    // name.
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
  public String toString() {
    return "Links{"
        + "self=" + self + ", "
        + "device=" + device + ", "
        + "vehicle=" + vehicle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through accessors, so any Dtc.Links with equal strings matches; a null
    // argument returns false.
    if (o instanceof Dtc.Links) {
      Dtc.Links that = (Dtc.Links) o;
      return (this.self.equals(that.self()))
           && (this.device.equals(that.device()))
           && (this.vehicle.equals(that.vehicle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // One multiply-and-xor round per field in declaration order; a self hashing to 97 leaves h =
    // 999970 before device is folded in.
    int h = 1;
    h *= 1000003;
    h ^= self.hashCode();
    h *= 1000003;
    h ^= device.hashCode();
    h *= 1000003;
    h ^= vehicle.hashCode();
    return h;
  }

  AutoParcel_Dtc_Links(Parcel in) {
      this((String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL)
      );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

      dest.writeValue(self);

      dest.writeValue(device);

      dest.writeValue(vehicle);
  }

  @Override
  public int describeContents() {
      return 0;
  }


  public static final Parcelable.Creator<AutoParcel_Dtc_Links> CREATOR = new AutoParcel_Dtc_Links$1();

  private static final ClassLoader CL = AutoParcel_Dtc_Links.class.getClassLoader();
}
