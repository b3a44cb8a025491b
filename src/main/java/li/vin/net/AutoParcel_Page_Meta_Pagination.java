/*
 * Carries the paging counters of a result page (total, limit and offset) plus optional navigation
 * links as an immutable, parcelable value. The three counts are plain ints with no range checks,
 * and links may be null. writeToParcel boxes each int through writeValue, and the Parcel
 * constructor unboxes them in the same order, so the two must stay aligned.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_Page_Meta_Pagination extends Page.Meta.Pagination {

  private static final ClassLoader CL = AutoParcel_Page_Meta_Pagination.class.getClassLoader();
  private final int total;
  private final int limit;
  private final int offset;
  private final Page.Meta.Pagination.Links links;

  AutoParcel_Page_Meta_Pagination(
      int total,
      int limit,
      int offset,
      Page.Meta.Pagination.Links links) {
    // No validation happens here: negative or zero counts are stored as given.
    this.total = total;
    this.limit = limit;
    this.offset = offset;
    this.links = links;
  }

  @Override
  public int total() {
    return total;
  }

  @Override
  public int limit() {
    return limit;
  }

  @Override
  public int offset() {
    return offset;
  }

  @Nullable
  @Override
  public Page.Meta.Pagination.Links links() {
    return links;
  }

  @Override
  public String toString() {
    return "Pagination{"
        + "total=" + total + ", "
        + "limit=" + limit + ", "
        + "offset=" + offset + ", "
        + "links=" + links
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Page.Meta.Pagination) {
      Page.Meta.Pagination that = (Page.Meta.Pagination) o;
      // Counts are compared with ==, and links are compared null-safely.
      return (this.total == that.total())
           && (this.limit == that.limit())
           && (this.offset == that.offset())
           && ((this.links == null) ? (that.links() == null) : this.links.equals(that.links()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Example: a total of 5 gives 1000003 XOR 5 = 1000006 before the next multiplication. A null
    // links value adds 0.
    h ^= total;
    h *= 1000003;
    h ^= limit;
    h *= 1000003;
    h ^= offset;
    h *= 1000003;
    h ^= (links == null) ? 0 : this.links.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Page_Meta_Pagination> CREATOR = new AutoParcel_Page_Meta_Pagination$1();

  /**
   * The Integer values written by writeValue are cast and then unboxed to int for the constructor,
   * and unboxing a null throws NullPointerException.
   */
  AutoParcel_Page_Meta_Pagination(Parcel in) {
    this(
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Page.Meta.Pagination.Links) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(total);
    dest.writeValue(limit);
    dest.writeValue(offset);
    dest.writeValue(links);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
