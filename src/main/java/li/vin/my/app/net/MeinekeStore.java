package li.vin.my.app.net;

/**
 * A service shop found near a point.
 */
public class MeinekeStore {
    private Location coordinates;

    MeinekeStore() {
    }

    /**
     * Latitude and longitude are Location.NO_COORD when the store has no position.
     */
    public Location getCoordinates() {
        // Builds a new Location on each call when none was sent, so two calls never return the
        // same object.
        return coordinates != null ? coordinates : new Location();
    }

    static class MeinekeStoreWrapper implements Wrappers.Wrapper<MeinekeStore> {
        MeinekeStore store;

        public MeinekeStoreWrapper() {
        }

        @Override
        public MeinekeStore unwrap() {
            // Null when the wrapper's store was never set.
            return store;
        }
    }
}
