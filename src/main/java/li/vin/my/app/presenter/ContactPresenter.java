package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.view.View;

import com.squareup.otto.Bus;

import flow.Flow;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.app.R;
import li.vin.my.app.event.ContactUpdatedEvent;
import li.vin.my.app.net.Contact;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.util.E164Util;
import li.vin.my.app.view.ContactView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the form of one emergency contact of the selected device. An empty contact is
 * created on save, a saved one (it has an id) is updated; only a saved contact can be tested. One
 * request runs at a time.
 */
public class ContactPresenter extends ScreenViewPresenter<ContactView> {

  static final String TAG = ContactPresenter.class.getSimpleName();

  private final ActionBarPresenter actionBarPresenter;
  private final SessionManager sessionManager;
  private final DrawerPresenter drawerPresenter;

  /**
   * The contact as the server last had it; replaced by the saved copy after a save.
   */
  Contact contact;

  /**
   * Non-null while a request runs, and cleared on completion, error or detach. Both are checked
   * before either request starts, so a save and a test never overlap.
   */
  private Subscription saveSubscription;
  private Subscription testSubscription;

  ContactPresenter(ActionBarPresenter actionBarPresenter, Contact contact,
                   SessionManager sessionManager, DrawerPresenter drawerPresenter) {
    this.actionBarPresenter = actionBarPresenter;
    this.contact = contact;
    this.sessionManager = sessionManager;
    this.drawerPresenter = drawerPresenter;
  }

  @Override
  protected void onAttachedToWindow(@NonNull ContactView view) {
    super.onAttachedToWindow(view);

    actionBarPresenter.startConfiguration()
        .up()
        .titleTypeface(getString(R.string.font_bold))
        .title(getString(contact.getId() == null ? R.string.title_contact_add : R.string.title_contact_edit))
        .commit();

    view.getHeaderTitle().setText(contact.getId() == null ? R.string.contact_header_add : R.string.contact_header_edit);
    view.getHeaderSubtitle().setText(R.string.contact_header_subtitle);
    view.getContactName().setText(contact.getName() == null ? "" : contact.getName());
    E164Util.setE164(view.getContactPhoneCountryCode(), view.getContactPhone(), contact.getPhoneNumber(), true);
    view.getContactMessage().setText(contact.getMessage() == null ? "" : contact.getMessage());
    view.getContactConnect().setText(contact.getConnectNumber() == null ? "" : contact.getConnectNumber());

    // A contact without a type is a new one, which defaults to a text message.
    boolean sms = !"voice".equalsIgnoreCase(contact.getContactType());
    // Applied directly so the connect field, icon and test button match the contact from the first
    // attach.
    view.getContactTypeGroup().check(sms ? R.id.contact_sms : R.id.contact_voice);
    onSmsCheckedChanged(view, sms);

    drawerPresenter.closeDrawer();
  }

  @Override
  protected void onDetachedFromWindow(@NonNull ContactView view) {
    super.onDetachedFromWindow(view);
    // Unsubscribing stops late results from reaching the observers. Clearing the fields also
    // reopens the busy guard for a later attach.
    cleanupSaveSubscription();
    cleanupTestSubscription();
  }

  /**
   * A voice contact is called and put through to the connect number, so that field shows only
   * for voice; the test button shows only for a contact the server has.
   */
  public void onSmsCheckedChanged(@NonNull ContactView view, boolean isChecked) {
    int connectVisibility = isChecked ? View.GONE : View.VISIBLE;
    view.getContactConnectLabel().setVisibility(connectVisibility);
    view.getContactConnect().setVisibility(connectVisibility);
    view.getTypeIcon().setImageResource(isChecked ? R.drawable.contact_type_sms : R.drawable.contact_type_voice);
    view.getContactTest().setVisibility(contact.getId() == null ? View.GONE : View.VISIBLE);
  }

