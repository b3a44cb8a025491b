/*
 * Orders venues by ascending getDistance, returning 0 for equal distances; it uses explicit
 * comparisons rather than subtraction.
 */
package li.vin.my.app.net;

import java.util.Comparator;

/*package*/ final class SessionManager$112 implements Comparator<Venue> {
    @Override public int compare(Venue lhs, Venue rhs) {
        return lhs.getDistance() < rhs.getDistance()
                ?-1
                :lhs.getDistance() > rhs.getDistance()
                ?1
                :0;
    }
}
