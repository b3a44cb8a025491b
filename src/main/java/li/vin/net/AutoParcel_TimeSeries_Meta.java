package li.vin.net;

/**
 * Immutable meta wrapper whose only field, pagination, is required and is never null once built.
 */
final class AutoParcel_TimeSeries_Meta extends TimeSeries.Meta {

  private final TimeSeries.Meta.Pagination pagination;

  AutoParcel_TimeSeries_Meta(
      TimeSeries.Meta.Pagination pagination) {
    // A null pagination fails here at construction, so equals and hashCode can dereference the
    // field directly.
    if (pagination == null) {
      throw new NullPointerException("Null pagination");
    }
    this.pagination = pagination;
  }

  @Override
  public TimeSeries.Meta.Pagination pagination() {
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
    // Any TimeSeries.Meta with an equal pagination compares equal, whatever its concrete class.
    if (o instanceof TimeSeries.Meta) {
      TimeSeries.Meta that = (TimeSeries.Meta) o;
      return ((this.pagination.equals(that.pagination())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.pagination.hashCode();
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
  public static final android.os.Parcelable.Creator<AutoParcel_TimeSeries_Meta> CREATOR
      = new android.os.Parcelable.Creator<AutoParcel_TimeSeries_Meta>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoParcel_TimeSeries_Meta createFromParcel(android.os.Parcel in) {
      return new AutoParcel_TimeSeries_Meta(in);
    }

    @Override
    public AutoParcel_TimeSeries_Meta[] newArray(int size) {
      return new AutoParcel_TimeSeries_Meta[size];
    }
  };

  /** {@code ClassLoader} used for reading nested {@code Parcelable} instances. */
  private static final ClassLoader CL =
      AutoParcel_TimeSeries_Meta.class.getClassLoader();

  /** {@link android.os.Parcelable} constructor, delegates to the main one. */
  private AutoParcel_TimeSeries_Meta(android.os.Parcel in) {
    // Reads the one value written by writeToParcel. A null read from the parcel fails in the main
    // constructor.
    this(
        (TimeSeries.Meta.Pagination) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel dest, int flags) {
    dest.writeValue(pagination);
  }

}
