/*
 * Models one vehicle make; the nested wrapper holds a page of makes and returns its list unchanged
 * through unwrapPage.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

import java.util.List;

public class CompatMake {

    private String make;

    /* Hidden */
    CompatMake() { }

    /**
     * Null if the make was never set.
     */
    @Nullable
    public String getMake() { return make; }

    static class CompatMakesWrapper implements Wrappers.PageWrapper<CompatMake> {

        List<CompatMake> makes;

        @Override
        public List<CompatMake> unwrapPage() {
            return makes;
        }
    }
}
