package li.vin.my.app.view;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Represents immutable line items information.
 */
public final class LineItems$LineItemsInfo implements Serializable {
  /** The title given to the line items. */
  @NonNull
  public final String title;

  /** The line items. */
  @NonNull
  public final LineItems$LineItem[] lineItems;

  /** Optional metadata attached to the line items. */
  @NonNull
  public final String meta;

  /**
   * Instantiates a new line items info object.
   *
   * @param title     a title
   * @param lineItems a collection of line items
   */
  public LineItems$LineItemsInfo(@NonNull final String title,
                                 @NonNull final LineItems$LineItem[] lineItems) {
    // Keeps meta non-null when none is given.
    this(title, lineItems, "");
  }

  /**
   * Instantiates a new line items info object.
   *
   * @param title     a title
   * @param lineItems a collection of line items
   * @param meta      some optional metadata
   */
  public LineItems$LineItemsInfo(@NonNull final String title,
                                 @NonNull final LineItems$LineItem[] lineItems,
                                 @NonNull final String meta) {
    this.title = title;
    this.lineItems = lineItems;
    this.meta = meta;
  }

  @NonNull
  public LineItems$LineItemsInfo add(final int index, final LineItems$LineItem lineItem) {
    // Arrays.asList is fixed-size, so it is copied into an ArrayList before inserting.
    final List<LineItems$LineItem> mutableLineItem =
        new ArrayList<>(Arrays.asList(this.lineItems));
    // index may be 0 up to size inclusive; anything else throws IndexOutOfBoundsException. A null
    // item is accepted here, and LineItems later skips it.
    mutableLineItem.add(index, lineItem);
    // Returns a new info with title and meta carried over. This instance's array is left as it
    // was.
    return new LineItems$LineItemsInfo(this.title,
        mutableLineItem.toArray(new LineItems$LineItem[mutableLineItem.size()]), this.meta);
  }

  @NonNull
  public LineItems$LineItemsInfo set(final int index, final LineItems$LineItem lineItem) {
    final List<LineItems$LineItem> mutableLineItem =
        new ArrayList<>(Arrays.asList(this.lineItems));
    // index must be below size, unlike add, which also accepts size.
    mutableLineItem.set(index, lineItem);
    return new LineItems$LineItemsInfo(this.title,
        mutableLineItem.toArray(new LineItems$LineItem[mutableLineItem.size()]), this.meta);
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (null == obj || getClass() != obj.getClass()) {
      return false;
    }

    final LineItems$LineItemsInfo that = (LineItems$LineItemsInfo) obj;

    // Items are compared in order, element by element, using LineItem.equals.
    return title.equals(that.title) && Arrays.equals(lineItems, that.lineItems);
  }

  @Override
  public int hashCode() {
    int result = title.hashCode();
    result = 31 * result + Arrays.hashCode(lineItems);
    return result;
  }
}
