package li.vin.net;

import android.support.annotation.NonNull;

/**
 * The grade part of an overall report card.
 */
public abstract class ReportCard$OverallReportCard$InnerReportCard {

    /**
     * Reached only through ReportCard$OverallReportCard.reportCard(), which is package-private.
     */
    @NonNull
    public abstract String overallGrade();
}
