/*
 * Stores the first, last, next and previous link strings of a paginated result as an immutable,
 * parcelable value. first and last are required and checked for null, while next and prev are
 * optional. equals, hashCode and toString each treat null as a value of its own. Parceling writes
 * and reads the four strings in the fixed order first, last, next, prev.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_Page_Meta_Pagination_Links extends Page.Meta.Pagination.Links {

  private static final ClassLoader CL = AutoParcel_Page_Meta_Pagination_Links.class.getClassLoader();
  private final String first;
  private final String last;
  private final String next;
  private final String prev;

  AutoParcel_Page_Meta_Pagination_Links(
      String first,
      String last,
      String next,
      String prev) {
    // A parcel that carries a null first or last is rejected here too, because the Parcel
    // constructor delegates to this one.
    if (first == null) {
      throw new NullPointerException("Null first");
    }
    this.first = first;
    if (last == null) {
      throw new NullPointerException("Null last");
    }
    this.last = last;
    this.next = next;
    this.prev = prev;
  }

  @Override
  public String first() {
    return first;
  }

  @Override
  public String last() {
    return last;
  }

  @Nullable
  @Override
  public String next() {
    return next;
  }

  @Nullable
  @Override
  public String prev() {
    return prev;
  }

  @Override
  public String toString() {
    return "Links{"
        + "first=" + first + ", "
        + "last=" + last + ", "
        + "next=" + next + ", "
        + "prev=" + prev
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Page.Meta.Pagination.Links) {
      Page.Meta.Pagination.Links that = (Page.Meta.Pagination.Links) o;
      // Two links objects match on next only if both are null or the strings are equal, and the
      // same rule applies to prev.
      return (this.first.equals(that.first()))
           && (this.last.equals(that.last()))
           && ((this.next == null) ? (that.next() == null) : this.next.equals(that.next()))
           && ((this.prev == null) ? (that.prev() == null) : this.prev.equals(that.prev()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= first.hashCode();
    h *= 1000003;
    h ^= last.hashCode();
    h *= 1000003;
    // A null next or prev adds 0 to the XOR, so a null prev leaves h unchanged at the last step.
    h ^= (next == null) ? 0 : this.next.hashCode();
    h *= 1000003;
    h ^= (prev == null) ? 0 : this.prev.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Page_Meta_Pagination_Links> CREATOR = new AutoParcel_Page_Meta_Pagination_Links$1();

  /**
   * Reads in the same order writeToParcel writes. Because all four values are Strings, swapping
   * two reads would silently exchange link values.
   */
  AutoParcel_Page_Meta_Pagination_Links(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  /**
   * writeValue writes a null next or prev as a null marker, and readValue returns null for it.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(first);
    dest.writeValue(last);
    dest.writeValue(next);
    dest.writeValue(prev);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
