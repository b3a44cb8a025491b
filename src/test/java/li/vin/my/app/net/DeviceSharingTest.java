package li.vin.my.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The rule the account deletion rests on: a device counts as shared (with someone, or by someone)
 * only when the server names who; a device without those keys is not shared.
 */
public class DeviceSharingTest {

    @Test
    public void aDeviceIsSharedOnlyWhenTheServerSaysSo() {
        Gson gson = new Gson();
        Device plain = gson.fromJson("{\"id\":\"d1\"}", Device.class);
        assertTrue(plain.getSharedWith().isEmpty());
        assertTrue(plain.getSharedBy().isEmpty());
        Device shared = gson.fromJson("{\"id\":\"d2\",\"sharedWith\":[\"u9\"],\"sharedBy\":[]}", Device.class);
        assertEquals(1, shared.getSharedWith().size());
        assertTrue(shared.getSharedBy().isEmpty());
        Device sharing = gson.fromJson("{\"id\":\"d3\",\"sharedBy\":[\"u7\"]}", Device.class);
        assertEquals(1, sharing.getSharedBy().size());
    }
}
