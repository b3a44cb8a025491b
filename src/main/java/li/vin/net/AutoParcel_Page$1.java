/*
 * Rebuilds AutoParcel_Page objects from a Parcel through their Parcel constructor, and makes typed
 * arrays of a requested size for Android's Parcelable handling.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Page$1 implements Parcelable.Creator<AutoParcel_Page> {
  @Override
  public AutoParcel_Page createFromParcel(Parcel in) {
    return new AutoParcel_Page(in);
  }

  @Override
  public AutoParcel_Page[] newArray(int size) {
    return new AutoParcel_Page[size];
  }
}
