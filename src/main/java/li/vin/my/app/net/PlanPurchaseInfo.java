package li.vin.my.app.net;

/**
 * Immutable pairing of the card and plan chosen for a purchase.
 */
public final class PlanPurchaseInfo {
    public final CreditCard card;
    public final DataPlan plan;

    PlanPurchaseInfo(CreditCard card, DataPlan plan) {
        this.card = card;
        this.plan = plan;
    }
}
