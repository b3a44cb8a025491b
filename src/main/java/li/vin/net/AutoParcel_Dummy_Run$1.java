/*
 * Rebuilds Dummy.Run instances from a Parcel and allocates typed arrays of them, fulfilling
 * Android's Parcelable.Creator contract.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dummy_Run$1 implements Parcelable.Creator<AutoParcel_Dummy_Run> {

      @Override
      public AutoParcel_Dummy_Run createFromParcel(Parcel in) {
          // The reading order lives in that constructor.
          return new AutoParcel_Dummy_Run(in);

      }

      @Override
      public AutoParcel_Dummy_Run[] newArray(int size) {
          return new AutoParcel_Dummy_Run[size];
      }

  }
