/*
 * Holds five required link strings, self, runs, device, messages and events, as an immutable value
 * with equality, hashing and a readable string. It declares no Parcel methods of its own.
 */
package li.vin.net;

final class AutoParcel_Dummy_Links extends Dummy.Links {

  private final String self;

  private final String runs;

  private final String device;

  private final String messages;

  private final String events;

  AutoParcel_Dummy_Links(
      String self,
      String runs,
      String device,
      String messages,
      String events) {
    // A null argument throws NullPointerException naming the first null field in parameter order,
    // before later fields are checked.
    if (self == null) {
      throw new NullPointerException("Null self");
    }
    this.self = self;
    if (runs == null) {
      throw new NullPointerException("Null runs");
    }
    this.runs = runs;
    if (device == null) {
      throw new NullPointerException("Null device");
    }
    this.device = device;
    if (messages == null) {
      throw new NullPointerException("Null messages");
    }
    this.messages = messages;
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
  }

  @Override
  public String self() {
    return self;
  }

  @Override
  public String runs() {
    return runs;
  }

  @Override
  public String device() {
    return device;
  }

  @Override
  public String messages() {
    return messages;
  }

  @Override
  public String events() {
    return events;
  }

  @Override
  public String toString() {
    return "Links{"
        + "self=" + self + ", "
        + "runs=" + runs + ", "
        + "device=" + device + ", "
        + "messages=" + messages + ", "
        + "events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Dummy.Links with equal strings via accessors; null or other types return false.
    if (o instanceof Dummy.Links) {
      Dummy.Links that = (Dummy.Links) o;
      return (this.self.equals(that.self()))
           && (this.runs.equals(that.runs()))
           && (this.device.equals(that.device()))
           && (this.messages.equals(that.messages()))
           && (this.events.equals(that.events()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // One multiply-and-xor round per field; a self hashing to 97 gives 999970 before runs is
    // folded in, and int overflow in later rounds wraps.
    int h = 1;
    h *= 1000003;
    h ^= self.hashCode();
    h *= 1000003;
    h ^= runs.hashCode();
    h *= 1000003;
    h ^= device.hashCode();
    h *= 1000003;
    h ^= messages.hashCode();
    h *= 1000003;
    h ^= events.hashCode();
    return h;
  }

}
