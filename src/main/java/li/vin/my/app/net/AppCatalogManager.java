package li.vin.my.app.net;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import li.vin.my.app.util.RxUtil;
import li.vin.my.app.util.RxUtil$GsonCache;

import rx.Observable;
import rx.functions.Func1;

/**
 * The app catalog, kept in SharedPreferences as well so the store can be shown when the request
 * fails.
 */
public class AppCatalogManager {
    private static final String TAG = AppCatalogManager.class.getName();
    /**
     * The key is prefixed with the class name so it does not clash with other keys in the same
     * prefs.
     */
    static final String CATALOG_APPS_KEY = TAG + ".catalogApps";

    final SharedPreferences prefs;
    final Gson gson;
    private final MyVinliService service;

    AppCatalogManager(SharedPreferences prefs, Gson gson, MyVinliService service) {
        this.prefs = prefs;
        this.gson = gson;
        this.service = service;
    }

    /**
     * Each fetched catalog is stored; on an error the stored one is returned, or the error when
     * none is stored.
     */
    @NonNull
    public Observable<List<CatalogApp>> getApps() {
        // A new cache helper is made on each call, over the same prefs key.
        final RxUtil$GsonCache cache = new RxUtil$GsonCache()
                .gson(gson)
                .prefs(RxUtil.prefs(prefs))
                .key(CATALOG_APPS_KEY);
        // The order counts: responses are checked, then stored, then an error is replaced by the
        // stored catalog. Fresh and cached catalogs both pass through the final mapping.
        return service.getCatalogApps()
                .map(RxUtil.<CatalogAppsWrapper>errorIfNull())
                .compose(cache.cacheNextTransformer(CatalogAppsWrapper.class))
                .compose(cache.returnCacheOnErrorTransformer(CatalogAppsWrapper.class))
                .map(new Func1<CatalogAppsWrapper, List<CatalogApp>>() {
                    @Override
                    public List<CatalogApp> call(CatalogAppsWrapper wrapper) {
                        // A missing list becomes an empty one, so subscribers never get null here.
                        return wrapper.getCatalogApps() == null
                                ? new ArrayList<CatalogApp>()
                                : wrapper.getCatalogApps();
                    }
                });
    }
}
