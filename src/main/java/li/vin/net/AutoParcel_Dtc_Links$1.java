/*
 * Recreates link sets from a Parcel and makes typed arrays of them for Android's
 * Parcelable.Creator contract.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dtc_Links$1 implements Parcelable.Creator<AutoParcel_Dtc_Links> {

      @Override
      public AutoParcel_Dtc_Links createFromParcel(Parcel in) {
          // The Parcel constructor does the reading.
          return new AutoParcel_Dtc_Links(in);

      }

      @Override
      public AutoParcel_Dtc_Links[] newArray(int size) {
          return new AutoParcel_Dtc_Links[size];
      }

  }
