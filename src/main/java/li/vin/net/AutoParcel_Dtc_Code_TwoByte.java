/*
 * Keeps an immutable, non-null code number and description, with value equality, hashing and a
 * readable string. It crosses a Parcel as two values, number then description. writeToParcel and
 * the Parcel constructor reached through CREATOR must keep that order in step.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dtc_Code_TwoByte extends Dtc.Code.TwoByte {

  private final String number;

  private final String description;

  AutoParcel_Dtc_Code_TwoByte(
      String number,
      String description) {
    // Nulls are refused up front, so equals, hashCode and toString never need null checks.
    if (number == null) {
      throw new NullPointerException("Null number");
    }
    this.number = number;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
  }

  @Override
  public String number() {
    return number;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String toString() {
    return "TwoByte{"
        + "number=" + number + ", "
        + "description=" + description
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Dtc.Code.TwoByte implementation compares equal by its accessor values; a null argument
    // fails instanceof and yields false.
    if (o instanceof Dtc.Code.TwoByte) {
      Dtc.Code.TwoByte that = (Dtc.Code.TwoByte) o;
      return (this.number.equals(that.number()))
           && (this.description.equals(that.description()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiply then xor per field: a number hashing to 97 gives 1000003 ^ 97 = 999970 here, and
    // int overflow in the next round simply wraps.
    h *= 1000003;
    h ^= number.hashCode();
    h *= 1000003;
    h ^= description.hashCode();
    return h;
  }

  AutoParcel_Dtc_Code_TwoByte(Parcel in) {
      this((String) in.readValue(CL),
              (String) in.readValue(CL)
      );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

      dest.writeValue(number);

      dest.writeValue(description);
  }

  @Override
  public int describeContents() {
      return 0;
  }


  public static final Parcelable.Creator<AutoParcel_Dtc_Code_TwoByte> CREATOR = new AutoParcel_Dtc_Code_TwoByte$1();

  private static final ClassLoader CL = AutoParcel_Dtc_Code_TwoByte.class.getClassLoader();
}
