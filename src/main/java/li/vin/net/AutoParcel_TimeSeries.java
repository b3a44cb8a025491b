/*
 * Holds an immutable page of time-series items with its paging metadata, a reflective Type and a
 * class name string, and carries that value across Android Parcels. The four-argument constructor
 * is the single entry point: Builder.build() and the Parcel constructor both end there, so every
 * instance holds four non-null fields. equals and hashCode work against any TimeSeries through its
 * accessors, not just this class. writeToParcel and the Parcel constructor must keep the same
 * field order: items, meta, type, className.
 */
package li.vin.net;

import java.lang.reflect.Type;

final class AutoParcel_TimeSeries<T extends VinliItem> extends TimeSeries<T> {

  private final java.util.List<T> items;
  private final TimeSeries.Meta meta;
  private final Type type;
  private final String className;

  /**
   * Rejects a null in any argument with a NullPointerException that names it. The list is stored
   * by reference as passed, so later changes the caller makes to it show through items().
   */
  AutoParcel_TimeSeries(
      java.util.List<T> items,
      TimeSeries.Meta meta,
      Type type,
      String className) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    if (meta == null) {
      throw new NullPointerException("Null meta");
    }
    this.meta = meta;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (className == null) {
      throw new NullPointerException("Null className");
    }
    this.className = className;
  }

  @Override
  java.util.List<T> items() {
    return items;
  }

  @Override
  TimeSeries.Meta meta() {
    return meta;
  }

  @Override
  Type type() {
    return type;
  }

  @Override
  String className() {
    return className;
  }

  @Override
  public String toString() {
    return "TimeSeries{"
        + "items=" + items + ", "
        + "meta=" + meta + ", "
        + "type=" + type + ", "
        + "className=" + className
        + "}";
  }

  /**
   * Accepts any TimeSeries, not only this class, and compares all four values with equals through
   * the other side's accessors. The type parameter plays no part, so two series with equal
   * contents are equal whatever their T.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimeSeries) {
      TimeSeries<?> that = (TimeSeries<?>) o;
      return ((this.items.equals(that.items()))
           && (this.meta.equals(that.meta()))
           && (this.type.equals(that.type()))
           && (this.className.equals(that.className())));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in turn: multiply by 1000003, then XOR in the field's hash, so field order
    // matters and int overflow simply wraps. For example, an empty items list hashes to 1, so
    // after this step h is 1000003 ^ 1 = 1000002.
    int h = 1;
    h *= 1000003;
    h ^= this.items.hashCode();
    h *= 1000003;
    h ^= this.meta.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.className.hashCode();
    return h;
  }

  /**
   * Collects the four values through fluent setters and refuses to build until each one has been
   * set at least once.
   */
  static final class Builder<T extends VinliItem>
      implements TimeSeries.Builder<T> {
    private java.util.List<T> items;
    private TimeSeries.Meta meta;
    private Type type;
    private String className;
    // Tracks which properties have been set, by index.
    private final java.util.BitSet set$ = new java.util.BitSet();
    // Create a new instance.
    Builder() {
    }
    // Accept an instance by copying properties.
    Builder(TimeSeries<T> source) {
      // Copies through the setters so that every bit of set$ is marked, which lets build() succeed
      // at once without further calls.
      items(source.items());
      meta(source.meta());
      type(source.type());
      className(source.className());
    }
    /**
     * Each setter marks its own bit in set$: 0 is items, 1 meta, 2 type and 3 className, matching
     * the indexes of propertyNames in build().
     */
    @Override
    public TimeSeries.Builder<T> items(java.util.List<T> items) {
      this.items = items;
      set$.set(0);
      return this;
    }
    @Override
    public TimeSeries.Builder<T> meta(TimeSeries.Meta meta) {
      this.meta = meta;
      set$.set(1);
      return this;
    }
    @Override
    public TimeSeries.Builder<T> type(Type type) {
      this.type = type;
      set$.set(2);
      return this;
    }
    @Override
    public TimeSeries.Builder<T> className(String className) {
      this.className = className;
      set$.set(3);
      return this;
    }
    @Override
    public TimeSeries<T> build() {
      // cardinality counts the set bits, so fewer than 4 means at least one property was never
      // set. For example, with only items and type set, bits 1 and 3 are clear and the message
      // reads "Missing required properties: meta className".
      if (set$.cardinality() < 4) {
        final String[] propertyNames = { "items", "meta", "type", "className", };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 4; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values are passed on as held. A setter given null still marks its bit, so that null passes
      // the check above and fails instead with a NullPointerException in the constructor.
      return new AutoParcel_TimeSeries<T>(
          this.items,
          this.meta,
          this.type,
          this.className);
    }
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
  public static final android.os.Parcelable.Creator<AutoParcel_TimeSeries> CREATOR
      = new android.os.Parcelable.Creator<AutoParcel_TimeSeries>() {
    @Override
    @SuppressWarnings("unchecked")
    public AutoParcel_TimeSeries createFromParcel(android.os.Parcel in) {
      // Built through the raw type, so the list's element type is not checked on read; a wrong
      // element type shows up only when the items are used.
      return new AutoParcel_TimeSeries(in);
    }

    @Override
    public AutoParcel_TimeSeries[] newArray(int size) {
      return new AutoParcel_TimeSeries[size];
    }
  };

  /** {@code ClassLoader} used for reading nested {@code Parcelable} instances. */
  private static final ClassLoader CL =
      AutoParcel_TimeSeries.class.getClassLoader();

  /** {@link android.os.Parcelable} constructor, delegates to the main one. */
  AutoParcel_TimeSeries(android.os.Parcel in) {
    // Reads the four values in the same order writeToParcel wrote them. If the order drifts, a
    // cast throws ClassCastException, and any null read back is rejected by the main constructor.
    this(
        (java.util.List<T>) in.readValue(CL),
        (TimeSeries.Meta) in.readValue(CL),
        (Type) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void writeToParcel(android.os.Parcel dest, int flags) {
    // writeValue tags each value's kind so that readValue can rebuild it. Keep the order items,
    // meta, type, className to match the Parcel constructor, which assigns by position only.
    dest.writeValue(items);
    dest.writeValue(meta);
    dest.writeValue(type);
    dest.writeValue(className);
  }

}
