/*
 * Holds a trip score as a report card with an overall grade, plus a trip sample size. empty
 * returns an instance with both unset, so getOverallGrade gives null and getTripSampleSize gives
 * 0. Equality and hash codes cover both fields and handle nulls, and the report card compares by
 * grade.
 */
package li.vin.my.app.net;

import android.support.annotation.Nullable;

public class TripScore {

    public static TripScore empty() {
        return new TripScore();
    }

    private TripScoreReportCard reportCard;
    private Integer tripSampleSize;

    TripScore() {
    }

    public
    @Nullable
    String getOverallGrade() {
        return reportCard != null ? reportCard.overallGrade : null;
    }

    public int getTripSampleSize() {
        return tripSampleSize != null ? tripSampleSize : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o == null || getClass() != o.getClass()) return false;

            TripScore tripScore = (TripScore) o;

            // reportCard is compared through TripScoreReportCard.equals, so two cards with the
            // same grade count as equal.
            if (reportCard != null ? !reportCard.equals(tripScore.reportCard) : tripScore.reportCard != null)
                return false;
            return tripSampleSize != null ? tripSampleSize.equals(tripScore.tripSampleSize) : tripScore.tripSampleSize == null;

        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = reportCard != null ? reportCard.hashCode() : 0;
        // Combines the two field hashes with a multiplier of 31, using 0 for null.
        result = 31 * result + (tripSampleSize != null ? tripSampleSize.hashCode() : 0);
        return result;
    }

    public static class TripScoreReportCard {
        String overallGrade;

        TripScoreReportCard() {
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o == null || getClass() != o.getClass()) return false;

                TripScoreReportCard that = (TripScoreReportCard) o;

                return overallGrade != null ? overallGrade.equals(that.overallGrade) : that.overallGrade == null;

            }

            return true;
        }

        @Override
        public int hashCode() {
            return overallGrade != null ? overallGrade.hashCode() : 0;
        }
    }
}
