/*
 * Read-only holder for an application's id, name, description and icon, each possibly null, with
 * value equality over all four.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

/**
 * Immutable wrapped representation of an application.
 * @see li.vin.my.app.net.VinliAppToken
 */
public class VinliApp {
    private String id;
    private String name;
    private String description;
    private String icon;

    /**
     * Package-private, so instances are built only inside this package and start with every field
     * null.
     */
    VinliApp() {

    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    /**
     * Quotes every field; a null field prints as 'null' within the quotes.
     */
    @Override
    public String toString() {
        return "VinliApp{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    /**
     * Equal only when all four fields match pairwise, with two nulls counting as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VinliApp vinliApp = (VinliApp) o;

        if (id != null ? !id.equals(vinliApp.id) : vinliApp.id != null) return false;
        if (name != null ? !name.equals(vinliApp.name) : vinliApp.name != null) return false;
        if (description != null ? !description.equals(vinliApp.description) : vinliApp.description != null)
            return false;
        return icon != null ? icon.equals(vinliApp.icon) : vinliApp.icon == null;

    }

    /**
     * Hashes the same four fields equals compares, using 0 for null, so equal apps always hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }
}
