package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;

/**
 * Report cards summed over a number of trips: how many trips got each grade and the overall grade.
 */
public abstract class ReportCard$OverallReportCard {

    @NonNull
    public abstract Integer tripSampleSize();

    /**
     * May be absent. Keys are grades and counts arrive as strings.
     */
    @Nullable
    public abstract LinkedTreeMap<String, String> gradeCount();

    /**
     * Package-private, so callers outside li.vin.net do not see the inner card.
     */
    @NonNull
    abstract ReportCard$OverallReportCard$InnerReportCard reportCard();
}
