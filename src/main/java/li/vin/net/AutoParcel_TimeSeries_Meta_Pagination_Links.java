package li.vin.net;

import android.support.annotation.Nullable;

/**
 * Immutable pair of link strings. Both prior and next are optional and may be null.
 */
final class AutoParcel_TimeSeries_Meta_Pagination_Links extends TimeSeries.Meta.Pagination.Links {

  private final String prior;
  private final String next;

  AutoParcel_TimeSeries_Meta_Pagination_Links(
      String prior,
      String next) {
    // There are no null checks, so both fields may be absent, for example on a page with nothing
    // before or after.
    this.prior = prior;
    this.next = next;
  }

  @Override
  @Nullable public String prior() {
    return prior;
  }

  @Override
  @Nullable public String next() {
    return next;
  }

  @Override
  public String toString() {
    return "Links{"
        + "prior=" + prior + ", "
        + "next=" + next
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimeSeries.Meta.Pagination.Links) {
      TimeSeries.Meta.Pagination.Links that = (TimeSeries.Meta.Pagination.Links) o;
      // Each field is compared null-safely: two nulls are equal, and a null never equals a
      // non-null string.
      return ((this.prior == null ? that.prior() == null : this.prior.equals(that.prior()))
           && (this.next == null ? that.next() == null : this.next.equals(that.next())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null field contributes 0, so a Links with both fields null hashes to 1 multiplied by
    // 1000003 twice.
    h ^= (this.prior == null) ? 0 : this.prior.hashCode();
    h *= 1000003;
    h ^= (this.next == null) ? 0 : this.next.hashCode();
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
  public static final android.os.Parcelable.Creator<AutoParcel_TimeSeries_Meta_Pagination_Links> CREATOR
      = new android.os.Parcelable.Creator<AutoParcel_TimeSeries_Meta_Pagination_Links>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoParcel_TimeSeries_Meta_Pagination_Links createFromParcel(android.os.Parcel in) {
      return new AutoParcel_TimeSeries_Meta_Pagination_Links(in);
    }

    @Override
    public AutoParcel_TimeSeries_Meta_Pagination_Links[] newArray(int size) {
      return new AutoParcel_TimeSeries_Meta_Pagination_Links[size];
    }
  };

  /** {@code ClassLoader} used for reading nested {@code Parcelable} instances. */
  private static final ClassLoader CL =
      AutoParcel_TimeSeries_Meta_Pagination_Links.class.getClassLoader();

  /** {@link android.os.Parcelable} constructor, delegates to the main one. */
  AutoParcel_TimeSeries_Meta_Pagination_Links(android.os.Parcel in) {
    // Reads prior and then next, the same order writeToParcel writes them.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeValue(prior);
    dest.writeValue(next);
  }

}
