package li.vin.net;

/**
 * An item of the platform API that has an id and can be listed in a Page or a TimeSeries.
 */
public interface VinliItem {

    /**
     * Used in API paths, e.g. subscriptions/{id} in Subscription.delete.
     */
    String id();
}
