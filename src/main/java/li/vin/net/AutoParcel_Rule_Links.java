/*
 * Immutable set of rule link strings with a required self link and optional events and
 * subscriptions links, supporting value equality, hashing and Parcel round-tripping. Parcel
 * writeValue and readValue carry nulls, so optional links come back from a parcel as null.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoParcel_Rule_Links extends Rule$Links {

  public static final Parcelable.Creator<AutoParcel_Rule_Links> CREATOR = new AutoParcel_Rule_Links$1();

  private final String self;
  private final String events;
  private final String subscriptions;

  AutoParcel_Rule_Links(
      String self,
      String events,
      String subscriptions) {
    // Only self is required; a parcel whose first value is null throws here.
    if (self == null) {
      throw new NullPointerException("Null self");
    }
    this.self = self;
    this.events = events;
    this.subscriptions = subscriptions;
  }

  @Override
  public String self() {
    return self;
  }

  @Nullable
  @Override
  public String events() {
    return events;
  }

  @Nullable
  @Override
  public String subscriptions() {
    return subscriptions;
  }

  @Override
  public String toString() {
    return "Links{"
        + "self=" + self + ", "
        + "events=" + events + ", "
        + "subscriptions=" + subscriptions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Rule$Links) {
      Rule$Links that = (Rule$Links) o;
      // Optional links compare null to null as equal and null to a value as unequal.
      return (this.self.equals(that.self()))
           && ((this.events == null) ? (that.events() == null) : this.events.equals(that.events()))
           && ((this.subscriptions == null) ? (that.subscriptions() == null) : this.subscriptions.equals(that.subscriptions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= this.self.hashCode();
    h *= 1000003;
    // A null optional link contributes 0 before the next multiply, keeping hashCode consistent
    // with equals.
    h ^= (this.events == null) ? 0 : this.events.hashCode();
    h *= 1000003;
    h ^= (this.subscriptions == null) ? 0 : this.subscriptions.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_Rule_Links.class.getClassLoader();

  AutoParcel_Rule_Links(Parcel in) {
    // Reads self, events and subscriptions in the order writeToParcel writes them.
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL)
    );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Must stay in the same order as the parcel constructor's reads.
    dest.writeValue(this.self);
    dest.writeValue(this.events);
    dest.writeValue(this.subscriptions);
  }

}
