/*
 * Holds configuration whose terms-of-service section carries a main document id.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

public final class Config {

    private ConfigTos tos;

    /* Hidden */
    Config() { }

    /**
     * Returns null when the tos section is absent instead of dereferencing it.
     */
    @Nullable
    public String getTosVinliMainId() { return tos == null ? null : tos.tosVinliMainId; }

    static class ConfigTos {

        String tosVinliMainId;
    }
}
