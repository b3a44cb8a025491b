/*
 * Holds one device's details and its data plan and trial state as strings; only the trial end date
 * is ever parsed. The plan predicates compare trialPlanId, dataPlanId and nextDataPlanId, treating
 * null and whitespace-only ids as absent. Equality and hashCode use only id, and enhanceFrom
 * relies on that to merge non-null fields from another copy of the same device. timeRequested is
 * transient and is stamped by the response wrappers, which also call
 * nullOutDataPlanIfExpiredTrialStillCurrent when unwrapping.
 */
package li.vin.my.app.net;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import li.vin.my.app.R;

public class Device {

    private static final Map<String, Map<String, String>> FAKE_DEVICE_PROPS = null;

    public static void fakePlanChange(String devc2) {
    }

    public static void fakeCancelPlan() {
    }

    /**
     * Builds a placeholder with only a fixed id and a localized name. Every such placeholder
     * equals every other one, since equality is by id.
     */
    @NonNull
    public static Device newNoDeviceDevice(@NonNull Resources resources) {
        final Device device = new Device();

        device.id = "00000000-0000-0000-0000-000000000000";
        device.name = resources.getString(R.string.my_vinli_app_model_device_placeholder_name_none);

        return device;
    }

    private String id;
    private String name;
    private Vehicle latestVehicle;
    private String icon;
    private String caseId;
    private String chipId;
    private String providerId;
    private String latestMessageTime;
    private Location latestLocation;
    private String nextDataPlanId;
    /**
     * Volatile because nullOutDataPlanIfExpiredTrialStillCurrent may clear it after the device is
     * built.
     */
    private volatile String dataPlanId;
    private String nextBillingAt;
    private String trialPlanId;
    private String trialEndsAt;
    private List<String> sharedWith;
    private List<String> sharedBy;

    /**
     * Transient, so serialization skips it. Zero means not stamped, and enhanceFrom copies only
     * non-zero values.
     */
    transient volatile long timeRequested;

    Device() {
    }

    /**
     * Leaves id null, so the seed equals only other devices whose id is also null.
     */
    public static Device seed(@NonNull String name, @NonNull String caseId) {
        final Device device = new Device();
        device.name = name;
        device.caseId = caseId;
        return device;
    }

    /**
     * The id must be copied before enhanceFrom, which does nothing unless the ids match. The name
     * is set last so it overrides the copied one. enhanceFrom does not carry chipId, providerId,
     * sharedWith or sharedBy, so the copy lacks them.
     */
    public Device mutateName(@NonNull String name) {
        final Device copy = new Device();
        copy.id = id;
        copy.enhanceFrom(this);
        copy.name = name;
        return copy;
    }

