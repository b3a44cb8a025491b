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
import li.vin.my.app.adapter.ProfilePagerAdapter;
import li.vin.my.app.presenter.ProfilePresenter;
import li.vin.my.app.screen.ProfileScreen$ProfileScreenComponent;
import li.vin.my.app.util.DisableSwipeViewPager;

/**
 * Screen view that pairs a view pager with a tab strip and holds three binders, one per profile
 * section. The binders are handed in through setters, so any of them may still be null when read.
 */
public class ProfileView extends FrameLayoutScreenView<ProfileView, ProfilePresenter> {

  @Bind(2131559141) ViewGroup root;
  @Bind(2131559143) DisableSwipeViewPager viewPager;
  @Bind(2131559142) TabLayout slidingTabs;

  @Inject ProfilePresenter presenter;

  PersonalInfoBinder personalInfoBinder;
  PasswordBinder passwordBinder;
  BillingBinder billingBinder;

  /**
   * Keeps the tab strip in step when the pager changes page by swipe or in code. getTabAt assumes
   * the tab count matches the adapter's page count, which setTabsFromPagerAdapter sets up.
   */
  private final ViewPager.SimpleOnPageChangeListener pageChangeListener
      = new ViewPager.SimpleOnPageChangeListener() {
    @Override public void onPageSelected(int position) {
      slidingTabs.getTabAt(position).select();
    }
  };

  /**
   * Drives the pager from tab taps. Only selection matters, so the unselect and reselect callbacks
   * do nothing.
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

  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    ((ProfileScreen$ProfileScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
  }

  /**
   * Installs the adapter once per attach. A second call without clearPagerAdapter first throws, so
   * the listeners are never added twice. Tabs are built from the adapter before the listeners go
   * on. The current page is then pushed to the tabs by hand, because no page-change event fires
   * for the initial page. A non-null position then jumps there, and the listener syncs the tab.
   */
  public void setPagerAdapter(ProfilePagerAdapter adapter, Integer position) {
    if (viewPager.getAdapter() != null) {
      throw new IllegalStateException("adapter already set.");
    }
    viewPager.setAdapter(adapter);
    slidingTabs.setTabsFromPagerAdapter(adapter);
    viewPager.addOnPageChangeListener(pageChangeListener);
    slidingTabs.setOnTabSelectedListener(tabSelectedListener);
    pageChangeListener.onPageSelected(viewPager.getCurrentItem());
    if (position != null) {
      viewPager.setCurrentItem(position);
    }
  }

