/*
 * Holds one page's paging state for a time series as an immutable value that can cross Android
 * Parcels: two int counts, a required until string and optional links. Values enter only through
 * the main constructor. The Parcel constructor reads the four values back in the order
 * writeToParcel writes them and hands them to it. equals and hashCode treat links as optional and
 * the other three as required.
 */
package li.vin.net;

import android.support.annotation.Nullable;

final class AutoParcel_TimeSeries_Meta_Pagination extends TimeSeries.Meta.Pagination {

  private final int remaining;
  private final int limit;
  private final String until;
  private final TimeSeries.Meta.Pagination.Links links;

  AutoParcel_TimeSeries_Meta_Pagination(
      int remaining,
      int limit,
      String until,
      TimeSeries.Meta.Pagination.Links links) {
    this.remaining = remaining;
    this.limit = limit;
    if (until == null) {
      throw new NullPointerException("Null until");
    }
    this.until = until;
    this.links = links;
  }

  @Override
  public int remaining() {
    return remaining;
  }

  @Override
  public int limit() {
    return limit;
  }

  @Override
  public String until() {
    return until;
  }

  @Override
  @Nullable public TimeSeries.Meta.Pagination.Links links() {
    return links;
  }

  @Override
  public String toString() {
    return "Pagination{"
        + "remaining=" + remaining + ", "
        + "limit=" + limit + ", "
        + "until=" + until + ", "
        + "links=" + links
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimeSeries.Meta.Pagination) {
      TimeSeries.Meta.Pagination that = (TimeSeries.Meta.Pagination) o;
      // Compares against any Pagination through its accessors: the ints with ==, until with
      // equals, and links null-safely, so two pages that both lack links are equal.
      return ((this.remaining == that.remaining())
           && (this.limit == that.limit())
           && (this.until.equals(that.until()))
           && (this.links == null ? that.links() == null : this.links.equals(that.links())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR fold over fields in order. The ints are XORed in directly
    // and a null links contributes 0; for example, with remaining 0, h stays 1000003 after the
    // first step.
    int h = 1;
    h *= 1000003;
    h ^= this.remaining;
    h *= 1000003;
    h ^= this.limit;
    h *= 1000003;
    h ^= this.until.hashCode();
    h *= 1000003;
    h ^= (this.links == null) ? 0 : this.links.hashCode();
    return h;
  }

  /**
   * Implementation of {@link android.os.Parcelable} that uses
   * the {@code AutoParcel} conventions.
   *
   * <p>It uses the {@link android.os.Parcel#writeValue} method
   * to delegate to nested {@link android.os.Parcelable} and
   * {@link java.io.Serializable} classes. If a class cannot be
   * serialized to a {@link android.os.Parcel} then it will throw
   * an exception at runtime.
   */
  public static final android.os.Parcelable.Creator<AutoParcel_TimeSeries_Meta_Pagination> CREATOR
      = new android.os.Parcelable.Creator<AutoParcel_TimeSeries_Meta_Pagination>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoParcel_TimeSeries_Meta_Pagination createFromParcel(android.os.Parcel in) {
      return new AutoParcel_TimeSeries_Meta_Pagination(in);
    }

    @Override
    public AutoParcel_TimeSeries_Meta_Pagination[] newArray(int size) {
      return new AutoParcel_TimeSeries_Meta_Pagination[size];
    }
  };

  /** {@code ClassLoader} used for reading nested {@code Parcelable} instances. */
  private static final ClassLoader CL =
      AutoParcel_TimeSeries_Meta_Pagination.class.getClassLoader();

  /** {@link android.os.Parcelable} constructor, delegates to the main one. */
  AutoParcel_TimeSeries_Meta_Pagination(android.os.Parcel in) {
    // readValue returns the ints as boxed Integer values, which are unboxed here. A null in either
    // slot would make intValue throw a NullPointerException.
    this(
        ((java.lang.Integer) in.readValue(CL)).intValue(),
        ((java.lang.Integer) in.readValue(CL)).intValue(),
        (String) in.readValue(CL),
        (TimeSeries.Meta.Pagination.Links) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // The ints are autoboxed for writeValue. The order remaining, limit, until, links must match
    // the Parcel constructor, which casts by position.
    dest.writeValue(remaining);
    dest.writeValue(limit);
    dest.writeValue(until);
    dest.writeValue(links);
  }

}
