/*
 * Collects id, parameter, min and max for a parametric boundary through chained setters, then
 * build() checks that both required values were supplied and passes all four to the value class
 * constructor. A BitSet records which required setters ran, while min and max are optional and
 * leave no mark.
 */
package li.vin.net;

import android.support.annotation.Nullable;

import java.util.BitSet;

final class AutoParcel_Rule_ParametricBoundary$Builder implements Rule.ParametricBoundary.Builder {
  /**
   * Bit 0 marks id and bit 1 marks parameter. A bit stays set even when the setter received null,
   * so a null value is caught later by the value constructor.
   */
  private final BitSet set$ = new BitSet();
  
  private String id;
  private String parameter;
  private Float min;
  private Float max;

  AutoParcel_Rule_ParametricBoundary$Builder() {
  }
  
  AutoParcel_Rule_ParametricBoundary$Builder(Rule.ParametricBoundary source) {
    id(source.id());
    parameter(source.parameter());
    min(source.min());
    max(source.max());
  }
  
  @Override
  public Rule.ParametricBoundary.Builder id(String id) {
    this.id = id;
    set$.set(0);
    return this;
  }

  @Override
  public Rule.ParametricBoundary.Builder parameter(String parameter) {
    this.parameter = parameter;
    set$.set(1);
    return this;
  }

  @Override
  public Rule.ParametricBoundary.Builder min(@Nullable Float min) {
    this.min = min;
    return this;
  }

  @Override
  public Rule.ParametricBoundary.Builder max(@Nullable Float max) {
    this.max = max;
    return this;
  }

  @Override
  public Rule.ParametricBoundary build() {
    // Example: calling only id() gives cardinality 1, the loop finds bit 1 clear, and the message
    // reads "Missing required properties: parameter".
    if (set$.cardinality() < 2) {
      String[] propertyNames = {"id", "parameter"};
      StringBuilder missingProperties = new StringBuilder();
      for (int i = 0; i < 2; i++) {
        if (!set$.get(i)) {
          missingProperties.append(' ').append(propertyNames[i]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missingProperties);
    }
    return new AutoParcel_Rule_ParametricBoundary(
        this.id,
        this.parameter,
        this.min,
        this.max);
  }
}
