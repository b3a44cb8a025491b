/*
 * The plans are sorted with BingeOnPlansPresenter.COMPARATOR, and ownership is checked with
 * ServiceSettingsPresenter.owned. Every plan and service is built from JSON through Gson, with no
 * server involved.
 */
package li.vin.my.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.PremiumService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the Wi-Fi plans and the premium services rest on: the order the carrier's plans are
 * shown in, and which of the device's services the settings change.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPlansRulesTest {

    /**
     * The size goes into the JSON as a string, so a value such as "lots" gives a plan whose size
     * cannot be read.
     */
    private static BingeOnPlan plan(String id, Object bytes, boolean upsell) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"bytes\":\"" + bytes + "\",\"extras\":{\"upsellOnlyPlan\":"
                + upsell + "}}", BingeOnPlan.class);
    }

    @Test
    public void plansAreShownSmallestFirstWithTheUpsellPlansAfterTheOthers() {
        // The sizes are 20, 6, unreadable, 2 and 10 GiB, the 20 and 10 GiB plans being upsell
        // only. The known non-upsell sizes come first, smallest first (2, 6), then the unreadable
        // one, then the upsell plans, smallest first (10, 20).
        List<BingeOnPlan> plans = new ArrayList<>(Arrays.asList(
                plan("big-upsell", 20L << 30, true), plan("six", 6L << 30, false),
                plan("unknown", "lots", false), plan("two", 2L << 30, false), plan("small-upsell", 10L << 30, true)));
        Collections.sort(plans, BingeOnPlansPresenter.COMPARATOR);
        List<String> ids = new ArrayList<>();
        for (BingeOnPlan p : plans) ids.add(p.getId());
        // A size that cannot be read counts as unknown, which sorts after every known size.
        assertEquals(Arrays.asList("two", "six", "unknown", "small-upsell", "big-upsell"), ids);
    }

    @Test
    public void aServiceCountsAsTheDevicesOnlyWhenTheDeviceOwnsIt() {
        PremiumService eCall = new Gson().fromJson("{\"id\":\"e\",\"name\":\"eCall\"}", PremiumService.class);
        // With no device, or with no service, no service is owned.
        assertNull(ServiceSettingsPresenter.owned(eCall, null));
        assertNull(ServiceSettingsPresenter.owned(null, null));
        // A service owned by "other" is not the service of device "mine".
        assertNull(ServiceSettingsPresenter.owned(eCall.copyWithOwnerDeviceId("other"),
                new Gson().fromJson("{\"id\":\"mine\"}", li.vin.my.app.net.Device.class)));
        PremiumService mine = eCall.copyWithOwnerDeviceId("mine");
        // When the owner id matches the device id, owned returns a service equal to the one passed
        // in.
        assertEquals(mine, ServiceSettingsPresenter.owned(mine,
                new Gson().fromJson("{\"id\":\"mine\"}", li.vin.my.app.net.Device.class)));
    }
}
