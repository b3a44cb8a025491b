/*
 * Rebuilds two-byte code values from a Parcel and supplies typed arrays of them, as Android's
 * Parcelable.Creator contract requires.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dtc_Code_TwoByte$1 implements Parcelable.Creator<AutoParcel_Dtc_Code_TwoByte> {

      @Override
      public AutoParcel_Dtc_Code_TwoByte createFromParcel(Parcel in) {
          // The Parcel constructor decides the order in which fields are read.
          return new AutoParcel_Dtc_Code_TwoByte(in);

      }

      @Override
      public AutoParcel_Dtc_Code_TwoByte[] newArray(int size) {
          return new AutoParcel_Dtc_Code_TwoByte[size];
      }

  }
