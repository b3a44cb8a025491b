/*
 * Recreates a radius boundary from a Parcel through its Parcel constructor and hands the
 * Parcelable framework typed arrays of the requested size.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

 final class AutoParcel_Rule_RadiusBoundary$1 implements Parcelable.Creator<AutoParcel_Rule_RadiusBoundary> {
        @Override public AutoParcel_Rule_RadiusBoundary createFromParcel(Parcel in) {
          return new AutoParcel_Rule_RadiusBoundary(in);
        }

        @Override public AutoParcel_Rule_RadiusBoundary[] newArray(int size) {
          return new AutoParcel_Rule_RadiusBoundary[size];
        }
      }
