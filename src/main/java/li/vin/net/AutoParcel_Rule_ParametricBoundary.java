/*
 * Holds an immutable parametric boundary with a required id and parameter and an optional float
 * min and max, and gives it value equality, hashing and a readable string. As a Parcelable,
 * writeToParcel writes the four fields in a fixed order. The Parcel constructor reads them back in
 * that same order and passes them through the null-checking constructor, so the two sides must
 * stay aligned.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_Rule_ParametricBoundary extends Rule.ParametricBoundary {
  private static final ClassLoader CL = AutoParcel_Rule_ParametricBoundary.class.getClassLoader();

  private final String id;
  private final String parameter;
  private final Float min;
  private final Float max;

  AutoParcel_Rule_ParametricBoundary(
      final String id,
      final String parameter,
      @Nullable final Float min,
      @Nullable final Float max) {
    // Both strings are rejected when null, so equals and hashCode can call methods on them without
    // checks; min and max may be null.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (parameter == null) {
      throw new NullPointerException("Null parameter");
    }
    this.parameter = parameter;
    this.min = min;
    this.max = max;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String parameter() {
    return parameter;
  }

  @Override
  @Nullable
  public Float min() {
    return min;
  }

  @Override
  @Nullable
  public Float max() {
    return max;
  }

  @Override
  public String toString() {
    return "ParametricBoundary{"
        + "id=" + id + ", "
        + "parameter=" + parameter + ", "
        + "min=" + min + ", "
        + "max=" + max
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Rule.ParametricBoundary) {
      Rule.ParametricBoundary that = (Rule.ParametricBoundary) o;
      // min and max match when both are null or when Float.equals agrees, and Float.equals
      // compares bit patterns, so two NaN values count as equal.
      return (this.id.equals(that.id()))
           && (this.parameter.equals(that.parameter()))
           && ((this.min == null) ? (that.min() == null) : this.min.equals(that.min()))
           && ((this.max == null) ? (that.max() == null) : this.max.equals(that.max()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003, letting int overflow wrap, then XORs in a field hash. For
    // id "a" the first XOR gives 1000003 ^ 97 = 999970. A null optional contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= parameter.hashCode();
    h *= 1000003;
    h ^= (min == null) ? 0 : min.hashCode();
    h *= 1000003;
    h ^= (max == null) ? 0 : max.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_Rule_ParametricBoundary> CREATOR =
      new AutoParcel_Rule_ParametricBoundary$1();

  AutoParcel_Rule_ParametricBoundary(Parcel in) {
    this(
    (String) in.readValue(CL),
    (String) in.readValue(CL),
    (Float) in.readValue(CL),
    (Float) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id());
    dest.writeValue(parameter());
    dest.writeValue(min());
    dest.writeValue(max());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
