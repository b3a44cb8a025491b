/*
 * Runs a screen where the user requests a replacement for one device by entering a case ID. While
 * the view is attached, the presenter registers on the event bus, sets the action bar title and
 * soft-input mode, and shows the device name; detaching unregisters. A click validates the case
 * ID, fetches the device's provider and then branches: binge-on providers get a reminder dialog, a
 * provider named "meineke" gets its own replacement request and a dialog to call a center, and any
 * other provider goes through sessionManager.replaceDevice. The main chain reports to
 * replaceDeviceObserver, which shows a toast, posts a DeviceUpdatedEvent and goes back on success.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.app.AppMainActivity;
import li.vin.my.app.event.CycleAlertsEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.BackendError;
import li.vin.my.app.net.CarrierIdentification;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.SupportScreen;
import li.vin.my.app.view.ReplaceDeviceView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class ReplaceDevicePresenter extends ScreenViewPresenter<ReplaceDeviceView> {
	static final String TAG = ReplaceDevicePresenter.class.getSimpleName();

	private final ActionBarPresenter actionBarPresenter;
	final SessionManager sessionManager;
	final Device device;

	/**
	 * Non-null only while a view is attached: attaching throws if it is already set and detaching
	 * throws if it is missing, so attach and detach must alternate.
	 */
	private Bus bus;
	/**
	 * The main replace request; while it is non-null it also blocks new clicks.
	 */
	private Subscription subscription;
	/**
	 * The meineke chain, which is subscribed on its own and can outlive the main request that
	 * started it.
	 */
	Subscription replacementSubscription;
	/**
	 * The bus captured at click time, so a success can still post after detach has nulled bus;
	 * cleanupSubscription clears it.
	 */
	Bus replaceBus;
	/**
	 * The trimmed case ID from the last validateCaseId call, or null if that call failed; the
	 * request branches read this value rather than the text field.
	 */
	String lastValidCaseId;

	ReplaceDevicePresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager, Device device) {
		this.actionBarPresenter = actionBarPresenter;
		this.sessionManager = sessionManager;
		this.device = device;
	}

	@Override
	protected void onAttachedToWindow(@NonNull ReplaceDeviceView view) {
		super.onAttachedToWindow(view);

		if (bus != null) {
			throw new RuntimeException("bus already set.");
		}

		bus = OttoService.getOttoService(view.getContext()).getBus();
		bus.register(this);

		actionBarPresenter
				.startConfiguration()
				.title(getString(R.string.action_replace_device))
				.up()
				.commit();

		WindowService.getWindowService(view.getContext()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		view.getSubTitle().setText(String.format(getString(R.string.replace_device_for), device.getName() == null ? getString(R.string.empty_device_name) : device.getName()));
	}

	@Override
	protected void onDetachedFromWindow(@NonNull ReplaceDeviceView view) {
		super.onDetachedFromWindow(view);

		// remove bus
		if (bus == null) {
			throw new RuntimeException("no bus!");
		}

		bus.unregister(this);
		bus = null;
	}

	/**
	 * Clears replaceBus before anything else so a later success cannot post on it. It unsubscribes
	 * only a live subscription and then nulls the field, which lets onReplaceClick accept clicks
	 * again.
	 */
	final void cleanupSubscription() {
		replaceBus = null;

		if (subscription != null) {
			if (!subscription.isUnsubscribed()) {
				subscription.unsubscribe();
			}
			subscription = null;
		}
	}

	public void onReplaceClick(@NonNull final ReplaceDeviceView view) {
		// A request that is still running blocks new clicks. The guard is cleared by
		// cleanupSubscription, which runs on completion or error, and by the end of a separately
		// subscribed replacement chain.
		if (!hasView() || subscription != null
				|| (replacementSubscription != null && !replacementSubscription.isUnsubscribed())) {
			return;
		}
		// For example, "  AB12 " is trimmed to "AB12" and stored in lastValidCaseId, while "   "
		// trims to empty, is rejected, and shows the toast below.
		final String caseId = view.getCaseId().getText().toString();
		if (!validateCaseId(caseId)) {
			toastShort("Please provide a valid case ID.");
			return;
		}
		WindowService.getWindowService(view.getContext())
				.hideSoftKeyboard();

		// The guard above means subscription is already null at this point, so this call mainly
		// drops any leftover replaceBus before the current bus is captured.
		cleanupSubscription();
		replaceBus = bus;
		// The provider request and its branches go through ViewGroupLoader.wrapAndGo together with
		// the replace button and the numeric arguments shown; replaceDeviceObserver receives
		// whatever the wrapped observable emits.
		subscription = ViewGroupLoader.wrapAndGo(sessionManager.getProvider(device)
				.standardNetworkRetry()
				.buildRequest()
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new Func1<Provider, Observable<Boolean>>() {
					@Override
					public Observable<Boolean> call(Provider p) {
						Observable oo;
						// No replacement request is made here. The dialog is shown only if a view
						// exists, and only its onNext does anything, opening SupportScreen; errors
						// and completion are ignored.
						if (Providers.allowsBingeOn(p)) {
							//remind user about binge on, no replacement request necessary
							if (hasView()) {
								ViewUtil.yesNoAlert(
										getView().getContext(),
										R.layout.dialog_yes_no_custom,
										getString(R.string.remind_binge_on_title),
										getString(R.string.remind_binge_on_message),
										getString(R.string.remind_binge_on_pos),
										getString(R.string.remind_binge_on_neg),
										false)
										.single()
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new Subscriber<Void>() {
											@Override
											public void onCompleted() {
												//noop
											}

											@Override
											public void onError(Throwable e) {
												//noop
											}

											@Override
											public void onNext(final Void aVoid) {
												//launch support screen
												if (!hasView()) {
													return;
												}
												Flow.get(getView())
														.set(new SupportScreen());
											}
										});
							}
							// Emitting null makes replaceDeviceObserver skip onNext and then
							// complete, which clears subscription and reopens clicks.
							oo = Observable.just(null);
						} else if (p != null && "meineke".equalsIgnoreCase(p.getName())) {
							// meineke case
							if (hasView()) {
								final String dialNum = getString(R.string.meineke_center_phone_number);
								// This chain is subscribed separately, so the main chain finishes
								// at once with null while this request keeps running. The click
								// guard checks replacementSubscription until it unsubscribes.
								replacementSubscription = sessionManager
										.requestReplacement(device.getId(), lastValidCaseId)
										.standardNetworkRetry()
										.buildRequest()
										.observeOn(AndroidSchedulers.mainThread())
										.flatMap(new Func1<Boolean, Observable<List<CarrierIdentification>>>() {
											@Override
											public Observable<List<CarrierIdentification>> call(Boolean status) {
												Observable<List<CarrierIdentification>> oo;
												// Only a non-null true status goes on to fetch
												// carrier identifications; false or null becomes an
												// error, which the observer below reports as a
												// toast.
												if (status != null && status) {
													AppMainActivity.handleAlertType("replacement");
													oo = sessionManager
															.getCarrierIdentifications(device.getId(), lastValidCaseId)
															.standardNetworkRetry()
															.buildRequest()
															.observeOn(AndroidSchedulers.mainThread());
												} else {
													oo = Observable.error(new RuntimeException("err replacement request"));
												}
												return oo;
											}
										})
										.flatMap(new Func1<List<CarrierIdentification>, Observable<Boolean>>() {
											@Override
											public Observable<Boolean> call(final List<CarrierIdentification> carrierIdentifications) {
												// Each dialog button emits true and then completes the
												// subscriber, so onNext in the observer below runs
												// once a button is pressed.
												return Observable.create(new Observable.OnSubscribe<Boolean>() {
													@Override
													public void call(final Subscriber<? super Boolean> subscriber) {
														if (subscriber.isUnsubscribed()) {
															return;
														}
														// If no view exists, the subscriber completes
														// without emitting, so the onNext below never runs.
														if (!hasView()) {
															subscriber.onCompleted();
															return;
														}
														getView().createReplaceDeviceDialog(getString(R.string.meineke_center_dialog_title),
																String.format(getString(R.string.meineke_center_dialog_message), dialNum),
																getString(R.string.meineke_center_dialog_button),
																carrierIdentifications,
																new Runnable() {
																	@Override
																	public void run() {
																		if (subscriber.isUnsubscribed()) {
																			return;
																		}

																		if (!hasView()) {
																			subscriber.onCompleted();
																			return;
																		}

																		String phoneNumber = getString(R.string.meineke_center_phone_number);
																		Uri uri;
																		try {
																			// Everything except digits and dots is removed
																			// before the number is put in the tel: URI; for
																			// example, "(123) 456-7890" becomes "1234567890".
																			uri = Uri.parse("tel:" + phoneNumber.replaceAll("[^\\d.]", ""));
																			final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
																			StartActivityService.getStartActivityService(getView().getContext())
																					.startActivity(intent, null);
																		} catch (Exception ce) {
																			toastShort("Could not launch dialer");
																		}

																		if (!subscriber.isUnsubscribed()) {
																			subscriber.onNext(true);
																			subscriber.onCompleted();
																		}
																	}
																},
																new Runnable() {
																	@Override
																	public void run() {
																		// The other button emits true without dialing, so
																		// either choice ends the chain the same way.
																		if (!subscriber.isUnsubscribed()) {
																			subscriber.onNext(true);
																			subscriber.onCompleted();
																		}
																	}
																}
														)
																.show();
													}
												})
														.subscribeOn(AndroidSchedulers.mainThread());
											}
										})
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(new Observer<Boolean>() {
											@Override
											public void onCompleted() {
												//noop
											}

											@Override
											public void onError(Throwable e) {
												// This catches every failure in the meineke chain,
												// including a false or null status turned into an
												// error above.
												toastShort("Device invalid for replacement.");
											}

											@Override
											public void onNext(Boolean b) {
												OttoService.postEvent(getView(), new CycleAlertsEvent());
												AppDrawerPresenter.refreshDevicesOnNextResume(getView().getContext());
											}
										});
							}
							oo = Observable.just(null);
						} else {
							oo = sessionManager.replaceDevice(device, lastValidCaseId);
						}
						return oo;
					}
				}),
				view.getReplace(),
				R.color.color_accent,
				0,
				1500, 500)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(replaceDeviceObserver);
	}

	/**
	 * Handles the outcome of the main chain. Both terminal callbacks call cleanupSubscription, and
	 * that is what unblocks onReplaceClick.
	 */
	private final Observer<Boolean> replaceDeviceObserver = new Observer<Boolean>() {
		@Override
		public void onCompleted() {
			cleanupSubscription();
		}

		@Override
		public void onError(Throwable e) {
			Log.i(TAG, "replaceDeviceObserver error", e);
			if (e instanceof BackendError) {
				// A BackendError supplies its own message and falls back to the given text.
				toastShort(((BackendError) e).getMessage("Could not replace device."));
			} else {
				toastShort("Could not replace device.");
			}
			cleanupSubscription();
		}

		@Override
		public void onNext(Boolean replaceDevice) {
			Log.i(TAG, "replaceDeviceObserver " + replaceDevice);
			// A null value comes from the binge-on and meineke branches, which report to the user
			// themselves.
			if (replaceDevice == null) {
				return;
			}
			if (replaceDevice) {
				toastShort("Device replaced.");
				// Posts on the bus captured at click time and then drops it, so a second true
				// value would not post again.
				replaceBus.post(new DeviceUpdatedEvent(device));
				replaceBus = null;
				if (hasView()) {
					Flow.get(getView()).goBack();
				}
			} else {
				toastShort("Could not replace device.");
			}
		}
	};

	/**
	 * Records the trimmed ID in lastValidCaseId as a side effect, or null when the trimmed ID is
	 * empty.
	 */
	private boolean validateCaseId(@NonNull String caseId) {
		caseId = caseId.trim();
		boolean valid = caseId.length() != 0;
		lastValidCaseId = valid ? caseId : null;
		return valid;
	}

	@Module
	public static class ReplaceDevicePresenterModule {
		/**
		 * PerScreen scopes the presenter to the screen, so its bus and subscription state last as
		 * long as that scope.
		 */
		@Provides @PerScreen
		ReplaceDevicePresenter provideReplaceDevicePresenter(ActionBarPresenter actionBarPresenter, SessionManager sessionManager, Device device) {
			return new ReplaceDevicePresenter(actionBarPresenter, sessionManager, device);
		}
	}
}
