/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package li.vin.my;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "li.vin.my.permission.C2D_MESSAGE";
    }
}
