/*
 * Represents an immutable Dummy record of four required strings and a required Dummy.Links, with
 * value equality, hashing and a readable string. It is parceled as id, name, caseId, deviceId,
 * links, and the Parcel constructor reached through CREATOR must read them in that order.
 * Equality, hashing and toString defer to the links object's own methods.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class AutoParcel_Dummy extends Dummy {

  private final String id;

  private final String name;

  private final String caseId;

  private final String deviceId;

  private final Dummy.Links links;

  AutoParcel_Dummy(
      String id,
      String name,
      String caseId,
      String deviceId,
      Dummy.Links links) {
    // Checks run in parameter order, so when several arguments are null the message names the
    // first one.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (caseId == null) {
      throw new NullPointerException("Null caseId");
    }
    this.caseId = caseId;
    if (deviceId == null) {
      throw new NullPointerException("Null deviceId");
    }
    this.deviceId = deviceId;
    if (links == null) {
      throw new NullPointerException("Null links");
    }
    this.links = links;
  }

  @NonNull
  @Override
  public String id() {
    return id;
  }

  @NonNull
  @Override
  public String name() {
    return name;
  }

  @NonNull
  @Override
  public String caseId() {
    return caseId;
  }

  @NonNull
  @Override
  public String deviceId() {
    return deviceId;
  }

  /**
   * Package-private, unlike the public string getters, so only code in this package can call it.
   */
  @Override
  Dummy.Links links() {
    return links;
  }

  @Override
  public String toString() {
    return "Dummy{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "caseId=" + caseId + ", "
        + "deviceId=" + deviceId + ", "
        + "links=" + links
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Dummy) {
      Dummy that = (Dummy) o;
      // Compares fields through accessors of any Dummy, the links by their own equals, so two
      // records match only if their link sets do.
      return (this.id.equals(that.id()))
           && (this.name.equals(that.name()))
           && (this.caseId.equals(that.caseId()))
           && (this.deviceId.equals(that.deviceId()))
           && (this.links.equals(that.links()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Five multiply-and-xor rounds in field order; the links object contributes whatever its
    // hashCode returns.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= caseId.hashCode();
    h *= 1000003;
    h ^= deviceId.hashCode();
    h *= 1000003;
    h ^= links.hashCode();
    return h;
  }

  AutoParcel_Dummy(Parcel in) {
      // The last value is cast to Dummy.Links; CL is the class loader readValue uses to resolve
      // that value's class.
      this((String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (String) in.readValue(CL),
              (Dummy.Links) in.readValue(CL)
      );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

      dest.writeValue(id);

      dest.writeValue(name);

      dest.writeValue(caseId);

      dest.writeValue(deviceId);

      dest.writeValue(links);
  }

  @Override
  public int describeContents() {
      return 0;
  }


  public static final Parcelable.Creator<AutoParcel_Dummy> CREATOR = new AutoParcel_Dummy$1();

  private static final ClassLoader CL = AutoParcel_Dummy.class.getClassLoader();
}
