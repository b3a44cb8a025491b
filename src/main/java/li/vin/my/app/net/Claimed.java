package li.vin.my.app.net;

public class Claimed {

    /**
     * Left null when the response omits the field; isClaimed treats null as false.
     */
    private Boolean claimed;
    /**
     * Null when absent; isMeinekeSelfService treats null as false.
     */
    private Boolean isMeinekeSelfService;

    /* Hidden */
    Claimed() { }

    /**
     * Returns whether or not this device has an owner.
     *
     * @return true if this device is owned.
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isClaimed() {
        return claimed == null ? false : claimed;
    }

    /**
     * Returns whether or not this claimed device is associated with a meineke self-service account.
     *
     * @return true if the device is part of a meineke self-service account.
     */
    public boolean isMeinekeSelfService() {
        return isMeinekeSelfService == null ? false : isMeinekeSelfService;
    }
}
