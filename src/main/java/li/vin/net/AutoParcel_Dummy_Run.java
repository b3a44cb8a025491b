/*
 * Holds an immutable run made of a required id, a Dummy.Run.Status and a Dummy.Run.Links, with
 * value equality, hashing and a readable string. It is parceled as id, status, links. The Parcel
 * constructor used by CREATOR reads them back in that order through the null-checking constructor.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

final class AutoParcel_Dummy_Run extends Dummy.Run {

  private final String id;

  private final Dummy.Run.Status status;

  private final Dummy.Run.Links links;

  AutoParcel_Dummy_Run(
      String id,
      Dummy.Run.Status status,
      Dummy.Run.Links links) {
    // Any null argument throws, so later code can dereference status and links freely.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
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
  public Dummy.Run.Status status() {
    return status;
  }

  /**
   * Package-private, unlike id and status, so only code in this package can read the links.
   */
  @Override
  Dummy.Run.Links links() {
    return links;
  }

  @Override
  public String toString() {
    return "Run{"
        + "id=" + id + ", "
        + "status=" + status + ", "
        + "links=" + links
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Status and links are compared with their own equals, through accessors of any Dummy.Run.
    if (o instanceof Dummy.Run) {
      Dummy.Run that = (Dummy.Run) o;
      return (this.id.equals(that.id()))
           && (this.status.equals(that.status()))
           && (this.links.equals(that.links()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= status.hashCode();
    h *= 1000003;
    h ^= links.hashCode();
    return h;
  }

  AutoParcel_Dummy_Run(Parcel in) {
      // The second and third values are cast to Dummy.Run.Status and Dummy.Run.Links; a value of
      // another type throws ClassCastException here.
      this((String) in.readValue(CL),
              (Dummy.Run.Status) in.readValue(CL),
              (Dummy.Run.Links) in.readValue(CL)
      );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

      dest.writeValue(id);

      dest.writeValue(status);

      dest.writeValue(links);
  }

  @Override
  public int describeContents() {
      return 0;
  }


  public static final Parcelable.Creator<AutoParcel_Dummy_Run> CREATOR = new AutoParcel_Dummy_Run$1();

  private static final ClassLoader CL = AutoParcel_Dummy_Run.class.getClassLoader();
}
