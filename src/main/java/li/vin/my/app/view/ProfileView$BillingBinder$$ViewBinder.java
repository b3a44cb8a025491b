/*
 * Wires a ProfileView.BillingBinder to its views. bind looks up each required view by numeric id
 * in source and casts it into the matching target field. For some of those views it also installs
 * focus, text or click listeners that forward straight to the target's handler methods. Each
 * lookup throws if the view is missing, and each cast throws if the type does not fit; the quoted
 * description names the field or method in the message. unbind nulls every field that bind set, so
 * the target stops referencing the views, but it leaves the listeners on them.
 */
package li.vin.my.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProfileView$BillingBinder$$ViewBinder<T extends ProfileView.BillingBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Plain fields are looked up and cast in one expression and get no listener.
    target.root = finder.castView(finder.findRequiredView(source, 2131558609, "field 'root'"), 2131558609, "field 'root'");
    target.outerLayout = finder.castView(finder.findRequiredView(source, 2131558610, "field 'outerLayout'"), 2131558610, "field 'outerLayout'");
    target.nameOnCard = finder.castView(finder.findRequiredView(source, 2131558617, "field 'nameOnCard'"), 2131558617, "field 'nameOnCard'");
    // One local is reused for every view that needs both a field and a listener, so a single
    // lookup serves both. Its description lists the field and every handler tied to that view.
    View view;
    view = finder.findRequiredView(source, 2131558618, "field 'creditCardNumber', method 'onCardNumberFocusChanged', and method 'onCardNumberTextChanged'");
    target.creditCardNumber = finder.castView(view, 2131558618, "field 'creditCardNumber'");
    ((View) view).setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onCardNumberFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCardNumberTextChanged(p0);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(android.text.Editable p0) {
      }
    });
    // The expiry date gets a text watcher but no focus listener, unlike the card number and
    // security code.
    view = finder.findRequiredView(source, 2131558619, "field 'expirationDate' and method 'onCardExpTextChanged'");
    target.expirationDate = finder.castView(view, 2131558619, "field 'expirationDate'");
    ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCardExpTextChanged(p0);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(android.text.Editable p0) {
      }
    });
    // The security code mirrors the card number: a focus listener receives the focus flag and a
    // text watcher receives the current text.
    view = finder.findRequiredView(source, 2131558620, "field 'securityCode', method 'onCardCvcFocusChanged', and method 'onCardCvcTextChanged'");
    target.securityCode = finder.castView(view, 2131558620, "field 'securityCode'");
    ((View) view).setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        target.onCardCvcFocusChanged(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCardCvcTextChanged(p0);
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(android.text.Editable p0) {
      }
    });
    target.streetAddress = finder.castView(finder.findRequiredView(source, 2131558621, "field 'streetAddress'"), 2131558621, "field 'streetAddress'");
    target.city = finder.castView(finder.findRequiredView(source, 2131558622, "field 'city'"), 2131558622, "field 'city'");
    target.state = finder.castView(finder.findRequiredView(source, 2131558623, "field 'state'"), 2131558623, "field 'state'");
    target.zipCode = finder.castView(finder.findRequiredView(source, 2131558624, "field 'zipCode'"), 2131558624, "field 'zipCode'");
    view = finder.findRequiredView(source, 2131558631, "field 'billingSave' and method 'onBillingSave'");
    target.billingSave = finder.castView(view, 2131558631, "field 'billingSave'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click's debounce is
    // still pending, so a quick double tap calls onBillingSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onBillingSave();
      }
    });
    view = finder.findRequiredView(source, 2131558630, "field 'billingDelete' and method 'onBillingDelete'");
    target.billingDelete = finder.castView(view, 2131558630, "field 'billingDelete'");
    // Same debounced pattern as save; the delete handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onBillingDelete();
      }
    });
    target.billingSaveText = finder.castView(finder.findRequiredView(source, 2131558632, "field 'billingSaveText'"), 2131558632, "field 'billingSaveText'");
    target.saveDeleteContainer = finder.castView(finder.findRequiredView(source, 2131558629, "field 'saveDeleteContainer'"), 2131558629, "field 'saveDeleteContainer'");
    target.disclaimer = finder.castView(finder.findRequiredView(source, 2131558625, "field 'disclaimer'"), 2131558625, "field 'disclaimer'");
    target.termsContainer = finder.castView(finder.findRequiredView(source, 2131558626, "field 'termsContainer'"), 2131558626, "field 'termsContainer'");
    // The click is bound to the whole terms text view, not to any span inside it.
    view = finder.findRequiredView(source, 2131558628, "field 'termsCheckText' and method 'onTermsLinkClick'");
    target.termsCheckText = finder.castView(view, 2131558628, "field 'termsCheckText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onTermsLinkClick();
      }
    });
    target.termsCheck = finder.castView(finder.findRequiredView(source, 2131558627, "field 'termsCheck'"), 2131558627, "field 'termsCheck'");
    target.title = finder.castView(finder.findRequiredView(source, 2131558614, "field 'title'"), 2131558614, "field 'title'");
    target.purchaseDetails = finder.castView(finder.findRequiredView(source, 2131558615, "field 'purchaseDetails'"), 2131558615, "field 'purchaseDetails'");
    target.purchaseTitle = finder.castView(finder.findRequiredView(source, 2131558676, "field 'purchaseTitle'"), 2131558676, "field 'purchaseTitle'");
    target.purchasePrice = finder.castView(finder.findRequiredView(source, 2131558677, "field 'purchasePrice'"), 2131558677, "field 'purchasePrice'");
    target.purchaseRecurrence = finder.castView(finder.findRequiredView(source, 2131558678, "field 'purchaseRecurrence'"), 2131558678, "field 'purchaseRecurrence'");
    target.purchaseSavings = finder.castView(finder.findRequiredView(source, 2131559145, "field 'purchaseSavings'"), 2131559145, "field 'purchaseSavings'");
    target.tmoDiscount = finder.castView(finder.findRequiredView(source, 2131558611, "field 'tmoDiscount'"), 2131558611, "field 'tmoDiscount'");
    target.tmoDiscountCopy = finder.castView(finder.findRequiredView(source, 2131558612, "field 'tmoDiscountCopy'"), 2131558612, "field 'tmoDiscountCopy'");
    // This view has no field on the target, only a click handler, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131558613, "method 'onTmoDiscountCtaClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onTmoDiscountCtaClick();
      }
    });
  }
  @Override public void unbind(T target) {
    // Clears the same set of fields that bind assigned. Any field left out here would keep its
    // view reachable from the target.
    target.root = null;
    target.outerLayout = null;
    target.nameOnCard = null;
    target.creditCardNumber = null;
    target.expirationDate = null;
    target.securityCode = null;
    target.streetAddress = null;
    target.city = null;
    target.state = null;
    target.zipCode = null;
    target.billingSave = null;
    target.billingDelete = null;
    target.billingSaveText = null;
    target.saveDeleteContainer = null;
    target.disclaimer = null;
    target.termsContainer = null;
    target.termsCheckText = null;
    target.termsCheck = null;
    target.title = null;
    target.purchaseDetails = null;
    target.purchaseTitle = null;
    target.purchasePrice = null;
    target.purchaseRecurrence = null;
    target.purchaseSavings = null;
    target.tmoDiscount = null;
    target.tmoDiscountCopy = null;
  }
}
