/*
 * Holds a subscription read from the API, and its Seed collects the values for a new one. `save()`
 * posts the seed through the current app's `create`, which wraps it under the key "subscription"
 * and reads the created Subscription back from the same key. `delete()` sends a DELETE for this
 * id. Both calls fetch the app from `Vinli.curApp()` when invoked, so `Vinli.initApp` must have
 * run first or they throw `IllegalStateException`.
 */
package li.vin.net;

import rx.Observable;

/**
 * A device's subscription: the platform posts each event of eventType from the device to url,
 * with appData passed along as given.
 */
public final class Subscription implements VinliItem {

    /**
     * Starts a new subscription; save() creates it with the app initialised last.
     */
    public static Seed create() {
        return new Seed();
    }

    private String id;
    private String deviceId;
    private String eventType;
    private String url;
    private String appData;

    /**
     * Instances come from Gson reading responses. Gson's adapter factory in Vinli only handles
     * abstract types, so this concrete class is filled by Gson's reflective adapter through these
     * private fields.
     */
    Subscription() {
    }

    @Override
    public String id() {
        return id;
    }

    public String deviceId() {
        return deviceId;
    }

    public String eventType() {
        return eventType;
    }

    public String url() {
        return url;
    }

    public String appData() {
        return appData;
    }

    public Observable<Void> delete() {
        // The path resolves against the base URL, e.g. id "s1" gives base + "subscriptions/s1".
        // The Observable emits null on success.
        return Vinli.curApp().delete(VinliApp.url("subscriptions/" + id));
    }

    @Override
    public String toString() {
        return "Subscription{id=" + id + ", deviceId=" + deviceId + ", eventType=" + eventType
                + ", url=" + url + ", appData=" + appData + "}";
    }

    /**
     * Gson serialises these four fields as the posted object; any field left unset stays null and
     * is left out of the body by Gson's default settings.
     */
    public static final class Seed {
        private String deviceId;
        private String eventType;
        private String url;
        private String appData;

        Seed() {
        }

        public Seed deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Seed eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Seed url(String url) {
            this.url = url;
            return this;
        }

        public Seed appData(String appData) {
            this.appData = appData;
            return this;
        }

        /**
         * For deviceId "d1" this POSTs to base + "devices/d1/subscriptions" with body
         * {"subscription": {...}}. Nothing is sent until the returned Observable is subscribed.
         */
        public Observable<Subscription> save() {
            return Vinli.curApp().create(VinliApp.url("devices/" + deviceId + "/subscriptions"), this,
                    Subscription.class);
        }
    }
}
