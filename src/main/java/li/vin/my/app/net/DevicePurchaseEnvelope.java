/*
 * Builds purchase request bodies made of a payment token plus one purchase per id passed in. Each
 * of the three factories tags its purchases with a different type and fills either dataPlanId or
 * serviceId. All three throw a RuntimeException when no ids are given or any id is null or
 * whitespace-only, so no envelope is ever returned with a partial list.
 */
package li.vin.my.app.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class DevicePurchaseEnvelope {

    /**
     * May be null, since every factory accepts a nullable token and stores it as given.
     */
    private String stripeToken;
    private List<DevicePurchase> purchases;

    DevicePurchaseEnvelope() {
    }

    /**
     * Only this factory sets recurring, applying the same flag to every purchase; the other
     * factories leave it null.
     */
    static DevicePurchaseEnvelope purchaseDataSeed(@Nullable String token, boolean recurring, @NonNull String... forIds) {
        if (forIds.length == 0) {
            throw new RuntimeException("no purchases.");
        }

        final DevicePurchaseEnvelope envelope = new DevicePurchaseEnvelope();
        envelope.stripeToken = token;
        envelope.purchases = new ArrayList<>();

        DevicePurchase toAdd;

        for (final String forId : forIds) {
            if (forId == null || TextUtils.getTrimmedLength(forId) == 0) {
                throw new RuntimeException("null or empty dataPlanId");
            }

            toAdd = new DevicePurchase();
            toAdd.type = "data";
            toAdd.dataPlanId = forId;
            toAdd.recurring = recurring;
            envelope.purchases.add(toAdd);
        }

        return envelope;
    }

    /**
     * Fills serviceId, leaving dataPlanId and recurring null.
     */
    static DevicePurchaseEnvelope purchaseServiceSeed(@Nullable String token, @NonNull String... forIds) {
        if (forIds.length == 0) {
            throw new RuntimeException("no purchases.");
        }

        final DevicePurchaseEnvelope envelope = new DevicePurchaseEnvelope();
        envelope.stripeToken = token;
        envelope.purchases = new ArrayList<>();

        DevicePurchase toAdd;

        for (final String forId : forIds) {
            if (forId == null || TextUtils.getTrimmedLength(forId) == 0) {
                throw new RuntimeException("null or empty serviceId");
            }

            toAdd = new DevicePurchase();
            toAdd.type = "service";
            toAdd.serviceId = forId;
            envelope.purchases.add(toAdd);
        }

        return envelope;
    }

    /**
     * Fills dataPlanId like purchaseDataSeed, but with its own type and no recurring flag.
     */
    static DevicePurchaseEnvelope purchaseBingeOnPlanSeed(@Nullable String token, @NonNull String... forIds) {
        if (forIds.length == 0) {
            throw new RuntimeException("no purchases.");
        }

        final DevicePurchaseEnvelope envelope = new DevicePurchaseEnvelope();
        envelope.stripeToken = token;
        envelope.purchases = new ArrayList<>();

        DevicePurchase toAdd;

        for (final String forId : forIds) {
            if (forId == null || TextUtils.getTrimmedLength(forId) == 0) {
                throw new RuntimeException("null or empty planId");
            }

            toAdd = new DevicePurchase();
            toAdd.type = "dataPlan";
            toAdd.dataPlanId = forId;
            envelope.purchases.add(toAdd);
        }

        return envelope;
    }

    /**
     * One purchase entry. Which of dataPlanId and serviceId is set depends on type, and recurring
     * is a Boolean so it can stay null.
     */
    static class DevicePurchase {

        String type;
        String dataPlanId;
        String serviceId;
        Boolean recurring;

    }

}
