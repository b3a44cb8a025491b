/*
 * Holds an immutable seed made of a required parameter name and an optional float min and max,
 * with value equality, hashing and a string form. Unlike the full boundary, it carries no id.
 */
package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoParcel_Rule_ParametricBoundary_Seed extends Rule.ParametricBoundary.Seed {
  private final String parameter;
  private final Float min;
  private final Float max;

  AutoParcel_Rule_ParametricBoundary_Seed(
      @NonNull final String parameter,
      @Nullable final Float min,
      @Nullable final Float max) {
    // Only parameter is checked for null, which lets equals and hashCode dereference it directly.
    if (parameter == null) {
      throw new NullPointerException("Null parameter");
    }
    this.parameter = parameter;
    this.min = min;
    this.max = max;
  }

  @Override
  @NonNull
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

  @Override @SuppressWarnings("deprecation")
  public String toString() {
    return "Seed{"
        + "parameter=" + parameter() + ", "
        + "min=" + min() + ", "
        + "max=" + max()
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Rule.ParametricBoundary.Seed) {
      Rule.ParametricBoundary.Seed that = (Rule.ParametricBoundary.Seed) o;
      // Compares against any Seed implementation through its accessors. A null min or max matches
      // only null; otherwise Float.equals decides, treating NaN as equal to NaN and 0.0f as
      // different from -0.0f.
      return (this.parameter.equals(that.parameter()))
           && ((this.min == null) ? (that.min() == null) : this.min.equals(that.min()))
           && ((this.max == null) ? (that.max() == null) : this.max.equals(that.max()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR steps as the boundary, with 0 for a null min or
    // max.
    int h = 1;
    h *= 1000003;
    h ^= parameter.hashCode();
    h *= 1000003;
    h ^= (min == null) ? 0 : min.hashCode();
    h *= 1000003;
    h ^= (max == null) ? 0 : max.hashCode();
    return h;
  }
}
