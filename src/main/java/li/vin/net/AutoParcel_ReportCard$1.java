/*
 * Parcelable creator that rebuilds a report card through its parcel-reading constructor and
 * allocates typed arrays of the requested size.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_ReportCard$1 implements Parcelable.Creator<AutoParcel_ReportCard> {
  @Override
  public AutoParcel_ReportCard createFromParcel(Parcel in) {
    return new AutoParcel_ReportCard(in);
  }

  @Override
  public AutoParcel_ReportCard[] newArray(int size) {
    return new AutoParcel_ReportCard[size];
  }
}
