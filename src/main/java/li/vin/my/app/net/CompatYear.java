/*
 * Models one supported year, kept as a boxed integer, with a nested wrapper returning its page of
 * years.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

import java.util.List;

public class CompatYear {

    private Integer year;

    /* Hidden */
    CompatYear() { }

    /**
     * The null check matters because String.valueOf on a null Integer would give the text "null";
     * otherwise 12 becomes "12".
     */
    @Nullable
    public String getYear() { return year == null ? null : String.valueOf(year); }

    static class CompatYearsWrapper implements Wrappers.PageWrapper<CompatYear> {

        List<CompatYear> years;

        @Override
        public List<CompatYear> unwrapPage() {
            return years;
        }
    }
}
