/*
 * Holds one immutable page of results: the item list, its metadata, a reflection Type and a class
 * name, all of which must be non-null. Pages compare by value and can be flattened into an Android
 * Parcel. writeToParcel and the Parcel constructor must write and read the four values in the same
 * order: items, meta, type, className.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Type;
import java.util.List;

final class AutoParcel_Page<T extends VinliItem> extends Page<T> {

  private static final ClassLoader CL = AutoParcel_Page.class.getClassLoader();
  private final List<T> items;
  private final Page.Meta meta;
  private final Type type;
  private final String className;

  AutoParcel_Page(
      List<T> items,
      Page.Meta meta,
      Type type,
      String className) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    // The list reference is kept as given, so any later change made through that list shows
    // through items().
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
  List<T> items() {
    return items;
  }

  @Override
  Page.Meta meta() {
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
    return "Page{"
        + "items=" + items + ", "
        + "meta=" + meta + ", "
        + "type=" + type + ", "
        + "className=" + className
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts a Page with any item type. The item lists are compared with List.equals, so both
    // element order and element equality matter.
    if (o instanceof Page) {
      Page<?> that = (Page<?>) o;
      return (this.items.equals(that.items()))
           && (this.meta.equals(that.meta()))
           && (this.type.equals(that.type()))
           && (this.className.equals(that.className()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= items.hashCode();
    h *= 1000003;
    h ^= meta.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= className.hashCode();
    return h;
  }

  /**
   * The static CREATOR field Android requires. It delegates to the Parcel constructor below.
   */
  public static final Parcelable.Creator<AutoParcel_Page> CREATOR = new AutoParcel_Page$1();

  /**
   * The list cast is unchecked because generic element types are erased. Elements are checked only
   * where they are later used as T.
   */
  @SuppressWarnings("unchecked")
  AutoParcel_Page(Parcel in) {
    this(
        (List<T>) in.readValue(CL),
        (Page.Meta) in.readValue(CL),
        (Type) in.readValue(CL),
        (String) in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(items);
    dest.writeValue(meta);
    dest.writeValue(type);
    dest.writeValue(className);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
