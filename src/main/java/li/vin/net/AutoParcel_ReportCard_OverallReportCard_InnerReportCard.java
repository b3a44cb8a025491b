/*
 * Immutable wrapper for a single required overall-grade string, with equality and hashing based on
 * that string alone.
 */
package li.vin.net;

import android.support.annotation.NonNull;

final class AutoParcel_ReportCard_OverallReportCard_InnerReportCard extends ReportCard$OverallReportCard$InnerReportCard {

  private final String overallGrade;

  AutoParcel_ReportCard_OverallReportCard_InnerReportCard(
      String overallGrade) {
    // Rejecting null here lets equals and hashCode call methods on the field without further
    // checks.
    if (overallGrade == null) {
      throw new NullPointerException("Null overallGrade");
    }
    this.overallGrade = overallGrade;
  }

  @NonNull
  @Override
  public String overallGrade() {
    return overallGrade;
  }

  @Override
  public String toString() {
    return "InnerReportCard{"
        + "overallGrade=" + overallGrade
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportCard$OverallReportCard$InnerReportCard) {
      ReportCard$OverallReportCard$InnerReportCard that = (ReportCard$OverallReportCard$InnerReportCard) o;
      // Matches any InnerReportCard implementation whose overallGrade is equal.
      return (this.overallGrade.equals(that.overallGrade()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same seed as the other value classes, XORed with the single field's hash.
    int h = 1000003;
    h ^= this.overallGrade.hashCode();
    return h;
  }

}
