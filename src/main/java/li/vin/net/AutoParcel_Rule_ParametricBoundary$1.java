/*
 * Rebuilds a parametric boundary from a Parcel by handing it to the Parcel constructor, and
 * allocates typed arrays of the requested size for the Parcelable framework.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

 final class AutoParcel_Rule_ParametricBoundary$1 implements Parcelable.Creator<AutoParcel_Rule_ParametricBoundary> {
        @Override public AutoParcel_Rule_ParametricBoundary createFromParcel(Parcel in) {
          return new AutoParcel_Rule_ParametricBoundary(in);
        }

        @Override public AutoParcel_Rule_ParametricBoundary[] newArray(int size) {
          return new AutoParcel_Rule_ParametricBoundary[size];
        }
      }
