/*
 * Holds a bucket's min, max and count, each possibly null, and reports null as 0 through its
 * getters.
 */
package li.vin.my.app.net;

public class RpmBucket {

    private Integer min;
    private Integer max;
    private Integer count;

    RpmBucket() {
    }

    /**
     * Getters report null as 0, but equals compares the boxed fields, so a bucket with min null
     * and one with min 0 read the same yet are not equal.
     */
    public int getMin() {
        return min == null ? 0 : min;
    }

    public int getMax() {
        return max == null ? 0 : max;
    }

    public int getCount() {
        return count == null ? 0 : count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RpmBucket rpmBucket = (RpmBucket) o;

        if (min != null ? !min.equals(rpmBucket.min) : rpmBucket.min != null) return false;
        if (max != null ? !max.equals(rpmBucket.max) : rpmBucket.max != null) return false;
        return !(count != null ? !count.equals(rpmBucket.count) : rpmBucket.count != null);

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination with 0 for null; for example min 1, max 2, count 3
        // gives (1*31+2)*31+3 = 1026.
        int result = min != null ? min.hashCode() : 0;
        result = 31 * result + (max != null ? max.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        return result;
    }
}
