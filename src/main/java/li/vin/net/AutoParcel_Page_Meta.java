/*
 * Wraps the pagination details of a page in an immutable, parcelable meta value. The single
 * pagination field must be non-null. The private Parcel constructor reads it back through the
 * public constructor, which repeats the null check.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_Page_Meta extends Page.Meta {

  private static final ClassLoader CL = AutoParcel_Page_Meta.class.getClassLoader();
  private final Page.Meta.Pagination pagination;

  AutoParcel_Page_Meta(
      Page.Meta.Pagination pagination) {
    if (pagination == null) {
      throw new NullPointerException("Null pagination");
    }
    this.pagination = pagination;
  }

  @Override
  public Page.Meta.Pagination pagination() {
    return pagination;
  }

  @Override
  public String toString() {
    return "Meta{"
        + "pagination=" + pagination
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Page.Meta) {
      Page.Meta that = (Page.Meta) o;
      return (this.pagination.equals(that.pagination()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= pagination.hashCode();
    return h;
  }

  /**
   * The static CREATOR that Android uses to rebuild instances and typed arrays from a Parcel.
   */
  public static final Parcelable.Creator<AutoParcel_Page_Meta> CREATOR = new Parcelable.Creator<AutoParcel_Page_Meta>() {
    @Override
    public AutoParcel_Page_Meta createFromParcel(Parcel in) {
      return new AutoParcel_Page_Meta(in);
    }

    @Override
    public AutoParcel_Page_Meta[] newArray(int size) {
      return new AutoParcel_Page_Meta[size];
    }
  };

  private AutoParcel_Page_Meta(Parcel in) {
    this(
        (Page.Meta.Pagination) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue records a type tag before the value, and readValue later uses that tag with CL to
    // restore the pagination object.
    dest.writeValue(pagination);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
