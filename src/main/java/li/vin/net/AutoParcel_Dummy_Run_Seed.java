/*
 * Holds an immutable run seed of a required vin and routeId plus an optional repeat string, with
 * value equality, hashing and a readable string. Only repeat may be null, and equals and hashCode
 * treat a null repeat as a value of its own.
 */
package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoParcel_Dummy_Run_Seed extends Dummy.Run.Seed {

  private final String vin;

  private final String routeId;

  private final String repeat;

  AutoParcel_Dummy_Run_Seed(
      String vin,
      String routeId,
      String repeat) {
    if (vin == null) {
      throw new NullPointerException("Null vin");
    }
    this.vin = vin;
    if (routeId == null) {
      throw new NullPointerException("Null routeId");
    }
    this.routeId = routeId;
    // repeat skips the null check; toString prints it as null when absent.
    this.repeat = repeat;
  }

  @NonNull
  @Override
  public String vin() {
    return vin;
  }

  @NonNull
  @Override
  public String routeId() {
    return routeId;
  }

  @Nullable
  @Override
  public String repeat() {
    return repeat;
  }

  @Override
  public String toString() {
    return "Seed{"
        + "vin=" + vin + ", "
        + "routeId=" + routeId + ", "
        + "repeat=" + repeat
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Dummy.Run.Seed) {
      Dummy.Run.Seed that = (Dummy.Run.Seed) o;
      // A null repeat equals only another null repeat; otherwise String.equals decides.
      return (this.vin.equals(that.vin()))
           && (this.routeId.equals(that.routeId()))
           && ((this.repeat == null) ? (that.repeat() == null) : this.repeat.equals(that.repeat()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= vin.hashCode();
    h *= 1000003;
    h ^= routeId.hashCode();
    h *= 1000003;
    // A null repeat xors in 0, leaving the multiplied hash unchanged.
    h ^= (repeat == null) ? 0 : this.repeat.hashCode();
    return h;
  }

}
