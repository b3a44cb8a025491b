package li.vin.my.app.adapter;

/**
 * Marker item shown when the filters leave no app. All markers are equal, so one can be removed
 * with a fresh instance.
 */
class AppStoreAdapter$NoResults {

    @Override
    public boolean equals(Object o) {
        return o instanceof AppStoreAdapter$NoResults;
    }

    @Override
    public int hashCode() {
        // The constant hash stays consistent with equals, since all markers are equal.
        return 0;
    }
}
