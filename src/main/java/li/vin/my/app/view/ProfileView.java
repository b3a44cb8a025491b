/*
 * Hosts a tabbed screen: a pager with a tab strip kept in step with it, plus three helper binders
 * for personal info, password and billing. Each binder binds a page's views and forwards its
 * clicks, text and focus events to the shared injected presenter. It passes itself along, so the
 * presenter reads and changes the views through the binder's getters and setters. setPagerAdapter
 * links the pager and tabs through two listeners, and clearPagerAdapter undoes that, so the two
 * calls must alternate. The binders are created and set from outside; this view only stores them.
 */
package li.vin.my.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import javax.inject.Inject;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.FrameLayoutScreenView;
import li.vin.my.app.R;
import li.vin.my.app.adapter.ProfilePagerAdapter;
import li.vin.my.app.presenter.ProfilePresenter;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenComponent;
import li.vin.my.app.util.DisableSwipeViewPager;

/**
 * Root, pager and tabs are bound from this view's layout. The presenter arrives only in onCreate.
 */
public class ProfileView extends FrameLayoutScreenView<ProfileView, ProfilePresenter> {

  @Bind(R.id.profile_root) ViewGroup root;
  @Bind(R.id.profile_view_pager) DisableSwipeViewPager viewPager;
  @Bind(R.id.profile_sliding_tabs) TabLayout slidingTabs;

  /**
   * Filled by onCreate; null before then, and getPresenter returns it as is.
   */
  @Inject ProfilePresenter presenter;

  PersonalInfoBinder personalInfoBinder;
  PasswordBinder passwordBinder;
  BillingBinder billingBinder;

  /**
   * Pager-to-tabs direction: selecting a page selects the tab at the same index. This relies on
   * the tabs having been built from the same adapter, so every page index has a tab.
   */
  private final ViewPager.SimpleOnPageChangeListener pageChangeListener
      = new ViewPager.SimpleOnPageChangeListener() {
    @Override public void onPageSelected(int position) {
      slidingTabs.getTabAt(position).select();
    }
  };

  /**
   * Tabs-to-pager direction: a tab selection moves the pager to that tab's index. The two
   * listeners trigger each other, but the echo asks the pager for the page it already holds, which
   * ViewPager treats as no change. Reselecting a selected tab goes to onTabReselected instead, so
   * the cycle stops after one round.
   */
  private final TabLayout.OnTabSelectedListener tabSelectedListener
      = new TabLayout.OnTabSelectedListener() {
    @Override public void onTabSelected(final TabLayout.Tab tab) {
      viewPager.setCurrentItem(tab.getPosition());
    }
    @Override public void onTabUnselected(TabLayout.Tab tab) { }
    @Override public void onTabReselected(TabLayout.Tab tab) { }
  };

  public ProfileView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean isButtery() {
    return true;
  }

  @Nullable @Override public ProfilePresenter getPresenter() {
    return presenter;
  }

