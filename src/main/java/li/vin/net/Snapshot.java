package li.vin.net;

import android.os.Parcelable;

/**
 * A snapshot of a device's data; it carries no fields of its own.
 */
public abstract class Snapshot implements Parcelable {
}
