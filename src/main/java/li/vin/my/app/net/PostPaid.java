/*
 * Holds a nullable Boolean post-paid flag, and isPostPaid treats a missing value as false.
 */
package li.vin.my.app.net;

public final class PostPaid {

    private Boolean postPaid;

    PostPaid() {
    }

    public boolean isPostPaid() {
        return postPaid != null && postPaid;
    }

    @Override
    public boolean equals(final Object o) {
        boolean result;
        if(this != o){
            if(o != null && getClass() == o.getClass()) {
                final PostPaid postPaidService = (PostPaid) o;
                // Two instances are equal when both flags are null or both hold equal Boolean
                // values. So null and false count as different here, even though isPostPaid
                // reports false for both.
                result = (postPaid != null) ? postPaid.equals(postPaidService.postPaid) : (postPaidService.postPaid == null);
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        return (postPaid != null) ? postPaid.hashCode() : 0;
    }
}
