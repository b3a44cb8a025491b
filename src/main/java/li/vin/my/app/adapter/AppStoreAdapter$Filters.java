package li.vin.my.app.adapter;

import java.util.List;

/**
 * The filters row item: the category and platform choices, each with its "all" entry first.
 */
class AppStoreAdapter$Filters {
    /**
     * Both lists are kept as given, not copied.
     */
    final List<String> categories;
    final List<String> platforms;

    AppStoreAdapter$Filters(List<String> categories, List<String> platforms) {
        this.categories = categories;
        this.platforms = platforms;
    }
}
