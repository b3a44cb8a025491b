/*
 * Immutable user record of eight fields. The constructor requires every field except image and
 * settings, throwing a NullPointerException that names the first null one. equals and hashCode
 * treat image and settings as nullable and the rest as always present, comparing against any User
 * through its accessors. writeToParcel writes the fields in declaration order and the Parcel
 * constructor reads them back in that order, so parceled data passes through the same null checks.
 */
package li.vin.net;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AutoParcel_User extends User {

    private final String id;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String image;
    private final String phone;
    private final String createdAt;
    private final User.Settings settings;

    AutoParcel_User(
            String id,
            String firstName,
            String lastName,
            String email,
            String image,
            String phone,
            String createdAt,
            User.Settings settings) {
        // Checks run in parameter order, so with several nulls the exception names the first one:
        // a null id and a null email report "Null id". image is not checked and may be null.
        if (id == null) {
            throw new NullPointerException("Null id");
        } else {
            this.id = id;
        }
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        } else {
            this.firstName = firstName;
        }
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        } else {
            this.lastName = lastName;
        }
        if (email == null) {
            throw new NullPointerException("Null email");
        } else {
            this.email = email;
        }
        this.image = image;
        if (phone == null) {
            throw new NullPointerException("Null phone");
        } else {
            this.phone = phone;
        }
        if (createdAt == null) {
            throw new NullPointerException("Null createdAt");
        } else {
            this.createdAt = createdAt;
        }
        this.settings = settings;
    }

    @Override public String id() {
        return id;
    }

    @NonNull
    @Override public String firstName() {
        return firstName;
    }

    @NonNull
    @Override public String lastName() {
        return lastName;
    }

    @NonNull
    @Override public String email() {
        return email;
    }

    @Nullable
    @Override public String image() {
        return image;
    }

    @NonNull
    @Override public String phone() {
        return phone;
    }

    @NonNull
    @Override public String createdAt() {
        return createdAt;
    }

    @Nullable
    @Override public User.Settings settings() {
        return settings;
    }

    @Override
    public String toString() {
        return "User{"
                + "id=" + id + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "email=" + email + ", "
                + "image=" + image + ", "
                + "phone=" + phone + ", "
                + "createdAt=" + createdAt + ", "
                + "settings=" + settings
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // This side's required fields are dereferenced without null checks because the constructor
        // rejected nulls. The other side's values go to String.equals, which returns false for
        // null.
        if (o instanceof User) {
            User that = (User) o;
            return (this.id.equals(that.id()))
                    && (this.firstName.equals(that.firstName()))
                    && (this.lastName.equals(that.lastName()))
                    && (this.email.equals(that.email()))
                    && ((this.image == null) ? (that.image() == null) : this.image.equals(that.image()))
                    && (this.phone.equals(that.phone()))
                    && (this.createdAt.equals(that.createdAt()))
                    && ((this.settings == null) ? (that.settings() == null) : this.settings.equals(that.settings()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-then-XOR chain as Trip.Stats. A null image or settings
        // contributes 0, matching equals, which treats two nulls as equal.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.firstName.hashCode();
        h *= 1000003;
        h ^= this.lastName.hashCode();
        h *= 1000003;
        h ^= this.email.hashCode();
        h *= 1000003;
        h ^= (this.image == null) ? 0 : this.image.hashCode();
        h *= 1000003;
        h ^= this.phone.hashCode();
        h *= 1000003;
        h ^= this.createdAt.hashCode();
        h *= 1000003;
        h ^= (this.settings == null) ? 0 : this.settings.hashCode();
        return h;
    }

    /**
     * Lets readValue load the class named in the parcel for settings and find that class's
     * CREATOR.
     */
    private static final ClassLoader CL = AutoParcel_User.class.getClassLoader();

    /**
     * Reads eight values in writeToParcel's order. A null in a required slot surfaces as the
     * constructor's NullPointerException, and a value of the wrong type as a ClassCastException at
     * the cast.
     */
    AutoParcel_User(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (User.Settings) in.readValue(CL));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.firstName);
        dest.writeValue(this.lastName);
        dest.writeValue(this.email);
        dest.writeValue(this.image);
        dest.writeValue(this.phone);
        dest.writeValue(this.createdAt);
        // settings is written by writeValue as a parcelable (its class name, then its own
        // writeToParcel output), or as a null marker when absent.
        dest.writeValue(this.settings);
    }

    public static final Parcelable.Creator<AutoParcel_User> CREATOR
        = new Parcelable.Creator<AutoParcel_User>() {
        @Override
        public AutoParcel_User createFromParcel(Parcel in) {
            return new AutoParcel_User(in);
        }

        @Override
        public AutoParcel_User[] newArray(int size) {
            return new AutoParcel_User[size];
        }
    };

}
