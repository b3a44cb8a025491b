/*
 * Supplies the Parcelable creator for pagination links. createFromParcel hands the Parcel to the
 * links' Parcel constructor, which reads four strings in order, and newArray returns an empty
 * typed array of the given size.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Page_Meta_Pagination_Links$1 implements Parcelable.Creator<AutoParcel_Page_Meta_Pagination_Links> {
  @Override
  public AutoParcel_Page_Meta_Pagination_Links createFromParcel(Parcel in) {
    return new AutoParcel_Page_Meta_Pagination_Links(in);
  }

  @Override
  public AutoParcel_Page_Meta_Pagination_Links[] newArray(int size) {
    return new AutoParcel_Page_Meta_Pagination_Links[size];
  }
}
