/*
 * Wraps a single required self link string as an immutable value with equality, hashing and a
 * readable string.
 */
package li.vin.net;

final class AutoParcel_Dummy_Run_Links extends Dummy.Run.Links {

  private final String self;

  AutoParcel_Dummy_Run_Links(
      String self) {
    if (self == null) {
      throw new NullPointerException("Null self");
    }
    this.self = self;
  }

  @Override
  public String self() {
    return self;
  }

  @Override
  public String toString() {
    return "Links{"
        + "self=" + self
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Dummy.Run.Links) {
      Dummy.Run.Links that = (Dummy.Run.Links) o;
      return (this.self.equals(that.self()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is 1000003 ^ self.hashCode(); for a self hashing to 97 that is
    // 999970.
    int h = 1;
    h *= 1000003;
    h ^= self.hashCode();
    return h;
  }

}
