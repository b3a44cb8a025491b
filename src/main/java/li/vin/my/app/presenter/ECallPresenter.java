/*
 * Drives the eCall screen. On attach it registers on the Otto bus, configures the action bar and
 * loads the current device's contacts together with its provider and premium services. Each result
 * rebuilds the contact card list, plus an optional upsell or premium-contacts panel at the top.
 * Cards store their index into contactList as a view tag, which the shared click and overflow
 * listeners use to open the contact editor or to delete after a confirmation. Device events
 * trigger a reload, and contact updates patch a single card in place. Attach and detach must
 * alternate, because each throws if the bus is already in the opposite state.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import li.vin.appcore.TypefaceUtil;
import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.ViewUtil;
import li.vin.appcore.ViewUtil$OnMeasuredCallback;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.app.event.ContactDeletedEvent;
import li.vin.my.app.event.ContactUpdatedEvent;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Contact;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.PremiumService;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.ContactScreen;
import li.vin.my.app.screen.ServicePlansScreen;
import li.vin.my.app.view.ECallView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Card listeners and observers below read and write the same fields; network results are moved to
 * the main thread before they touch views or contactList.
 */
public class ECallPresenter extends ScreenViewPresenter<ECallView> {

  static final String TAG = ECallPresenter.class.getSimpleName();

  final SessionManager sessionManager;

  /**
   * Non-null only between attach and detach. It doubles as the attached flag that both lifecycle
   * methods check, and deleteContactObserver uses it to decide whether it may post.
   */
  Bus bus;

  /**
   * Kept so that a new load can cancel the previous one and detach can cancel whatever is running.
   */
  private Subscription getContactsSubscription;

  Subscription deleteContactSubscription;

  private final ActionBarPresenter actionBarPresenter;

  private final DrawerPresenter drawerPresenter;

  /**
   * lastDeviceId and refreshedOnce gate refreshContacts so a reload runs only when the current
   * device id differs from the last one loaded. lastDeviceId is cleared on detach, on a failed load
   * and after a delete, so the next refresh reloads.
   */
  private String lastDeviceId;
  private boolean refreshedOnce;
  /**
   * Card tags hold indices into this list, so entries are only appended or replaced in place,
   * never removed or reordered. Removing an entry would make existing tags point at the wrong
   * contact.
   */
  final List<Contact> contactList = new ArrayList<>();


