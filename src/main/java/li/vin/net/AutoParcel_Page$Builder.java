/*
 * Assembles a page of items of type T, together with its metadata, a reflection Type and a class
 * name, and then builds an immutable page. The setters record in a bit set which of the four
 * properties were given. build refuses to continue while any of them is unset, and the page
 * constructor then rejects null values.
 */
package li.vin.net;

import java.lang.reflect.Type;
import java.util.BitSet;
import java.util.List;

final class AutoParcel_Page$Builder<T extends VinliItem> implements Page.Builder<T> {
  private List<T> items;
  private Page.Meta meta;
  private Type type;
  private String className;
  /**
   * Bits: 0 is items, 1 is meta, 2 is type and 3 is className.
   */
  private final BitSet set$ = new BitSet();

  AutoParcel_Page$Builder() {
  }

  /**
   * Copying from an existing page sets all four bits.
   */
  AutoParcel_Page$Builder(Page<T> source) {
    items(source.items());
    meta(source.meta());
    type(source.type());
    className(source.className());
  }

  @Override
  public Page.Builder<T> items(List<T> items) {
    this.items = items;
    set$.set(0);
    return this;
  }

  @Override
  public Page.Builder<T> meta(Page.Meta meta) {
    this.meta = meta;
    set$.set(1);
    return this;
  }

  @Override
  public Page.Builder<T> type(Type type) {
    this.type = type;
    set$.set(2);
    return this;
  }

  @Override
  public Page.Builder<T> className(String className) {
    this.className = className;
    set$.set(3);
    return this;
  }

  @Override
  public Page<T> build() {
    if (set$.cardinality() < 4) {
      String[] propertyNames = {"items", "meta", "type", "className"};
      java.lang.StringBuilder missing = new java.lang.StringBuilder();
      for (int i = 0; i < 4; i++) {
        if (!set$.get(i)) {
          missing.append(' ').append(propertyNames[i]);
        }
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    return new AutoParcel_Page<T>(
        this.items,
        this.meta,
        this.type,
        this.className);
  }
}
