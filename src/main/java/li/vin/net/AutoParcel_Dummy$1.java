/*
 * Creates Dummy instances from a Parcel and allocates typed arrays of them, meeting Android's
 * Parcelable.Creator contract for the class.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Dummy$1 implements Parcelable.Creator<AutoParcel_Dummy> {

      @Override
      public AutoParcel_Dummy createFromParcel(Parcel in) {
          return new AutoParcel_Dummy(in);

      }

      @Override
      public AutoParcel_Dummy[] newArray(int size) {
          return new AutoParcel_Dummy[size];
      }

  }