  /**
   * Runs the base onCreate first, then injects fields from the component stored for this context.
   * The cast fails if that component is not a ProfileScreen$ProfileScreenComponent.
   */
  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    ((ProfileScreen$ProfileScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
  }

  /**
   * Attaches the adapter and links the pager and tabs. Throws IllegalStateException if an adapter
   * is already set, so clearPagerAdapter must run between two calls. A null position keeps the
   * pager's current item.
   */
  public void setPagerAdapter(ProfilePagerAdapter adapter, Integer position) {
    if (viewPager.getAdapter() != null) {
      throw new IllegalStateException("adapter already set.");
    }
    viewPager.setAdapter(adapter);
    // Tabs are created from the adapter's pages, which keeps tab and page indices aligned for both
    // listeners.
    slidingTabs.setTabsFromPagerAdapter(adapter);
    viewPager.addOnPageChangeListener(pageChangeListener);
    slidingTabs.setOnTabSelectedListener(tabSelectedListener);
    // Syncs the tab strip to the current page right away, because the listener was added after the
    // adapter and saw no selection. Example: with current item 0, tab 0 is selected, and its
    // listener asks the pager for page 0, which it already shows.
    pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    // Applied last, so the jump flows through the listeners. For position 2, the pager moves to
    // page 2, onPageSelected selects tab 2, and onTabSelected asks for page 2 again, which is
    // already current.
    if (position != null) {
      viewPager.setCurrentItem(position);
    }
  }

  /**
   * Undoes setPagerAdapter by removing the adapter and both listeners, so a later setPagerAdapter
   * passes its check. Tabs already in the strip stay until the next setPagerAdapter rebuilds them
   * from the new adapter.
   */
  public void clearPagerAdapter() {
    viewPager.setAdapter(null);
    // Removal finds the listener because the field is final, so this is the same instance that was
    // added.
    viewPager.removeOnPageChangeListener(pageChangeListener);
    slidingTabs.setOnTabSelectedListener(null);
  }

  public void setPersonalInfoBinder(PersonalInfoBinder personalInfoBinder) {
    this.personalInfoBinder = personalInfoBinder;
  }

  public PersonalInfoBinder getPersonalInfoBinder() {
    return personalInfoBinder;
  }

  public void setPasswordBinder(PasswordBinder passwordBinder) {
    this.passwordBinder = passwordBinder;
  }

  public PasswordBinder getPasswordBinder() {
    return passwordBinder;
  }

  public void setBillingBinder(BillingBinder billingBinder) {
    this.billingBinder = billingBinder;
  }

  /**
   * Returns null until setBillingBinder has been called, or after it was set to null.
   */
  @Nullable
  public BillingBinder getBillingBinder() {
    return billingBinder;
  }

  public ViewGroup getRoot() {
    return root;
  }

  public DisableSwipeViewPager getViewPager() {
    return viewPager;
  }

  public TabLayout getSlidingTabs() {
    return slidingTabs;
  }


  /**
   * Binds the personal info views from a given view and forwards save and delete clicks to the
   * presenter, passing itself. The presenter then reaches the views through the getters below.
   */
  public static class PersonalInfoBinder {

    /**
     * The same presenter type serves all three binders, and each handler passes its own binder as
     * the first argument.
     */
    final ProfilePresenter presenter;

    @Bind(R.id.personal_info_card) ViewGroup card;
    @Bind(R.id.personal_info_first_name) EditText firstName;
    @Bind(R.id.personal_info_first_name_label) TextView firstNameLabel;
    @Bind(R.id.personal_info_last_name) EditText lastName;
    @Bind(R.id.personal_info_last_name_label) TextView lastNameLabel;
    @Bind(R.id.personal_info_email) EditText email;
    @Bind(R.id.personal_info_email_label) TextView emailLabel;
    @Bind(R.id.personal_info_phone_country_code) EditText phoneCountryCode;
    @Bind(R.id.personal_info_phone) EditText phone;
    @Bind(R.id.personal_info_phone_label) TextView phoneLabel;
    @Bind(R.id.personal_info_save_personal_info) ViewGroup savePersonalInfo;
    @Bind(R.id.personal_info_save_text) TextView saveText;
    @Bind(R.id.personal_info_verify_email_to_delete) TextView verifyEmailToDelete;
    @Bind(R.id.personal_info_verify_email) EditText verifyEmail;
    @Bind(R.id.personal_info_title) TextView title;
    @Bind(R.id.personal_info_sub_title) TextView subTitle;
    @Bind(R.id.personal_info_delete_text) TextView deleteText;
    @Bind(R.id.personal_info_save_delete_container) ViewGroup saveDeleteContainer;


    public PersonalInfoBinder(@NonNull View view, @NonNull ProfilePresenter presenter) {
      this.presenter = presenter;
      ButterKnife.bind(this, view);
    }

    @OnClick(R.id.personal_info_save_personal_info)
    void onPersonalInfoSave() {
      presenter.onPersonalInfoSave(this);
    }

    /**
     * Delete has no view field; its id is used only for this click handler.
     */
    @OnClick(R.id.personal_info_personal_info_delete)
    void onPersonalInfoDelete() {
      presenter.onPersonalInfoDelete(this);
    }

    public ViewGroup getCard() {
      return card;
    }

    public EditText getFirstName() {
      return firstName;
    }

    public EditText getLastName() {
      return lastName;
    }

    public EditText getEmail() {
      return email;
    }

    public EditText getPhoneCountryCode() {
      return phoneCountryCode;
    }

    public EditText getPhone() {
      return phone;
    }

    public ViewGroup getSavePersonalInfo() {
      return savePersonalInfo;
    }

    public TextView getSaveText() {
      return saveText;
    }

    public TextView getVerifyEmailToDelete() {
      return verifyEmailToDelete;
    }

    public EditText getVerifyEmail() {
      return verifyEmail;
    }

    public TextView getTitle() {
      return title;
    }

    public TextView getSubTitle() {
      return subTitle;
    }

    public TextView getFirstNameLabel() {
      return firstNameLabel;
    }

    public TextView getLastNameLabel() {
      return lastNameLabel;
    }

    public TextView getEmailLabel() {
      return emailLabel;
    }

    public TextView getPhoneLabel() {
      return phoneLabel;
    }

    public TextView getDeleteText() {
      return deleteText;
    }

    public ViewGroup getSaveDeleteContainer() {
      return saveDeleteContainer;
    }
  }

  /**
   * Binds the billing page's card, address, terms and purchase views and turns their clicks, text
   * changes and focus changes into presenter calls. The setters below switch the visibility, text
   * and enabled state of groups of those views.
   */
  public static class BillingBinder {

    final ProfilePresenter presenter;

    @Bind(R.id.billing_root) ViewGroup root;
    @Bind(R.id.billing_outer_layout) ViewGroup outerLayout;

    @Bind(R.id.billing_name_on_card) EditText nameOnCard;
    @Bind(R.id.billing_credit_card_number) EditText creditCardNumber;
    @Bind(R.id.billing_expiration_date) EditText expirationDate;
    @Bind(R.id.billing_security_code) EditText securityCode;

    @Bind(R.id.billing_street_address) EditText streetAddress;
    @Bind(R.id.billing_city) EditText city;
    @Bind(R.id.billing_state) EditText state;
    @Bind(R.id.billing_zip_code) EditText zipCode;

    @Bind(R.id.billing_billing_save) ViewGroup billingSave;
    @Bind(R.id.billing_billing_delete) ViewGroup billingDelete;
    @Bind(R.id.billing_billing_save_text) TextView billingSaveText;
    @Bind(R.id.billing_save_delete_container) ViewGroup saveDeleteContainer;

    @Bind(R.id.billing_disclaimer) TextView disclaimer;

    @Bind(R.id.billing_terms_container) ViewGroup termsContainer;
    @Bind(R.id.billing_terms_check_text) TextView termsCheckText;
    @Bind(R.id.billing_terms_check) AppCompatCheckBox termsCheck;

    @Bind(R.id.billing_title) TextView title;
    @Bind(R.id.billing_purchase_details) ViewGroup purchaseDetails;
    @Bind(R.id.billing_purchase_title) TextView purchaseTitle;
    @Bind(R.id.billing_purchase_price) TextView purchasePrice;
    @Bind(R.id.billing_purchase_recurrence) TextView purchaseRecurrence;
    @Bind(R.id.billing_purchase_savings) TextView purchaseSavings;

    @Bind(R.id.billing_tmo_discount) ViewGroup tmoDiscount;
    @Bind(R.id.billing_tmo_discount_copy) TextView tmoDiscountCopy;

    /**
     * Presenter first, then binding, which also installs the focus and text listeners on the card
     * number, expiry and security code fields.
     */
    public BillingBinder(@NonNull View view, @NonNull ProfilePresenter presenter) {
      this.presenter = presenter;
      ButterKnife.bind(this, view);
    }

    /**
     * Fires for a click anywhere on the terms text view, not only on the underlined link part.
     */
    @OnClick(R.id.billing_terms_check_text)
    void onTermsLinkClick() {
      presenter.onTermsLinkClick(this);
    }

    @OnClick(R.id.billing_billing_save)
    void onBillingSave() {
      presenter.onBillingSave(this);
    }

    @OnClick(R.id.billing_billing_delete)
    void onBillingDelete() {
      presenter.onBillingDelete(this);
    }

    /**
     * Receives the full current text on every change, including changes made in code through
     * setText.
     */
    @OnTextChanged(R.id.billing_credit_card_number)
    void onCardNumberTextChanged(CharSequence s) {
      presenter.onCardNumberTextChanged(this, s);
    }

    @OnTextChanged(R.id.billing_expiration_date)
    void onCardExpTextChanged(CharSequence s) {
      presenter.onCardExpTextChanged(this, s);
    }

    @OnTextChanged(R.id.billing_security_code)
    void onCardCvcTextChanged(CharSequence s) {
      presenter.onCardCvcTextChanged(this, s);
    }

    @OnFocusChange(R.id.billing_credit_card_number)
    void onCardNumberFocusChanged(boolean hasFocus) {
      presenter.onCardNumberFocusChanged(this, hasFocus);
    }

    @OnFocusChange(R.id.billing_security_code)
    void onCardCvcFocusChanged(boolean hasFocus) {
      presenter.onCardCvcFocusChanged(this, hasFocus);
    }

    @OnClick(R.id.billing_tmo_discount_cta)
    void onTmoDiscountCtaClick() {
      presenter.onTmoDiscountCtaClick(this);
    }

    /**
     * A null amount hides the whole discount group. Any other value shows the group and passes the
     * amount as the argument of the copy's format string resource.
     */
    public void setTmoDiscountEnabledWithAmount(@Nullable String amount) {
      if (amount != null) {
        tmoDiscount.setVisibility(View.VISIBLE);
        tmoDiscountCopy.setText(tmoDiscount.getResources().getString(R.string.tmodiscount_copy_fmt, amount));
      } else {
        tmoDiscount.setVisibility(View.GONE);
      }
    }

    public ViewGroup getRoot() {
      return root;
    }

    public EditText getNameOnCard() {
      return nameOnCard;
    }

    public EditText getCreditCardNumber() {
      return creditCardNumber;
    }

    public EditText getExpirationDate() {
      return expirationDate;
    }

    public EditText getSecurityCode() {
      return securityCode;
    }

    public EditText getStreetAddress() {
      return streetAddress;
    }

    public EditText getCity() {
      return city;
    }

    public EditText getState() {
      return state;
    }

    public EditText getZipCode() {
      return zipCode;
    }

    public ViewGroup getBillingSave() {
      return billingSave;
    }

    public ViewGroup getBillingDelete() {
      return billingDelete;
    }

    public TextView getBillingSaveText() {
      return billingSaveText;
    }

    public ViewGroup getSaveDeleteContainer() {
      return saveDeleteContainer;
    }

    /**
     * Null hides the disclaimer instead of showing empty text; any non-null value, even an empty
     * one, shows it.
     */
    public void setDisclaimer(@Nullable String text) {
      if (text == null) {
        disclaimer.setVisibility(View.GONE);
      } else {
        disclaimer.setVisibility(View.VISIBLE);
        disclaimer.setText(text);
      }
    }

    public ViewGroup getTermsContainer() {
      return termsContainer;
    }

    /**
     * Underlines the link part of the terms text and colors it with the accent color, leaving the
     * rest plain. Null falls back to the default terms string. Only the first occurrence that
     * indexOf finds is styled.
     */
    public void setTermsCheckText(@Nullable String text) {
      Resources resources = termsCheckText.getResources();
      String link;
      if (text == null) {
        text = resources.getString(R.string.i_agree_to_the_tandc);
        link = resources.getString(R.string.i_agree_to_the_tandc_linkpart);
        // This branch has no -1 check, so the default string must contain the link part; otherwise
        // setSpan gets a negative start and throws.
        int startIndex = text.indexOf(link);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new UnderlineSpan(), startIndex, startIndex + link.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.vinli_accent_lightblue)), startIndex, startIndex + link.length(), 0);
        termsCheckText.setText(spannable);
      } else {
        link = resources.getString(R.string.i_agree_to_the_tandc_linkpart);
        // Example: for the text 'Read the Terms' with a link part 'Terms', startIndex is 9 and
        // both spans cover 9 to 14.
        int startIndex = text.indexOf(link);
        if (startIndex != -1) {
          SpannableString spannable = new SpannableString(text);
          spannable.setSpan(new UnderlineSpan(), startIndex, startIndex + link.length(), 0);
          spannable.setSpan(new ForegroundColorSpan(resources.getColor(R.color.vinli_accent_lightblue)), startIndex, startIndex + link.length(), 0);
          termsCheckText.setText(spannable);
        } else {
          termsCheckText.setText(text);
        }
      }
    }

    public AppCompatCheckBox getTermsCheck() {
      return termsCheck;
    }

    /**
     * Toggles the eight card and address inputs together and grays their text when disabled. Save,
     * delete and the terms check are left untouched.
     */
    public void setEditEnabled(boolean enabled) {
      Resources resources = getNameOnCard().getResources();
      if (enabled) {
        getNameOnCard().setEnabled(true);
        getNameOnCard().setTextColor(resources.getColor(R.color.vinli_text_darkgrey));
        getCreditCardNumber().setEnabled(true);
        getCreditCardNumber().setTextColor(resources.getColor(R.color.vinli_text_darkgrey));
        getExpirationDate().setEnabled(true);
        getExpirationDate().setTextColor(resources.getColor(R.color.vinli_text_darkgrey));
        getSecurityCode().setEnabled(true);
        getSecurityCode().setTextColor(resources.getColor(R.color.vinli_text_darkgrey));
        getStreetAddress().setEnabled(true);
        getStreetAddress().setTextColor(resources.getColor(R.color.vinli_text_darkgrey));
        getCity().setEnabled(true);
        getCity().setTextColor(resources.getColor(R.color.vinli_text_darkgrey));
        getState().setEnabled(true);
        getState().setTextColor(resources.getColor(R.color.vinli_text_darkgrey));
        getZipCode().setEnabled(true);
        getZipCode().setTextColor(resources.getColor(R.color.vinli_text_darkgrey));
      } else {
        getNameOnCard().setEnabled(false);
        getNameOnCard().setTextColor(resources.getColor(R.color.vinli_text_lightgrey));
        getCreditCardNumber().setEnabled(false);
        getCreditCardNumber().setTextColor(resources.getColor(R.color.vinli_text_lightgrey));
        getExpirationDate().setEnabled(false);
        getExpirationDate().setTextColor(resources.getColor(R.color.vinli_text_lightgrey));
        getSecurityCode().setEnabled(false);
        getSecurityCode().setTextColor(resources.getColor(R.color.vinli_text_lightgrey));
        getStreetAddress().setEnabled(false);
        getStreetAddress().setTextColor(resources.getColor(R.color.vinli_text_lightgrey));
        getCity().setEnabled(false);
        getCity().setTextColor(resources.getColor(R.color.vinli_text_lightgrey));
        getState().setEnabled(false);
        getState().setTextColor(resources.getColor(R.color.vinli_text_lightgrey));
        getZipCode().setEnabled(false);
        getZipCode().setTextColor(resources.getColor(R.color.vinli_text_lightgrey));
      }
    }

    /**
     * The plain title and the purchase details block are shown one at a time. true shows the
     * details and hides the title; false does the reverse.
     */
    public void setPurchaseDetailsEnabled(boolean enabled) {
      if (enabled) {
        title.setVisibility(View.GONE);
        purchaseDetails.setVisibility(View.VISIBLE);
      } else {
        title.setVisibility(View.VISIBLE);
        purchaseDetails.setVisibility(View.GONE);
      }
    }

    /**
     * Each null argument hides its view and each non-null one shows it, so the four can appear in
     * any combination.
     */
    public void setPurchaseDetails(@Nullable String titleText,
                                   @Nullable String priceText,
                                   @Nullable String recurrenceText,
                                   @Nullable String savingsText) {
      if (titleText == null) {
        purchaseTitle.setVisibility(View.GONE);
      } else {
        purchaseTitle.setVisibility(View.VISIBLE);
        purchaseTitle.setText(titleText);
      }
      if (priceText == null) {
        purchasePrice.setVisibility(View.GONE);
      } else {
        purchasePrice.setVisibility(View.VISIBLE);
        purchasePrice.setText(priceText);
      }
      if (recurrenceText == null) {
        purchaseRecurrence.setVisibility(View.GONE);
      } else {
        purchaseRecurrence.setVisibility(View.VISIBLE);
        // The recurrence is not shown raw but passed as the argument of a format string resource.
        purchaseRecurrence.setText(purchaseRecurrence.getResources().getString(R.string.slashper_x, recurrenceText));
      }
      if (savingsText == null) {
        purchaseSavings.setVisibility(View.GONE);
      } else {
        purchaseSavings.setVisibility(View.VISIBLE);
        purchaseSavings.setText(savingsText);
      }
    }

    /**
     * Removes at most one view, and only if the first child is a LineItems, which is where
     * addLineItems inserts. Call it before each addLineItems: after two adds in a row, one clear
     * removes only the newer block.
     */
    public void clearLineItems() {
      if (outerLayout.getChildAt(0) instanceof LineItems) {
        outerLayout.removeViewAt(0);
      }
    }

    public void addLineItems(@NonNull LineItems$LineItemsInfo lineItemsInfo) {
      // Line items replace both the title and the purchase details, so both are hidden.
      title.setVisibility(View.GONE);
      purchaseDetails.setVisibility(View.GONE);
      LineItems lineItems = new LineItems(outerLayout.getContext());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lineItems.setLayoutParams(layoutParams);
      // The margins are set after setLayoutParams but still apply, because the view holds this
      // same params object. The negative top margin pulls the block up by the twelve_dp size.
      layoutParams.topMargin = -title.getResources().getDimensionPixelSize(R.dimen.twelve_dp);
      layoutParams.bottomMargin = title.getResources().getDimensionPixelSize(R.dimen.two_dp);
      lineItems.setFromInfo(lineItemsInfo);
      // Index 0 places the block first in outerLayout, where clearLineItems looks for it.
      outerLayout.addView(lineItems, 0);
    }
  }

  /**
   * Binds the three password inputs and the save button, and sends save clicks to the presenter
   * with this binder so it can read the inputs.
   */
  public static class PasswordBinder {

    final ProfilePresenter presenter;

    @Bind(R.id.password_current_password) EditText currentPassword;
    @Bind(R.id.password_new_password) EditText newPassword;
    @Bind(R.id.password_confirm_new_password) EditText confirmNewPassword;
    @Bind(R.id.password_save_password) ViewGroup savePassword;

    public PasswordBinder(@NonNull View view, @NonNull ProfilePresenter presenter) {
      this.presenter = presenter;
      ButterKnife.bind(this, view);
    }

    @OnClick(R.id.password_save_password)
    void onPasswordSave() {
      presenter.onPasswordSave(this);
    }

    public EditText getCurrentPassword() {
      return currentPassword;
    }

    public EditText getNewPassword() {
      return newPassword;
    }

    public EditText getConfirmNewPassword() {
      return confirmNewPassword;
    }

    public ViewGroup getSavePassword() {
      return savePassword;
    }
  }

}
