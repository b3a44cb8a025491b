/*
 * Parcelable creator for rule links, delegating reads to the parcel constructor and allocating
 * typed arrays of the requested size.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Rule_Links$1 implements Parcelable.Creator<AutoParcel_Rule_Links> {
  @Override
  public AutoParcel_Rule_Links createFromParcel(Parcel in) {
    return new AutoParcel_Rule_Links(in);
  }

  @Override
  public AutoParcel_Rule_Links[] newArray(int size) {
    return new AutoParcel_Rule_Links[size];
  }
}