  /**
   * Undoes setPagerAdapter. Nulling the adapter here is also what lets setPagerAdapter pass its
   * already-set check next time.
   */
  public void clearPagerAdapter() {
    viewPager.setAdapter(null);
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
   * Returns null until setBillingBinder has been called, and after it is set to null.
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
   * Binds the personal-info card to the presenter. ButterKnife fills every field in the
   * constructor, so the getters are non-null afterwards. Clicks on save and delete go to the
   * presenter with this binder, so it can read and write the fields.
   */
  public static class PersonalInfoBinder {

    final ProfilePresenter presenter;

    @Bind(2131559119) ViewGroup card;
    @Bind(2131559123) EditText firstName;
    @Bind(2131559122) TextView firstNameLabel;
    @Bind(2131559124) EditText lastName;
    @Bind(2131559125) TextView lastNameLabel;
    @Bind(2131559126) EditText email;
    @Bind(2131559127) TextView emailLabel;
    @Bind(2131559128) EditText phoneCountryCode;
    @Bind(2131559132) EditText phone;
    @Bind(2131559131) TextView phoneLabel;
    @Bind(2131559136) ViewGroup savePersonalInfo;
    @Bind(2131559137) TextView saveText;
    @Bind(2131559130) TextView verifyEmailToDelete;
    @Bind(2131559129) EditText verifyEmail;
    @Bind(2131559120) TextView title;
    @Bind(2131559121) TextView subTitle;
    @Bind(2131559135) TextView deleteText;
    @Bind(2131559133) ViewGroup saveDeleteContainer;


    public PersonalInfoBinder(@NonNull View view, @NonNull ProfilePresenter presenter) {
      this.presenter = presenter;
      ButterKnife.bind(this, view);
    }

    @OnClick(2131559136)
    void onPersonalInfoSave() {
      presenter.onPersonalInfoSave(this);
    }

    @OnClick(2131559134)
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
   * Binds the billing card. Field edits, focus changes and button clicks are forwarded to the
   * presenter along with this binder. The setters below switch parts of the card between shown and
   * gone.
   */
  public static class BillingBinder {

    final ProfilePresenter presenter;

    @Bind(2131558609) ViewGroup root;
    @Bind(2131558610) ViewGroup outerLayout;

    @Bind(2131558617) EditText nameOnCard;
    @Bind(2131558618) EditText creditCardNumber;
    @Bind(2131558619) EditText expirationDate;
    @Bind(2131558620) EditText securityCode;

    @Bind(2131558621) EditText streetAddress;
    @Bind(2131558622) EditText city;
    @Bind(2131558623) EditText state;
    @Bind(2131558624) EditText zipCode;

    @Bind(2131558631) ViewGroup billingSave;
    @Bind(2131558630) ViewGroup billingDelete;
    @Bind(2131558632) TextView billingSaveText;
    @Bind(2131558629) ViewGroup saveDeleteContainer;

    @Bind(2131558625) TextView disclaimer;

    @Bind(2131558626) ViewGroup termsContainer;
    @Bind(2131558628) TextView termsCheckText;
    @Bind(2131558627) AppCompatCheckBox termsCheck;

    @Bind(2131558614) TextView title;
    @Bind(2131558615) ViewGroup purchaseDetails;
    @Bind(2131558676) TextView purchaseTitle;
    @Bind(2131558677) TextView purchasePrice;
    @Bind(2131558678) TextView purchaseRecurrence;
    @Bind(2131559145) TextView purchaseSavings;

    @Bind(2131558611) ViewGroup tmoDiscount;
    @Bind(2131558612) TextView tmoDiscountCopy;

    public BillingBinder(@NonNull View view, @NonNull ProfilePresenter presenter) {
      this.presenter = presenter;
      ButterKnife.bind(this, view);
    }

    @OnClick(2131558628)
    void onTermsLinkClick() {
      presenter.onTermsLinkClick(this);
    }

    @OnClick(2131558631)
    void onBillingSave() {
      presenter.onBillingSave(this);
    }

    @OnClick(2131558630)
    void onBillingDelete() {
      presenter.onBillingDelete(this);
    }

    @OnTextChanged(2131558618)
    void onCardNumberTextChanged(CharSequence s) {
      presenter.onCardNumberTextChanged(this, s);
    }

    @OnTextChanged(2131558619)
    void onCardExpTextChanged(CharSequence s) {
      presenter.onCardExpTextChanged(this, s);
    }

    @OnTextChanged(2131558620)
    void onCardCvcTextChanged(CharSequence s) {
      presenter.onCardCvcTextChanged(this, s);
    }

    @OnFocusChange(2131558618)
    void onCardNumberFocusChanged(boolean hasFocus) {
      presenter.onCardNumberFocusChanged(this, hasFocus);
    }

    @OnFocusChange(2131558620)
    void onCardCvcFocusChanged(boolean hasFocus) {
      presenter.onCardCvcFocusChanged(this, hasFocus);
    }

    @OnClick(2131558613)
    void onTmoDiscountCtaClick() {
      presenter.onTmoDiscountCtaClick(this);
    }

    /**
     * A null amount hides the discount block. Otherwise the amount is put into a format string
     * resource and shown.
     */
    public void setTmoDiscountEnabledWithAmount(@Nullable String amount) {
      if (amount != null) {
        tmoDiscount.setVisibility(View.VISIBLE);
        tmoDiscountCopy.setText(tmoDiscount.getResources().getString(2131165809, amount));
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
     * A null text removes the disclaimer from layout (GONE), so it takes no space.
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
     * Underlines and colours the link substring inside the terms text. With null, the default text
     * resource is used, and it is assumed to contain the link, since indexOf is not checked for -1
     * there. For given text without the link, the text is shown plain. Example: a text of length
     * 30 with the link at index 10, length 8, styles chars 10 to 18.
     */
    public void setTermsCheckText(@Nullable String text) {
      Resources resources = termsCheckText.getResources();
      String link;
      if (text == null) {
        text = resources.getString(2131165521);
        link = resources.getString(2131165522);
        int startIndex = text.indexOf(link);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new UnderlineSpan(), startIndex, startIndex + link.length(), 0);
        spannable.setSpan(new ForegroundColorSpan(resources.getColor(2131492969)), startIndex, startIndex + link.length(), 0);
        termsCheckText.setText(spannable);
      } else {
        link = resources.getString(2131165522);
        int startIndex = text.indexOf(link);
        if (startIndex != -1) {
          SpannableString spannable = new SpannableString(text);
          spannable.setSpan(new UnderlineSpan(), startIndex, startIndex + link.length(), 0);
          spannable.setSpan(new ForegroundColorSpan(resources.getColor(2131492969)), startIndex, startIndex + link.length(), 0);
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
     * Toggles every card and address field together, using one colour for enabled and another for
     * disabled. The colour has to be set explicitly alongside the enabled flag.
     */
    public void setEditEnabled(boolean enabled) {
      Resources resources = getNameOnCard().getResources();
      if (enabled) {
        getNameOnCard().setEnabled(true);
        getNameOnCard().setTextColor(resources.getColor(2131492985));
        getCreditCardNumber().setEnabled(true);
        getCreditCardNumber().setTextColor(resources.getColor(2131492985));
        getExpirationDate().setEnabled(true);
        getExpirationDate().setTextColor(resources.getColor(2131492985));
        getSecurityCode().setEnabled(true);
        getSecurityCode().setTextColor(resources.getColor(2131492985));
        getStreetAddress().setEnabled(true);
        getStreetAddress().setTextColor(resources.getColor(2131492985));
        getCity().setEnabled(true);
        getCity().setTextColor(resources.getColor(2131492985));
        getState().setEnabled(true);
        getState().setTextColor(resources.getColor(2131492985));
        getZipCode().setEnabled(true);
        getZipCode().setTextColor(resources.getColor(2131492985));
      } else {
        getNameOnCard().setEnabled(false);
        getNameOnCard().setTextColor(resources.getColor(2131492987));
        getCreditCardNumber().setEnabled(false);
        getCreditCardNumber().setTextColor(resources.getColor(2131492987));
        getExpirationDate().setEnabled(false);
        getExpirationDate().setTextColor(resources.getColor(2131492987));
        getSecurityCode().setEnabled(false);
        getSecurityCode().setTextColor(resources.getColor(2131492987));
        getStreetAddress().setEnabled(false);
        getStreetAddress().setTextColor(resources.getColor(2131492987));
        getCity().setEnabled(false);
        getCity().setTextColor(resources.getColor(2131492987));
        getState().setEnabled(false);
        getState().setTextColor(resources.getColor(2131492987));
        getZipCode().setEnabled(false);
        getZipCode().setTextColor(resources.getColor(2131492987));
      }
    }

    /**
     * Shows either the plain title or the purchase details block, never both.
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
     * Each null argument hides its row, and non-null ones are shown. Recurrence text is placed
     * into a format string resource instead of being shown raw.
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
        purchaseRecurrence.setText(purchaseRecurrence.getResources().getString(2131165760, recurrenceText));
      }
      if (savingsText == null) {
        purchaseSavings.setVisibility(View.GONE);
      } else {
        purchaseSavings.setVisibility(View.VISIBLE);
        purchaseSavings.setText(savingsText);
      }
    }

    /**
     * Removes a LineItems view only if it sits at index 0, matching where addLineItems inserts
     * one. Calling it when none is present does nothing.
     */
    public void clearLineItems() {
      if (outerLayout.getChildAt(0) instanceof LineItems) {
        outerLayout.removeViewAt(0);
      }
    }

    /**
     * Replaces both the title and the purchase details with a line-items view at the top of the
     * outer layout. The top margin is negated so the view pulls up by that dimension. The params
     * object is set before its margins are changed, so later changes apply to the same instance.
     * Calling this twice without clearLineItems stacks two views, and clearLineItems then removes
     * only the top one.
     */
    public void addLineItems(@NonNull LineItems$LineItemsInfo lineItemsInfo) {
      title.setVisibility(View.GONE);
      purchaseDetails.setVisibility(View.GONE);
      LineItems lineItems = new LineItems(outerLayout.getContext());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lineItems.setLayoutParams(layoutParams);
      layoutParams.topMargin = -title.getResources().getDimensionPixelSize(2131296385);
      layoutParams.bottomMargin = title.getResources().getDimensionPixelSize(2131296387);
      lineItems.setFromInfo(lineItemsInfo);
      outerLayout.addView(lineItems, 0);
    }
  }

  /**
   * Binds the change-password form. Only the save button is wired, and it passes this binder so
   * the presenter can read all three fields.
   */
  public static class PasswordBinder {

    final ProfilePresenter presenter;

    @Bind(2131559114) EditText currentPassword;
    @Bind(2131559115) EditText newPassword;
    @Bind(2131559116) EditText confirmNewPassword;
    @Bind(2131559117) ViewGroup savePassword;

    public PasswordBinder(@NonNull View view, @NonNull ProfilePresenter presenter) {
      this.presenter = presenter;
      ButterKnife.bind(this, view);
    }

    @OnClick(2131559117)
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
