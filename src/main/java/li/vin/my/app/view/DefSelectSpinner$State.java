/*
 * Parcelable saved state for DefSelectSpinner, holding the superclass's saved state and whether a
 * non-empty adapter had been set. The class of the super state is written before the super state
 * itself, so the reading constructor can get that class's loader and unparcel it. CREATOR rebuilds
 * instances from a parcel.
 */
package li.vin.my.app.view;

import android.os.Parcel;
import android.os.Parcelable;

class DefSelectSpinner$State implements Parcelable {
  Parcelable superState;
  boolean nonEmptyAdapterSet;
  @Override public int describeContents() {
    return 0;
  }
  /**
   * Writes the class, then the super state, then a one-element boolean array; the Parcel
   * constructor must read them in this order.
   */
  @SuppressWarnings( "unchecked" )
  @Override public void writeToParcel(Parcel out, int flags) {
    // superState must be non-null here, or getClass throws.
    out.writeSerializable(superState.getClass());
    out.writeParcelable(superState, flags);
    out.writeBooleanArray( new boolean[]{ nonEmptyAdapterSet } );
  }
  DefSelectSpinner$State(Parcel source) {
    // the super state's class comes first so its class loader can read it back
    superState = source.readParcelable(
      ((Class<Parcelable>) source.readSerializable()).getClassLoader()
    );

    // Sized 1 to match the single-element array written in writeToParcel.
    boolean[] save = new boolean[1];
    source.readBooleanArray(save);
    nonEmptyAdapterSet = save[0];
  }
  /**
   * Built by DefSelectSpinner when it saves its state.
   */
  DefSelectSpinner$State(Parcelable superState, boolean nonEmptyAdapterSet) {
    this.superState = superState;
    this.nonEmptyAdapterSet = nonEmptyAdapterSet;
  }
  /**
   * Framework entry point that rebuilds a saved state from a parcel through the Parcel
   * constructor.
   */
  public static final Parcelable.Creator<DefSelectSpinner$State> CREATOR = new Parcelable.Creator<DefSelectSpinner$State>() {
    @Override public DefSelectSpinner$State createFromParcel(Parcel source) {
      return new DefSelectSpinner$State(source);
    }
    @Override public DefSelectSpinner$State[] newArray(int size) {
      return new DefSelectSpinner$State[size];
    }
  };
}
