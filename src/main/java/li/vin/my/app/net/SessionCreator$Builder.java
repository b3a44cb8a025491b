/*
 * Collects sign-in or sign-up inputs through chained setters and checks them when a SessionCreator
 * is built. build() makes a sign-in creator and requires email, password, service and gson.
 * buildUser() makes a sign-up creator and also requires first name, last name and phone, while
 * unit stays optional. Values are only checked in the two build methods, so the builder can be
 * changed and built again.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

@SuppressWarnings("unused")
class SessionCreator$Builder {
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String password;
    private MeasurementUnit unit;
    private MyVinliService service;
    private Gson gson;

    public SessionCreator$Builder firstName(@NonNull String firstName) {
        this.firstName = firstName;
        return this;
    }

    public SessionCreator$Builder lastName(@NonNull String lastName) {
        this.lastName = lastName;
        return this;
    }

    public SessionCreator$Builder phone(@NonNull String phone) {
        this.phone = phone;
        return this;
    }

    public SessionCreator$Builder email(@NonNull String email) {
        this.email = email;
        return this;
    }

    public SessionCreator$Builder password(@NonNull String password) {
        this.password = password;
        return this;
    }

    /**
     * Unit may be null. Only buildUser passes it on; build() ignores it.
     */
    public SessionCreator$Builder unit(@Nullable MeasurementUnit unit) {
        this.unit = unit;
        return this;
    }

    public SessionCreator$Builder service(@NonNull MyVinliService service) {
        this.service = service;
        return this;
    }

    public SessionCreator$Builder gson(@NonNull Gson gson) {
        this.gson = gson;
        return this;
    }

    /**
     * Checks run in a fixed order and the first failure is thrown, so with both email and password
     * blank only "email required." is reported. Strings count as missing when null or
     * whitespace-only. Names, phone and unit set on the builder are dropped here.
     */
    public SessionCreator build() {
        if (this.email == null || TextUtils.getTrimmedLength(this.email) == 0)
            throw new RuntimeException("email required.");
        else if (this.password == null || TextUtils.getTrimmedLength(this.password) == 0)
            throw new RuntimeException("password required.");
        else if (this.service == null)
            throw new RuntimeException("service required.");
        else if (this.gson == null)
            throw new RuntimeException("gson required.");
        else
            return new SessionCreator(this.email, this.password, this.service, this.gson);
    }

    /**
     * Follows the same pattern with the profile fields checked first. For example, a builder with
     * phone " " and no gson fails with "phone required." Values are passed on untrimmed.
     */
    public SessionCreator buildUser() {
        if (this.firstName == null || TextUtils.getTrimmedLength(this.firstName) == 0)
            throw new RuntimeException("firstName required.");
        else if (this.lastName == null || TextUtils.getTrimmedLength(this.lastName) == 0)
            throw new RuntimeException("lastName required.");
        else if (this.phone == null || TextUtils.getTrimmedLength(this.phone) == 0)
            throw new RuntimeException("phone required.");
        else if (this.email == null || TextUtils.getTrimmedLength(this.email) == 0)
            throw new RuntimeException("email required.");
        else if (this.password == null || TextUtils.getTrimmedLength(this.password) == 0)
            throw new RuntimeException("password required.");
        else if (this.service == null)
            throw new RuntimeException("service required.");
        else if (this.gson == null)
            throw new RuntimeException("gson required.");
        else
            return new SessionCreator(this.firstName, this.lastName, this.phone, this.email, this.password, this.unit, this.service, this.gson);
    }

}
