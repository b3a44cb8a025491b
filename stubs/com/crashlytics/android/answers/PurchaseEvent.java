// Stand-in for Answers (com.crashlytics.sdk.android:answers, Fabric): com.crashlytics.android.answers.PurchaseEvent. Not served by a registry.
package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

public class PurchaseEvent extends PredefinedEvent<PurchaseEvent> {
  public PurchaseEvent() {}

  public PurchaseEvent putItemPrice(BigDecimal itemPrice) {
    // Stores the price as given; Answers itself stores it converted to micros.
    predefinedAttributes.put("itemPrice", itemPrice);
    return this;
  }

  public PurchaseEvent putCurrency(Currency currency) {
    predefinedAttributes.put("currency", currency.getCurrencyCode());
    return this;
  }

  public PurchaseEvent putItemType(String itemType) {
    predefinedAttributes.put("itemType", itemType);
    return this;
  }

  @Override String getPredefinedType() {
    return "purchase";
  }
}
