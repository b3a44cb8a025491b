package li.vin.my.app.view;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Represents an item.
 */
public final class LineItems$LineItem implements Serializable {
  /** The name that identifies the name-value pair. */
  @NonNull
  public final String name;
  /** The value to be displayed. */
  @NonNull
  public final String value;
  /** Determines if the item should be bolded. */
  public final boolean bolded;

  /**
   * Instantiates a new line item.
   *
   * @param name   a name
   * @param value  a value
   * @param bolded true if the item should be bolded
   */
  public LineItems$LineItem(@NonNull final String name, @NonNull final String value,
                            final boolean bolded) {
    // All fields are final. The mutate methods below return copies and never change this item.
    this.name = name;
    this.value = value;
    this.bolded = bolded;
  }

  /**
   * Instantiates a new item with value that isn't bolded.
   *
   * @param name  a name
   * @param value a value
   */
  public LineItems$LineItem(@NonNull final String name, @NonNull final String value) {
    this(name, value, false);
  }

  /**
   * Mutates the name of the item.
   *
   * @param name a new name
   * @return a new item with a mutated name
   */
  @NonNull
  public LineItems$LineItem mutateName(@NonNull final String name) {
    // Only the name changes; value and bolded carry over and the receiver stays as it was.
    return new LineItems$LineItem(name, value, bolded);
  }

  /**
   * Mutates the value of the item.
   *
   * @param value a new value
   * @return a new item with a mutated value
   */
  @NonNull
  public LineItems$LineItem mutateValue(@NonNull final String value) {
    return new LineItems$LineItem(name, value, bolded);
  }

  /**
   * Mutates the bolded status of the item.
   *
   * @param bold a new bold status
   * @return a new item with a mutated bolded status
   */
  @NonNull
  public LineItems$LineItem mutateBolded(@NonNull final boolean bold) {
    return new LineItems$LineItem(name, value, bold);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    // Uses getClass rather than instanceof, so only exact LineItems$LineItem instances can compare
    // equal.
    if (null == obj || getClass() != obj.getClass()) {
      return false;
    }

    final LineItems$LineItem that = (LineItems$LineItem) obj;

    return bolded == that.bolded && name.equals(that.name) && value.equals(that.value);
  }

  @Override
  public int hashCode() {
    // Combines the same three fields that equals checks, so equal items hash alike. The boolean
    // adds 1 or 0.
    int result = name.hashCode();
    result = 31 * result + value.hashCode();
    result = 31 * result + (bolded ? 1 : 0);
    return result;
  }
}
