/*
 * Bucket of min, max and count, each nullable and read as 0 when absent, plus a wrapper holding a
 * list of buckets.
 */
package li.vin.my.app.net;

import java.util.List;

public class LoadBucket {

  private Integer min;
  private Integer max;
  private Integer count;

  LoadBucket() {

  }

  public int getMin() {
    return min == null ? 0 : min;
  }

  public int getMax() {
    return max == null ? 0 : max;
  }

  public int getCount() {
    return count == null ? 0 : count;
  }

  /**
   * Compares the boxed fields, so a null field and a field of 0 are unequal even though both
   * getters return 0.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    LoadBucket that = (LoadBucket) o;

    if (min != null ? !min.equals(that.min) : that.min != null) return false;
    if (max != null ? !max.equals(that.max) : that.max != null) return false;
    return !(count != null ? !count.equals(that.count) : that.count != null);

  }

  @Override
  public int hashCode() {
    // Combines the three fields with multiplier 31; a null field adds 0, matching equals.
    int result = min != null ? min.hashCode() : 0;
    result = 31 * result + (max != null ? max.hashCode() : 0);
    result = 31 * result + (count != null ? count.hashCode() : 0);
    return result;
  }

  static class LoadBucketsWrapper {

    List<LoadBucket> buckets;

  }
}
