/*
 * Holds a list of RPM buckets, which may be null.
 */
package li.vin.my.app.net;

import java.util.List;

class RpmBucket$RpmBucketsWrapper {
    List<RpmBucket> buckets;
}