  /**
   * Package-private; built through ECallPresenterModule.
   */
  ECallPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter,
                 DrawerPresenter drawerPresenter) {
    this.sessionManager = sessionManager;
    this.actionBarPresenter = actionBarPresenter;
    this.drawerPresenter = drawerPresenter;
  }

  @Override
  protected void onAttachedToWindow(@NonNull ECallView view) {
    super.onAttachedToWindow(view);

    // Guards against a second attach without a detach, which would register this subscriber on the
    // bus twice.
    if (this.bus != null) {
      throw new RuntimeException("bus already set.");
    }
    this.bus = OttoService.getOttoService(view.getContext()).getBus();
    this.bus.register(this);

    actionBarPresenter.startConfiguration()
        .up()
        .titleTypeface(getString(R.string.font_bold))
        .title(getString(R.string.title_ecall))
        .commit();

    // Reattaching always reloads, because detach clears lastDeviceId.
    refreshContacts();

    drawerPresenter.closeDrawer();
  }

  /**
   * Cancels any load or delete still running so their results are not applied after the screen has
   * gone.
   */
  @Override
  protected void onDetachedFromWindow(@NonNull ECallView view) {
    super.onDetachedFromWindow(view);

    if (this.bus == null) {
      throw new RuntimeException("no bus!");
    }
    this.bus.unregister(this);
    this.bus = null;

    cleanupGetContactsSubscription();
    cleanupDeleteContactSubscription();
    lastDeviceId = null;
  }

  /**
   * Any device change asks for a reload; refreshContacts skips it when the device id matches the
   * last load.
   */
  @Subscribe
  public void onDeviceUpdated(DeviceUpdatedEvent event) {
    refreshContacts();
  }

  @Subscribe
  public void onDeviceSelected(DeviceSelectedEvent event) {
    refreshContacts();
  }

  /**
   * Patches one contact without a network reload. An unknown contact is appended with a new card:
   * with three contacts it becomes index 3 and its card is tagged 3. A known contact is replaced
   * only when its timeRequested is later, and then only the card tagged with its index is rebound.
   * Nothing happens while there is no view.
   */
  @Subscribe
  public void onContactUpdated(ContactUpdatedEvent event) {
    ECallView view = getView();
    if (view == null) {
      return;
    }

    int index = findContactMatching(event.contact);
    if (index == -1) {
      index = contactList.size();
      contactList.add(event.contact);

      View newCard = LayoutInflater.from(view.getContext())
          .inflate(R.layout.view_ecall_contact_card, view.getCardContainer(), false);
      bindViewToContact(newCard, index);
      view.getCardContainer().addView(newCard);

    } else if (event.contact.getTimeRequested() > contactList.get(index).getTimeRequested()) {
      contactList.set(index, event.contact);

      for (int i = 0; i < view.getCardContainer().getChildCount(); ++i) {
        View child = view.getCardContainer().getChildAt(i);
        // Children not bound by bindViewToContact may not carry an Integer tag, and those are
        // skipped.
        if (child.getTag() instanceof Integer) {
          int tagIndex = (int) child.getTag();
          if (tagIndex == index) {
            bindViewToContact(child, tagIndex);
          }
        }
      }

    }

  }

  /**
   * Linear search using Contact.equals that returns the first matching index or -1. What counts as
   * the same contact is therefore whatever equals compares.
   */
  final int findContactMatching(@NonNull Contact contact) {
    int i = 0;
    for (Contact potentialMatch : contactList) {
      if (contact.equals(potentialMatch)) {
        return i;
      }
      ++i;
    }
    return -1;
  }

  public void onContactAddClick(@NonNull ECallView view) {
    Flow.get(view.getContext()).set(new ContactScreen(Contact.empty()));
  }

  /**
   * Stores the index as a tag on both the card and its overflow button, so the shared listeners
   * can look the contact up later. Null name, phone or message show as empty text. An out-of-range
   * index throws from List.get before the null check is reached.
   */
  final void bindViewToContact(@NonNull View view, final int index) {
    final Contact contact = contactList.get(index);
    if (contact == null) {
      throw new RuntimeException("bad index " + index);
    }

    view.setOnClickListener(null);
    view.findViewById(R.id.map_overflow_button).setOnClickListener(null);

    view.setTag(index);
    view.setOnClickListener(contactClick);

    ((TextView)view.findViewById(R.id.card_title)).setText(contact.getName() == null ? "" : contact.getName());
    ((TextView)view.findViewById(R.id.description)).setText(contact.getPhoneNumber() == null ? "" : contact.getPhoneNumber());
    ((TextView)view.findViewById(R.id.description2)).setText(contact.getMessage() == null ? "" : contact.getMessage());

    view.findViewById(R.id.map_overflow_button).setTag(index);
    view.findViewById(R.id.map_overflow_button).setOnClickListener(contactOverflowClick);
  }

  final void bindUpsell(@NonNull View view) {
    view.findViewById(R.id.premium_upsell)
        .setOnClickListener(upsellClick);
  }

  /**
   * Null-checked because onNext calls it on whatever view sits at index 0, which may be the
   * premium panel.
   */
  final void unbindUpsell(@NonNull View view) {
    View child = view.findViewById(R.id.premium_upsell);
    if (child != null) {
      child.setOnClickListener(null);
    }
  }

  /**
   * Fills the premium panel with one contact card and one add card, then sizes the contact
   * container once it has a width.
   */
  final void bindPremiumContacts(@NonNull View premiumContainer) {

    premiumContainer.findViewById(R.id.card_premium_info_button)
        .setOnClickListener(premiumInfoClick);

    ViewGroup contactContainer = (ViewGroup) premiumContainer.findViewById(R.id.premium_contacts);
    contactContainer.removeAllViews();

    // TODO:  Real contacts
    View example1 = LayoutInflater.from(contactContainer.getContext())
        .inflate(R.layout.view_ecall_premium_contact_card, contactContainer, false);
    ((TextView)example1.findViewById(R.id.ecall_example_name)).setText("John Doe");
    ((TextView)example1.findViewById(R.id.ecall_example_phone)).setText("+15555555555");

    example1.findViewById(R.id.ecall_premium_overflow_button).setOnClickListener(premiumOverflowClick);
    example1.setOnClickListener(premiumContactClick);

    contactContainer.addView(example1);

    View example2 = LayoutInflater.from(contactContainer.getContext())
        .inflate(R.layout.view_ecall_premium_contact_add_card, contactContainer, false);

    example1.findViewById(R.id.ecall_premium_overflow_button).setOnClickListener(premiumOverflowClick);
    example2.setOnClickListener(premiumContactClick);

    contactContainer.addView(example2);

    // Measurement can report zero width before layout has run. The callback re-arms itself until
    // the width is non-zero or 3 seconds after binding, after which the inflated height is kept.
    final long giveUpTime = System.currentTimeMillis() + 3000;
    ViewUtil.waitForMeasure(contactContainer, new ViewUtil$OnMeasuredCallback() {
      @Override
      public void onMeasured(View view, int width, int height) {
        // The callback can fire after detach, or after a later result has removed the panel; both
        // cases skip the resize.
        if (!hasView()) {
          return;
        }
        if (view.getParent() == null) {
          return;
        }
        if (view.getWidth() != 0) {

          // Height is half the width clamped to 136–256 dp. A view 400 dp wide gets 200 dp, one
          // 200 dp wide gets 136 dp, and one 600 dp wide gets 256 dp.
          view.getLayoutParams().height = Math.min(dpToPx(256), Math.max(dpToPx(136),
              view.getWidth() / 2));
          view.requestLayout();

        } else if (System.currentTimeMillis() < giveUpTime) {
          ViewUtil.waitForMeasure(view, this);
        }
      }
    });
  }

  /**
   * Reverses bindPremiumContacts. Every lookup is null-checked because onNext calls this on
   * whatever view sits at index 0, which may be the upsell view instead.
   */
  final void unbindPremiumContacts(@NonNull View premiumContainer) {
    View child = premiumContainer.findViewById(R.id.card_premium_info_button);
    if (child != null) {
      child.setOnClickListener(null);
    }

    ViewGroup contactContainer = (ViewGroup) premiumContainer.findViewById(R.id.premium_contacts);
    if (contactContainer != null) {
      for (int i = 0; i < contactContainer.getChildCount(); ++i) {
        child = contactContainer.getChildAt(i);
        child.setOnClickListener(null);
        child = child.findViewById(R.id.ecall_premium_overflow_button);
        if (child != null) {
          child.setOnClickListener(null);
        }
      }
      contactContainer.removeAllViews();
    }
  }

  /**
   * Both premium cards route here: it shows a toast and opens the editor for a new empty contact.
   */
  private final View.OnClickListener premiumContactClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      toastShort("Coming soon.");
      if (hasView()) {
        onContactAddClick(getView());
      }
    }
  };

  private final View.OnClickListener premiumInfoClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      toastShort("Coming soon.");
    }
  };

  /**
   * Returns early when there is no current device with an id, when there is no view, or when the
   * id matches lastDeviceId. Otherwise it cancels the previous load and starts a combined one. The
   * provider is fetched first, premium services are requested only if that provider allows them,
   * and contacts are fetched alongside.
   */
  final void refreshContacts() {
    Device currentDevice = sessionManager.currentDevice();
    if (currentDevice == null || currentDevice.getId() == null || !hasView()) {
      return;
    }

    String deviceId = sessionManager.currentDeviceId();
    if (lastDeviceId == null || !lastDeviceId.equals(deviceId)) {
      // Unreachable as written: deviceId is the current device's id, checked non-null above.
      if (refreshedOnce && lastDeviceId == null && deviceId == null) {
        return;
      }
      refreshedOnce = true;
      lastDeviceId = deviceId;

      cleanupGetContactsSubscription();

      final Observable<List<PremiumService>> serviceObservable = sessionManager.getPremiumServices(currentDevice)
          .standardNetworkRetry()
          .buildRequest();

      // A device without a provider id is treated as VINLI. A failed provider request becomes a
      // null provider instead of failing the whole load, and that null is passed to
      // Providers.allowsPremiumServices and into ContactsAndServices.
      final Observable<Provider> providerObservable = sessionManager.currentDevice().getProviderId() == null
          ? Observable.just(Provider.VINLI)
          : sessionManager.getProvider(currentDevice)
          .standardNetworkRetry()
          .buildRequest()
          .onErrorReturn(new Func1<Throwable, Provider>() {
            @Override
            public Provider call(Throwable throwable) {
              return null;
            }
          });

      // retry comes before timeout, so a request that keeps failing, or a response slower than 25
      // seconds, ends in onError as a timeout rather than hanging.
      final Observable<List<Contact>> contactObservable = sessionManager.getContacts()
          .retry(Integer.MAX_VALUE)
          .timeout(25, TimeUnit.SECONDS);

      // flatMap waits for the provider before subscribing to services or contacts, because whether
      // services are requested depends on it.
      final Observable<ContactsAndServices> combinedObservable = providerObservable.flatMap(new Func1<Provider, Observable<ContactsAndServices>>() {

        @Override
        public Observable<ContactsAndServices> call(final Provider provider) {

          Observable<List<PremiumService>> serviceListObservable =
              Providers.allowsPremiumServices(provider)
                  ? serviceObservable
                  : Observable.just(new ArrayList<PremiumService>());

          // combineLatest emits once both sources have emitted, and again whenever either emits
          // later. Each emission rebuilds the screen in onNext.
          return Observable.combineLatest(
              serviceListObservable,
              contactObservable,
              new Func2<List<PremiumService>, List<Contact>, ContactsAndServices>() {
                @Override
                public ContactsAndServices call(List<PremiumService> services, List<Contact> contacts) {
                  return new ContactsAndServices(contacts, services, provider);
                }
              }
          );
        }

      });

      // Results are moved to the main thread because onNext inflates views and edits contactList.
      getContactsSubscription = ViewGroupLoader.wrapAndGo(combinedObservable, getView().getRoot(),
              R.layout.view_loading_centered, 0, 1000)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(getContactsObserver);
    }
  }

  /**
   * onCompleted and onError both release the subscription, so the next refreshContacts starts from
   * a clean field.
   */
  private final Observer<ContactsAndServices> getContactsObserver = new Observer<ContactsAndServices>() {
    @Override
    public void onCompleted() {
      Log.i(TAG, "getContactsObserver onCompleted");
      cleanupGetContactsSubscription();
    }

    @Override
    public void onError(Throwable e) {
      Log.i(TAG, "getContactsObserver onError", e);
      cleanupGetContactsSubscription();
      lastDeviceId = null;
      toastShort("Unable to retrieve contacts.");
    }

    // Rebuilds the whole screen from one result: the header panel, the container's top padding and
    // every contact card.
    @Override
    public void onNext(ContactsAndServices contactsAndServices) {
      ECallView view = getView();
      if (view == null) {
        return;
      }

      Device currentDevice = sessionManager.currentDevice();

      PremiumService eCallService = PremiumService.findECall(contactsAndServices.services);
      // eCall counts as active only when an eCall service is present and its owner is the current
      // device; any missing id leaves it inactive.
      boolean ecallActive = eCallService != null
          && currentDevice != null
          && currentDevice.getId() != null
          && currentDevice.getId().equals(eCallService.getOwnerDeviceId());

      // A child count of two is taken to mean that an earlier result placed a header panel at
      // index 0. That panel is unbound and removed, so at most one header is present.
      if (view.getOutermostContainer().getChildCount() == 2) {
        unbindPremiumContacts(view.getOutermostContainer().getChildAt(0));
        unbindUpsell(view.getOutermostContainer().getChildAt(0));
        view.getOutermostContainer().removeViewAt(0);
      }

      // Bind an upsell or Premium Contacts view
      if (Providers.allowsPremiumServices(contactsAndServices.provider)) {

        if (ecallActive) {
          View premiumContactsView = LayoutInflater.from(view.getContext())
              .inflate(R.layout.view_ecall_premium_contacts, view.getOutermostContainer(), false);

          bindPremiumContacts(premiumContactsView);
          view.getOutermostContainer().addView(premiumContactsView, 0);

        } else {

          View upsellView = LayoutInflater.from(view.getContext())
              .inflate(R.layout.view_ecall_upsell, view.getOutermostContainer(), false);

          bindUpsell(upsellView);
          view.getOutermostContainer().addView(upsellView, 0);

        }

        // With a header panel the top padding is 0; without one it is 12 dp.
        getView().getOutermostContainer().setPadding(
            getView().getOutermostContainer().getPaddingLeft(),
            0,
            getView().getOutermostContainer().getPaddingRight(),
            getView().getOutermostContainer().getPaddingBottom()
        );

      } else {

        getView().getOutermostContainer().setPadding(
            getView().getOutermostContainer().getPaddingLeft(),
            dpToPx(12),
            getView().getOutermostContainer().getPaddingRight(),
            getView().getOutermostContainer().getPaddingBottom()
        );
      }

      // Keep only contacts with a non-null type other than voice.
      Iterator<Contact> contactsIt = contactsAndServices.contacts.iterator();
      while (contactsIt.hasNext()) {
        Contact contact = contactsIt.next();
        if (contact.getContactType() == null || contact.getContactType().equalsIgnoreCase("voice")) {
          contactsIt.remove();
        }
      }

      // Bind contact cards
      for (int i = 0; i < view.getCardContainer().getChildCount(); ++i) {
        View child = view.getCardContainer().getChildAt(i);
        // Listeners are detached before the cards are dropped, since all cards share the
        // presenter's listener instances.
        child.setOnClickListener(null);
        View overflow = child.findViewById(R.id.map_overflow_button);
        if (overflow != null) {
          overflow.setOnClickListener(null);
        }
      }
      view.getCardContainer().removeAllViews();

      boolean didBind = false;
      for (Contact contact : contactsAndServices.contacts) {

        // Known contacts keep their index, so rebuilt cards point at the same list slots, and an
        // entry is replaced only by a contact with a later timeRequested. Contacts that are no
        // longer returned stay in contactList but get no card.
        int index = findContactMatching(contact);

        if (index == -1) {
          index = contactList.size();
          contactList.add(contact);

        } else if (contact.getTimeRequested() > contactList.get(index).getTimeRequested()) {
          contactList.set(index, contact);
        }

        View newCard = LayoutInflater.from(view.getContext())
            .inflate(R.layout.view_ecall_contact_card, view.getCardContainer(), false);
        bindViewToContact(newCard, index);
        view.getCardContainer().addView(newCard);

        didBind = true;
      }

      // An empty list after filtering shows the no-contacts view instead of cards.
      if (!didBind) {
        view.getCardContainer().addView(
            LayoutInflater.from(view.getContext())
                .inflate(R.layout.view_ecall_no_contacts, view.getCardContainer(), false));
      }
    }

  };

  /**
   * Opens the service plans screen from the upsell panel.
   */
  private final View.OnClickListener upsellClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (hasView()) {
        Flow.get(getView()).set(new ServicePlansScreen());
      }
    }
  };

  /**
   * Reads the index tag set by bindViewToContact; a null entry at that index makes the click do
   * nothing.
   */
  private final View.OnClickListener contactClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (!hasView()) {
        return;
      }

      int index = (int) v.getTag();
      Contact contact = contactList.get(index);
      if (contact == null) {
        return;
      }

      Flow.get(v.getContext()).set(new ContactScreen(contact));
    }
  };

  /**
   * Builds the same edit and delete menu as the contact overflow, but any choice only shows a
   * toast.
   */
  private final View.OnClickListener premiumOverflowClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (!hasView()) {
        return;
      }

      PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
      // PopupMenu.setGravity exists only from API 23 (M), hence the version check.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
        popupMenu.setGravity(Gravity.LEFT);
      }

      CharSequence edit = TypefaceUtil.spanWithTypeface(getView().getContext(), getString(R.string.font_regular), getString(R.string.menu_edit));
      CharSequence delete = TypefaceUtil.spanWithTypeface(getView().getContext(), getString(R.string.font_regular), getString(R.string.menu_delete));
      // The menu item ids reuse the string resource ids, and these are the values the contact
      // overflow handler compares against.
      popupMenu.getMenu().add(Menu.NONE, R.string.menu_edit, Menu.NONE, edit);
      popupMenu.getMenu().add(Menu.NONE, R.string.menu_delete, Menu.NONE, delete);
      popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
          if (getView() == null) {
            return true;
          }

          // TODO: Support

          toastShort("Coming soon.");

          return true;
        }
      });

      popupMenu.show();
    }
  };

  private final View.OnClickListener contactOverflowClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (!hasView()) {
        return;
      }

      // The index is read from the overflow button's tag when the menu opens and is reused when an
      // item is chosen.
      final int index = (int) v.getTag();
      PopupMenu popupMenu = new PopupMenu(v.getContext(), v);

      CharSequence edit = TypefaceUtil.spanWithTypeface(getView().getContext(), getString(R.string.font_regular), getString(R.string.menu_edit));
      CharSequence delete = TypefaceUtil.spanWithTypeface(getView().getContext(), getString(R.string.font_regular), getString(R.string.menu_delete));
      popupMenu.getMenu().add(Menu.NONE, R.string.menu_edit, Menu.NONE, edit);
      popupMenu.getMenu().add(Menu.NONE, R.string.menu_delete, Menu.NONE, delete);
      popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
          ECallView view = getView();
          if (view == null) {
            return true;
          }

          final Contact contact = contactList.get(index);
          if (contact == null) {
            return true;
          }

          if (item.getItemId() == R.string.menu_edit) {

            Flow.get(view.getContext()).set(new ContactScreen(contact));

          } else if (item.getItemId() == R.string.menu_delete) {

            String name = contact.getName();
            if (name == null) {
              name = "this contact";
            }

            // The delete starts only when the dialog emits an item. The dialog's completion and
            // errors are ignored, so they are silent.
            li.vin.my.ViewUtil.yesNoAlert(view.getContext(), R.style.AlertDialogTheme, "Delete Contact", "Are you sure you want to delete " + name + "?").single()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                  @Override
                  public void onCompleted() {

                  }

                  @Override
                  public void onError(Throwable e) {

                  }

                  @Override
                  public void onNext(Void aVoid) {
                    // The dialog may be answered after the screen has detached, so the delete is
                    // skipped then. Any delete already in flight is cancelled before a new one
                    // starts.
                    if (hasView()) {
                      cleanupDeleteContactSubscription();
                      deleteContactSubscription = sessionManager.deleteContact(contact)
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(deleteContactObserver);
                    }
                  }
                });
          }

          return true;
        }
      });

      popupMenu.show();
    }
  };

  /**
   * Shared by every delete request. Both terminal callbacks release deleteContactSubscription.
   */
  final Observer<Boolean> deleteContactObserver = new Observer<Boolean>() {
    @Override
    public void onCompleted() {
      Log.i(TAG, "deleteContactObserver onCompleted");
      cleanupDeleteContactSubscription();
    }

    @Override
    public void onError(Throwable e) {
      Log.i(TAG, "deleteContactObserver onError", e);
      cleanupDeleteContactSubscription();
      toastShort("Unable to delete contact.");
    }

    // Contacts are reloaded whatever the result, so a deleted contact's card goes away. The event
    // is posted only while the bus is registered.
    @Override
    public void onNext(Boolean response) {
      Log.i(TAG, "deleteContactObserver onNext " + response);
      if (response != null && response) {
        toastShort("Contact deleted.");
      } else {
        toastShort("Unable to delete contact.");
      }
      lastDeviceId = null;
      refreshContacts();
      if (bus != null) {
        bus.post(new ContactDeletedEvent());
      }
    }
  };

  /**
   * Unsubscribing stops delivery to getContactsObserver. Setting the field to null makes repeated
   * calls harmless no-ops, which lets both the observer and detach call this.
   */
  final void cleanupGetContactsSubscription() {
    if (getContactsSubscription != null) {
      if (!getContactsSubscription.isUnsubscribed()) {
        getContactsSubscription.unsubscribe();
      }
      getContactsSubscription = null;
    }
  }

  final void cleanupDeleteContactSubscription() {
    if (deleteContactSubscription != null) {
      if (!deleteContactSubscription.isUnsubscribed()) {
        deleteContactSubscription.unsubscribe();
      }
      deleteContactSubscription = null;
    }
  }

  /**
   * Carries one combineLatest emission. provider is null when the provider request failed, and
   * onNext filters contacts in place.
   */
  static class ContactsAndServices {
    final List<Contact> contacts;
    final List<PremiumService> services;
    final Provider provider;

    ContactsAndServices(List<Contact> contacts, List<PremiumService> services, Provider provider) {
      this.contacts = contacts;
      this.services = services;
      this.provider = provider;
    }
  }

  @Module
  public static class ECallPresenterModule {

    @Provides
    @PerScreen
    ECallPresenter provideECallPresenter(SessionManager sessionManager,
                                         ActionBarPresenter actionBarPresenter,
                                         DrawerPresenter drawerPresenter) {
      return new ECallPresenter(sessionManager, actionBarPresenter, drawerPresenter);
    }
  }
}
