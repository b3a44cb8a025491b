/*
 * Serves as the Parcelable creator for pagination values. It rebuilds each one through its Parcel
 * constructor and allocates arrays of the requested size.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Page_Meta_Pagination$1 implements Parcelable.Creator<AutoParcel_Page_Meta_Pagination> {
  @Override
  public AutoParcel_Page_Meta_Pagination createFromParcel(Parcel in) {
    return new AutoParcel_Page_Meta_Pagination(in);
  }

  @Override
  public AutoParcel_Page_Meta_Pagination[] newArray(int size) {
    return new AutoParcel_Page_Meta_Pagination[size];
  }
}