  /**
   * Checks the form in order and stops at the first failure with a toast: a name, then a phone of
   * at least 8 characters in E.164 form (the country code alone is not a phone).
   */
  public void onSaveContactClick(@NonNull final ContactView view) {
    // Taps while either request runs are dropped. This guard is what prevents a double save.
    if (saveSubscription != null || testSubscription != null) {
      return;
    }
    final Device device = sessionManager.currentDevice();
    if (device == null || device.getId() == null) {
      toastShort(R.string.contact_no_device);
      return;
    }

    String name = view.getContactName().getText().toString().trim();
    String phone = E164Util.getE164(view.getContactPhoneCountryCode(), view.getContactPhone(), true, true);
    if (name.isEmpty()) {
      toastShort(R.string.contact_provide_name);
      return;
    }
    // This counts every character of the returned string, so a country code with too few digits
    // fails.
    if (phone.length() < 8) {
      toastShort(R.string.contact_provide_phone);
      return;
    }

    boolean sms = view.getContactSms().isChecked();
    String connect = view.getContactConnect().getText().toString().trim();
    // The connect number is kept only for a voice contact with one typed. An sms contact or an
    // empty field sends null.
    Contact edited = contact
        .mutateName(name)
        .mutatePhoneNumber(phone)
        .mutateContactType(sms ? "sms" : "voice")
        .mutateMessage(view.getContactMessage().getText().toString().trim())
        .mutateConnectNumber(sms || connect.isEmpty() ? null : connect);

    WindowService.getWindowService(view.getContext()).hideSoftKeyboard();

    // The id is read from the contact before the edit. A contact the server has not saved yet is
    // created, and any other is updated.
    Observable<Contact> save = contact.getId() == null
        ? sessionManager.createContact(device, edited)
        : sessionManager.updateContact(device, edited);
    // The loader stands in for the save button while the request runs. Results come on the main
    // thread because the observers touch views and fields.
    saveSubscription = ViewGroupLoader.wrapAndGo(save, view.getContactSave(), R.layout.view_loader, 0, 1000)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(saveObserver);
  }

  /**
   * Sends the saved contact a test alert.
   */
  public void onTestContactClick(@NonNull ContactView view) {
    // A test needs a saved contact (one with an id) and waits for any save to finish.
    if (saveSubscription != null || testSubscription != null || contact.getId() == null) {
      return;
    }
    Device device = sessionManager.currentDevice();
    if (device == null || device.getId() == null) {
      toastShort(R.string.contact_no_device);
      return;
    }
    // This tests the contact as last saved, not unsaved edits still in the form.
    testSubscription = ViewGroupLoader.wrapAndGo(sessionManager.testContact(device, contact),
            view.getContactTest(), R.layout.view_loader, 0, 1000)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(testObserver);
  }

  /**
   * A saved contact goes back to the list; the list hears of it through the bus once it shows
   * again.
   */
  private final Observer<Contact> saveObserver = new Observer<Contact>() {
    @Override
    public void onCompleted() {
      cleanupSaveSubscription();
    }

    @Override
    public void onError(Throwable e) {
      Log.i(TAG, "saveObserver onError", e);
      cleanupSaveSubscription();
      toastShort(R.string.contact_save_failed);
    }

    @Override
    public void onNext(Contact saved) {
      // Keeping the saved copy means a later save on this presenter updates it instead of creating
      // another.
      contact = saved;
      toastShort(R.string.contact_saved);
      ContactView view = getView();
      if (view != null) {
        // The bus is looked up before goBack, while this view's context is at hand. The event is
        // posted after navigation so the list gets it when it shows again.
        Bus bus = OttoService.getOttoService(view.getContext()).getBus();
        Flow.get(view).goBack();
        bus.post(new ContactUpdatedEvent(saved));
      }
    }
  };

  private final Observer<Boolean> testObserver = new Observer<Boolean>() {
    @Override
    public void onCompleted() {
      cleanupTestSubscription();
    }

    @Override
    public void onError(Throwable e) {
      Log.i(TAG, "testObserver onError", e);
      cleanupTestSubscription();
      toastShort(R.string.contact_test_failed);
    }

    @Override
    public void onNext(Boolean sent) {
      // A null or false result counts as a failed test and shows the same toast as an error.
      toastShort(sent != null && sent ? R.string.contact_test_sent : R.string.contact_test_failed);
    }
  };

  /**
   * Called from the observer and from detach, whichever comes first. A second call does nothing,
   * and nulling the field reopens the busy guard.
   */
  final void cleanupSaveSubscription() {
    if (saveSubscription != null) {
      if (!saveSubscription.isUnsubscribed()) {
        saveSubscription.unsubscribe();
      }
      saveSubscription = null;
    }
  }

  final void cleanupTestSubscription() {
    if (testSubscription != null) {
      if (!testSubscription.isUnsubscribed()) {
        testSubscription.unsubscribe();
      }
      testSubscription = null;
    }
  }
}
