/*
 * Immutable summary of trips: a required trip sample size, an optional grade-count map and a
 * required nested inner report card. The constructor rejects null only for the two required
 * fields, and equals and hashCode both treat a null grade-count map as a valid value.
 */
package li.vin.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;

final class AutoParcel_ReportCard_OverallReportCard extends ReportCard$OverallReportCard {

  private final Integer tripSampleSize;
  private final LinkedTreeMap<String, String> gradeCount;
  private final ReportCard$OverallReportCard$InnerReportCard reportCard;

  AutoParcel_ReportCard_OverallReportCard(
      Integer tripSampleSize,
      LinkedTreeMap<String, String> gradeCount,
      ReportCard$OverallReportCard$InnerReportCard reportCard) {
    if (tripSampleSize == null) {
      throw new NullPointerException("Null tripSampleSize");
    }
    this.tripSampleSize = tripSampleSize;
    // No null check because gradeCount is the one optional field; the map is stored as passed, not
    // copied.
    this.gradeCount = gradeCount;
    if (reportCard == null) {
      throw new NullPointerException("Null reportCard");
    }
    this.reportCard = reportCard;
  }

  @NonNull
  @Override
  public Integer tripSampleSize() {
    return tripSampleSize;
  }

  @Nullable
  @Override
  public LinkedTreeMap<String, String> gradeCount() {
    return gradeCount;
  }

  /**
   * Package-private, unlike the other accessors, so only code in this package reads the nested
   * card.
   */
  @NonNull
  @Override
  ReportCard$OverallReportCard$InnerReportCard reportCard() {
    return reportCard;
  }

  @Override
  public String toString() {
    return "OverallReportCard{"
        + "tripSampleSize=" + tripSampleSize + ", "
        + "gradeCount=" + gradeCount + ", "
        + "reportCard=" + reportCard
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportCard$OverallReportCard) {
      ReportCard$OverallReportCard that = (ReportCard$OverallReportCard) o;
      // A null gradeCount equals only a null gradeCount on the other side; reportCard equality
      // delegates to the nested card's own equals.
      return (this.tripSampleSize.equals(that.tripSampleSize()))
           && ((this.gradeCount == null) ? (that.gradeCount() == null) : this.gradeCount.equals(that.gradeCount()))
           && (this.reportCard.equals(that.reportCard()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    h ^= this.tripSampleSize.hashCode();
    h *= 1000003;
    // A null map contributes 0, which keeps the hash consistent with equals treating two null maps
    // as equal.
    h ^= (this.gradeCount == null) ? 0 : this.gradeCount.hashCode();
    h *= 1000003;
    h ^= this.reportCard.hashCode();
    return h;
  }

}
