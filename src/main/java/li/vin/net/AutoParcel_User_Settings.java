/*
 * Holds a user's single optional unit string, with equals and hashCode based on that value and
 * Parcel support that writes and reads just that one value.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_User_Settings extends User.Settings {

  private final String unit;

  AutoParcel_User_Settings(
      String unit) {
        this.unit = unit;
  }

  @Nullable
  @Override public String unit() {
    return unit;
  }

  @Override
  public String toString() {
    return "Settings{"
        + "unit=" + unit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User.Settings) {
      User.Settings that = (User.Settings) o;
      // Compares against any User.Settings through unit(), and two null units are equal.
      return ((this.unit == null) ? (that.unit() == null) : this.unit.equals(that.unit()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.unit == null) ? 0 : this.unit.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_User_Settings.class.getClassLoader();

  /**
   * Private, so only CREATOR builds instances from a parcel; a null unit comes back as null.
   */
  private AutoParcel_User_Settings(Parcel in) {
    this(
      (String) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.unit);
  }

  public static final Parcelable.Creator<AutoParcel_User_Settings> CREATOR
      = new Parcelable.Creator<AutoParcel_User_Settings>() {
    @Override
    public AutoParcel_User_Settings createFromParcel(Parcel in) {
      return new AutoParcel_User_Settings(in);
    }

    @Override
    public AutoParcel_User_Settings[] newArray(int size) {
      return new AutoParcel_User_Settings[size];
    }
  };

}
