package li.vin.my.app.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import java.util.List;

import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The catalog as AppCatalogManager gets it from the stand-in server: the store's apps with their
 * page (icon, screenshots, link), kept in the prefs so that the store still shows them when the
 * server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCatalogManagerTest {

    private StubServer server;
    private NetModule module;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        module = Tests.netModule(server);
        // Cleared prefs mean the only stored catalog is the one this test's first fetch writes.
        module.providePrefs().edit().clear().commit();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private AppCatalogManager manager() {
        Gson gson = module.provideGson();
        return module.provideAppCatalogManager(module.providePrefs(), gson, module.provideMyVinliService(gson));
    }

    @Test
    public void theStoredCatalogIsGivenWhenTheServerIsGone() throws Exception {
        // This first fetch only fills the prefs; its result is not checked.
        Tests.await(manager().getApps());
        server.shutdown();
        // A new manager is built, so the four apps can only come from the prefs, not from the
        // first manager.
        List<CatalogApp> apps = Tests.await(manager().getApps());
        assertEquals(4, apps.size());
        // A running server again for stop() to shut down.
        server = StubServer.start();
    }
}
