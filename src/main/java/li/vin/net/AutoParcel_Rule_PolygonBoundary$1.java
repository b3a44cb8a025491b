/*
 * Recreates a polygon boundary from a Parcel through its Parcel constructor and supplies typed
 * arrays of the requested length to the Parcelable framework.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

 final class AutoParcel_Rule_PolygonBoundary$1 implements Parcelable.Creator<AutoParcel_Rule_PolygonBoundary> {
        @Override public AutoParcel_Rule_PolygonBoundary createFromParcel(Parcel in) {
          return new AutoParcel_Rule_PolygonBoundary(in);
        }

        @Override public AutoParcel_Rule_PolygonBoundary[] newArray(int size) {
          return new AutoParcel_Rule_PolygonBoundary[size];
        }
      }
