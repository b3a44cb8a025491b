package li.vin.my.app.util;

import android.location.Address;

import java.util.Comparator;

/**
 * Compares addresses by feature name.
 * Feature names that can be parsed as integers go first; otherwise equal.
 * 
 */
final class AddressComparator implements Comparator<Address> {

    /**
     * Returns -1 when only lhs is numeric and 1 when only rhs is. A null or non-integer feature
     * name counts as non-numeric, and two names of the same kind compare equal.
     */
    @Override
    public int compare(final Address lhs, final Address rhs) {

        int cmp = 0, i;
        boolean
                lhs_f = false,
                rhs_f = false;

        try {
            //noinspection ResultOfMethodCallIgnored
            Integer.parseInt(lhs.getFeatureName());
            lhs_f = true;
        } catch (Exception e) {
            // ignore.
        }

        try {
            //noinspection ResultOfMethodCallIgnored
            Integer.parseInt(rhs.getFeatureName());
            rhs_f = true;
        } catch (Exception e) {
            // ignore.
        }

        // When both are numeric their values are not compared, so the comparator only partitions
        // the list.
        if (!lhs_f || !rhs_f) {
            i = Boolean.compare(lhs_f, rhs_f);
            if (i != 0) {
                cmp = -i;
            }
        }

        return cmp;
    }

}
