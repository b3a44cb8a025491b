/*
 * Holds terms-of-service records and a user's agreements to them as serializable data. It also
 * holds wrapper classes that expose a single item or a page through the Wrappers interfaces.
 * AGREEMENT_DATE_CMP orders agreements by their parsed effective date. agreementSeed builds a
 * wrapper around an Agreement that carries only a version id, and Agreement.covers matches an
 * agreement to a Terms by version id. TermsType maps each constant to a fixed name and to an id
 * read from Config, and Terms compare and hash by id alone.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class Terms implements Serializable {

    /**
     * The pattern has no zone field, so text parses in the default time zone. It expects
     * year-month-day, a literal T, then hours, minutes, seconds and milliseconds, and the parse
     * call used below ignores any text after the matched part.
     */
    static final SimpleDateFormat DATE_STR_PARSE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);

    /**
     * Sorts in ascending order of effectiveDate. A null or unparsable date counts as the moment of
     * comparison, so it sorts after past dates and before future ones.
     */
    public static final Comparator<Agreement> AGREEMENT_DATE_CMP = new Comparator<Agreement>() {
        @Override
        public int compare(Agreement first, Agreement second) {
            Date start;
            try {
                start = first.effectiveDate == null ? new Date() : DATE_STR_PARSE.parse(first.effectiveDate);
            } catch (ParseException e) {
                // A null effectiveDate is given the same current time above, without parsing.
                start = new Date();
            }
            Date end;
            try {
                end = second.effectiveDate == null ? new Date() : DATE_STR_PARSE.parse(second.effectiveDate);
            } catch (ParseException e) {
                end = new Date();
            }

            // Comparing with before and after gives -1, 1 or 0 without subtracting millisecond
            // values.
            return start.before(end) ? -1 : (start.after(end)) ? 1 : 0;
        }
    };

    /**
     * Only versionId is set and termId, version and effectiveDate stay null. The result works with
     * covers, but AGREEMENT_DATE_CMP sorts it as the current time.
     */
    @NonNull
    static AgreementWrapper agreementSeed(@NonNull String versionId) {
        AgreementWrapper agreementWrapper = new AgreementWrapper();
        agreementWrapper.agreement = new Agreement();
        agreementWrapper.agreement.versionId = versionId;

        return agreementWrapper;
    }

    private String id;
    private String name;
    private String versionId;

    Terms() {
    }

    @Nullable public String getId() {
        return id;
    }

    @Nullable public String getName() {
        return name;
    }

    @Nullable public String getVersionId() {
        return versionId;
    }

    /**
     * Equality rests on id only, so two instances with null ids are equal, which matches hashCode
     * returning 0 for both.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o == null || getClass() != o.getClass()) return false;

            Terms terms = (Terms) o;

            if (id != null ? !id.equals(terms.id) : terms.id != null) return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public static final class Agreement implements Serializable {

        String termId;
        String versionId;
        String version;
        String effectiveDate;

        Agreement() {
        }

        @Nullable
        public String getTermId() {
            return termId;
        }

        @Nullable
        public String getEffectiveDate() {
            return effectiveDate;
        }


        /**
         * True only for a non-null Terms whose non-null versionId equals this agreement's
         * versionId, so a null versionId here never matches.
         */
        public boolean covers(Terms terms) {
            return terms != null && terms.getVersionId() != null && terms.getVersionId().equals(versionId);
        }
    }

    static final class AgreementWrapper implements Wrappers.Wrapper<Agreement> {
        Agreement agreement;

        @Override
        public Agreement unwrap() {
            return agreement;
        }
    }

    static final class AgreementsWrapper implements Wrappers.PageWrapper<Agreement> {
        List<Agreement> agreements;

        @Override
        public List<Agreement> unwrapPage() {
            return agreements;
        }
    }

    static final class TermWrapper implements Wrappers.Wrapper<Terms> {
        Terms terms;

        @Override
        public Terms unwrap() {
            return terms;
        }
    }

    /**
     * getName returns a fixed string per constant, and getIdFromConfig returns null for any
     * constant without a case.
     */
    public enum TermsType {

        VINLI_MAIN;

        @NonNull public String getName() {
            String name;
            switch (this) {
                case VINLI_MAIN:
                    name = "vinli-main";
                    break;
                default:
                    name = "default";
                    break;
            }

            return name;
        }

        @Nullable
        public String getIdFromConfig(@NonNull Config config) {
            String id = null;
            switch (this) {
                case VINLI_MAIN:
                    id = config.getTosVinliMainId();
                    break;
            }

            return id;
        }
    }

    static final class TermsWrapper implements Wrappers.PageWrapper<Terms> {
        List<Terms> terms;

        @Override
        public List<Terms> unwrapPage() {
            return terms;
        }
    }
}