    /**
     * Uses getBingeOnTrialEndDate, which falls back to nextBillingAt while on trial with no
     * trialEndsAt. The string is parsed in the "PST" zone, starting from its beginning. If that
     * instant is before now, dataPlanId becomes null; currentPlanIsTrial is then false and
     * isBingeOnTrialEligible can be true again. A string that fails to parse leaves the plan
     * unchanged.
     */
    void nullOutDataPlanIfExpiredTrialStillCurrent() {
        final String endsAtStr = getBingeOnTrialEndDate();

        if (endsAtStr != null
                && TextUtils.getTrimmedLength(endsAtStr) != 0
                && currentPlanIsTrial()) {

            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("PST"));
            try {
                if (df.parse(endsAtStr).before(new Date())) {
                    dataPlanId = null;
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * Does nothing unless rhs has the same id; two null ids count as the same. Fields are only
     * overwritten, never cleared, so a null in rhs keeps this device's value. id, chipId,
     * providerId, sharedWith and sharedBy are never merged.
     */
    public void enhanceFrom(@NonNull Device rhs) {
        if (rhs.equals(this)) {
            if (rhs.name != null) {
                name = rhs.name;
            }
            if (rhs.latestVehicle != null) {
                latestVehicle = rhs.latestVehicle;
            }
            if (rhs.icon != null) {
                icon = rhs.icon;
            }
            if (rhs.caseId != null) {
                caseId = rhs.caseId;
            }
            if (rhs.latestMessageTime != null) {
                latestMessageTime = rhs.latestMessageTime;
            }
            if (rhs.latestLocation != null) {
                latestLocation = rhs.latestLocation;
            }
            if (rhs.nextDataPlanId != null) {
                nextDataPlanId = rhs.nextDataPlanId;
            }
            if (rhs.dataPlanId != null) {
                dataPlanId = rhs.dataPlanId;
            }
            if (rhs.nextBillingAt != null) {
                nextBillingAt = rhs.nextBillingAt;
            }
            if (rhs.trialPlanId != null) {
                trialPlanId = rhs.trialPlanId;
            }
            if (rhs.trialEndsAt != null) {
                trialEndsAt = rhs.trialEndsAt;
            }
            if (rhs.timeRequested != 0) {
                timeRequested = rhs.timeRequested;
            }
        }
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public Vehicle getLatestVehicle() {
        return latestVehicle;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getCaseId() {
        return caseId;
    }

    @Nullable
    public String getChipId() {
        return chipId;
    }

    @Nullable
    public String getProviderId() {
        return providerId;
    }

    /**
     * The accounts this device is shared with; empty when the server names none.
     */
    @NonNull
    public List<String> getSharedWith() {
        return sharedWith == null ? Collections.<String>emptyList() : sharedWith;
    }

    /**
     * The accounts that share this device with its user; empty when the server names none.
     */
    @NonNull
    public List<String> getSharedBy() {
        return sharedBy == null ? Collections.<String>emptyList() : sharedBy;
    }

    @Nullable
    public String getLatestMessageTime() {
        return latestMessageTime;
    }

    /**
     * Returns Location.NO_COORD when no location is known; longitude below behaves the same way.
     */
    public double getLatestLatitude() {
        return latestLocation == null
                ? Location.NO_COORD
                : latestLocation.getLatitude();
    }

    public double getLatestLongitude() {
        return latestLocation == null
                ? Location.NO_COORD
                : latestLocation.getLongitude();
    }

    @NonNull
    public String getLatestVehicleUserFriendlyName() {
        return latestVehicle == null
                ? "Unknown Vehicle"
                : latestVehicle.getUserFriendlyName();
    }

    /**
     * True only when the trial id and the current id are both non-blank and equal. For example,
     * trial "t" with current "t" gives true, while current null or "  " gives false.
     */
    public boolean currentPlanIsTrial() {
        final String plan = getBingeOnTrialId();
        final String cur = getCurrentDataPlanId();

        return !(plan == null
                || plan.length() == 0
                || TextUtils.getTrimmedLength(plan) == 0
                || cur == null
                || cur.length() == 0
                || TextUtils.getTrimmedLength(cur) == 0)
                && plan.equals(cur);
    }

    /**
     * True when a non-blank trial id exists and the current id is either null or already the
     * trial. For trial "t": current null gives true and "t" gives true. Current "p" gives false,
     * and an empty current gives false because it is not null and differs from "t".
     */
    public boolean isBingeOnTrialEligible() {
        final String plan = getBingeOnTrialId();
        final String cur = getCurrentDataPlanId();

        return !(plan == null
                || plan.length() == 0
                || TextUtils.getTrimmedLength(plan) == 0)
                && (cur == null || plan.equals(cur));
    }

    /**
     * True when the device is not on trial, the current id is non-blank and the next id is null or
     * blank. For example, current "p" with next null is canceling, while next "q" is not.
     */
    public boolean planIsCanceling() {
        final String current = getCurrentDataPlanId();
        final String next = getNextDataPlanId();

        return !currentPlanIsTrial()
                && !(current == null
                || current.length() == 0
                || TextUtils.getTrimmedLength(current) == 0
                || !(next == null
                || next.length() == 0
                || TextUtils.getTrimmedLength(next) == 0));
    }

    /**
     * True when the current and next ids are both non-blank and differ. Current "p" with next "q"
     * gives true; next "p" or blank gives false.
     */
    public boolean planIsChangingToValidPlan() {
        final String current = getCurrentDataPlanId();
        final String next = getNextDataPlanId();

        return !(current == null
                || current.length() == 0
                || TextUtils.getTrimmedLength(current) == 0
                || next == null
                || next.length() == 0
                || TextUtils.getTrimmedLength(next) == 0)
                && !current.equals(next);
    }

    @Nullable
    public String getNextDataPlanId() {
        return nextDataPlanId;
    }

    @Nullable
    public String getCurrentDataPlanId() {
        return dataPlanId;
    }

    /**
     * While on trial with a blank nextBillingAt, reports trialEndsAt instead. Otherwise it returns
     * nextBillingAt, which may be null.
     */
    @Nullable
    public String getCurrentDataPlanNextBillingDate() {
        final boolean plausiblyTrial = currentPlanIsTrial()
                && ((nextBillingAt == null || TextUtils.getTrimmedLength(nextBillingAt) == 0));
        return plausiblyTrial
                ? trialEndsAt
                : nextBillingAt;
    }

    @Nullable
    public String getBingeOnTrialId() {
        return trialPlanId;
    }

    /**
     * Mirrors the billing date: while on trial with a blank trialEndsAt it reports nextBillingAt,
     * otherwise trialEndsAt.
     */
    @Nullable
    public String getBingeOnTrialEndDate() {
        final boolean plausiblyTrial = (trialEndsAt == null || TextUtils.getTrimmedLength(trialEndsAt) == 0)
                && currentPlanIsTrial();

        return plausiblyTrial
                ? nextBillingAt
                : trialEndsAt;
    }

    /**
     * Identity is the id alone, so two devices with different names but one id are equal, and two
     * with null ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Device device = (Device) o;

        return !(id != null ? !id.equals(device.id) : device.id != null);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Device{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", latestVehicle=").append(latestVehicle);
        sb.append(", icon='").append(icon).append('\'');
        sb.append(", caseId='").append(caseId).append('\'');
        sb.append(", chipId='").append(chipId).append('\'');
        sb.append(", providerId='").append(providerId).append('\'');
        sb.append(", latestMessageTime='").append(latestMessageTime).append('\'');
        sb.append(", latestLocation=").append(latestLocation);
        sb.append(", nextDataPlanId='").append(nextDataPlanId).append('\'');
        sb.append(", dataPlanId='").append(dataPlanId).append('\'');
        sb.append(", nextBillingAt='").append(nextBillingAt).append('\'');
        sb.append(", trialPlanId='").append(trialPlanId).append('\'');
        sb.append(", trialEndsAt='").append(trialEndsAt).append('\'');
        sb.append(", timeRequested=").append(timeRequested);
        sb.append('}');
        return sb.toString();
    }

    public long getTimeRequested() {
        return timeRequested;
    }
}
