/*
 * Gathers the fields of a parametric boundary seed, which has no id, through chained setters and
 * builds it once parameter has been set; min and max are optional. A copy constructor starts from
 * an existing seed's values.
 */
package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.BitSet;

final class AutoParcel_Rule_ParametricBoundary_Seed$Builder extends Rule.ParametricBoundary.Seed.Builder {
  /**
   * Bit 0 records that parameter() ran, even with a null argument, in which case the seed
   * constructor throws instead.
   */
  private final BitSet set$ = new BitSet();
  
  private String parameter;
  private Float min;
  private Float max;

  AutoParcel_Rule_ParametricBoundary_Seed$Builder() {
  }
  
  AutoParcel_Rule_ParametricBoundary_Seed$Builder(Rule.ParametricBoundary.Seed source) {
    parameter(source.parameter());
    min(source.min());
    max(source.max());
  }
  
  @Override
  public Rule.ParametricBoundary.Seed.Builder parameter(@NonNull String parameter) {
    this.parameter = parameter;
    set$.set(0);
    return this;
  }

  @Override
  public Rule.ParametricBoundary.Seed.Builder min(@Nullable Float min) {
    this.min = min;
    return this;
  }

  @Override
  public Rule.ParametricBoundary.Seed.Builder max(@Nullable Float max) {
    this.max = max;
    return this;
  }

  @Override
  public Rule.ParametricBoundary.Seed build() {
    // If parameter was never set, the cardinality is 0 and the message reads "Missing required
    // properties: parameter".
    if (set$.cardinality() < 1) {
      String[] propertyNames = {"parameter"};
      StringBuilder missingProperties = new StringBuilder();
      for (int i = 0; i < 1; i++) {
        if (!set$.get(i)) {
          missingProperties.append(' ').append(propertyNames[i]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missingProperties);
    }
    return new AutoParcel_Rule_ParametricBoundary_Seed(
        this.parameter,
        this.min,
        this.max);
  }
}
