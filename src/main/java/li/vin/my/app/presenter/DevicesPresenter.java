/*
 * Shows the user's devices as a list of cards and runs the per-device actions. On attach it
 * registers on the event bus, sets up the action bar and loads the devices. refreshDevices feeds
 * getDevicesObserver, which merges the results into deviceList and inflates one card per device
 * through bindViewToDevice. Each card and its overflow button carry their deviceList index as a
 * tag, which the click listeners and onDeviceUpdated read back. Deleting goes through confirmation
 * dialogs and then one of three paths chosen by the device's provider, and every path reports to
 * deleteDeviceObserver.
 */
package li.vin.my.app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import flow.Flow;

import java.util.ArrayList;
import java.util.List;

import li.vin.appcore.TypefaceUtil;
import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.MortarFlowAppCompatActivity;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.app.AppMainActivity;
import li.vin.my.app.event.CycleAlertsEvent;
import li.vin.my.app.event.DeviceDeletedEvent;
import li.vin.my.app.event.DeviceUpdatedEvent;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.ExternalLink;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.picasso.PicassoCircleTransform;
import li.vin.my.app.screen.DeviceScreen;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.screen.ReplaceDeviceScreen;
import li.vin.my.app.screen.SupportScreen;
import li.vin.my.app.util.CustomTabsHelper;
import li.vin.my.app.view.DevicesView;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class DevicesPresenter extends ScreenViewPresenter<DevicesView> {
	static final String TAG = DevicesPresenter.class.getSimpleName();

	final SessionManager sessionManager;

	/**
	 * Non-null only between attach and detach. onAttachedToWindow and onDetachedFromWindow each
	 * throw if it is not in the state they expect, so the two calls must alternate.
	 */
	Bus bus;

	/**
	 * Only ever grows: merging adds or replaces entries and nothing here removes them, so an index
	 * already given to a card keeps pointing at the same device for the presenter's lifetime.
	 */
	final List<Device> deviceList = new ArrayList<>();

	private final ActionBarPresenter actionBarPresenter;
	private final DrawerPresenter drawerPresenter;

	/**
	 * At most one list request and one delete request run at a time. The cleanup methods cancel
	 * and null these fields before a new request starts and again on detach.
	 */
	private Subscription getDevicesSubscription;
	Subscription deleteDeviceSubscription;

	/**
	 * One-shot flag. The next card that gets bound opens its own overflow menu after a delay, and
	 * the flag is cleared at that point.
	 */
	private boolean popupDeleteFirstDevice;
	/**
	 * Set once a link has opened, so the next onResume reloads the list.
	 */
	private boolean justLinkedToDelete;

	DevicesPresenter(final SessionManager sessionManager,
	                 final ActionBarPresenter actionBarPresenter,
	                 final DrawerPresenter drawerPresenter) {
		this.sessionManager = sessionManager;
		this.actionBarPresenter = actionBarPresenter;
		this.drawerPresenter = drawerPresenter;
	}

	@Override
	protected void onAttachedToWindow(@NonNull final DevicesView view) {
		super.onAttachedToWindow(view);
		// A second attach without a detach in between would register twice on the bus, so it fails
		// fast instead.
		if (bus != null) throw new RuntimeException("bus already set.");
		bus = OttoService.getOttoService(view.getContext()).getBus();
		bus.register(this);
		actionBarPresenter.startConfiguration()
		                  .up()
		                  .titleTypeface(getString(R.string.normal_font))
		                  .title(getString(R.string.device_screen_title))
		                  .commit();
		// The list is reloaded on every attach. Entries already in deviceList are kept and merged
		// with the new results.
		refreshDevices();
		drawerPresenter.closeDrawer();
	}

	@Override
	protected void onDetachedFromWindow(@NonNull final DevicesView view) {
		super.onDetachedFromWindow(view);
		if (bus == null) throw new RuntimeException("no bus!");
		bus.unregister(this);
		bus = null;
		// Both in-flight requests are cancelled here, so their observers stop delivering to a view
		// that is no longer attached.
		cleanupGetDevicesSubscription();
		cleanupDeleteDeviceSubscription();
	}

	@Override
	protected void onResume(@NonNull final DevicesView view) {
		super.onResume(view);
		// The flag is reset before the refresh, so the list reloads only on the first resume after
		// a link.
		if (justLinkedToDelete) {
			justLinkedToDelete = false;
			refreshDevices();
		}
	}

	@Override
	protected void onReceiveTransientParams(@NonNull final DevicesView view,
	                                        @Nullable final Bundle transientParams) {
		super.onReceiveTransientParams(view, transientParams);
		// A missing bundle or key gives false, so each delivery replaces any earlier value of the
		// flag.
		popupDeleteFirstDevice = transientParams != null && transientParams.getBoolean("popupDeleteFirstDevice");
	}

	@Subscribe
	public void onDeviceUpdated(final DeviceUpdatedEvent deviceUpdatedEvent) {
		final DevicesView view = getView();
		if (view != null) {
			// If the device is not in the list, it is appended without a card and only shows up
			// after the next refresh. If it is there, it is replaced only when its timeRequested
			// is strictly larger: 200 replaces 150, but 150 does not replace 150.
			final int index = findDeviceMatching(deviceUpdatedEvent.device);
			if (index == -1) {
				deviceList.add(deviceUpdatedEvent.device);
			} else {
				if (deviceUpdatedEvent.device.getTimeRequested() >
				    deviceList.get(index).getTimeRequested()) {
					deviceList.set(index, deviceUpdatedEvent.device);
					// A card's position in the container need not match its list index, so cards
					// are matched by their Integer tag and only the matching ones are rebound.
					for (int i = 0; i < view.getCardContainer().getChildCount(); ++i) {
						final View deviceView = view.getCardContainer().getChildAt(i);
						if (deviceView.getTag() instanceof Integer) {
							final int deviceIndex = (Integer) deviceView.getTag();
							if (deviceIndex == index) bindViewToDevice(deviceView, deviceIndex);
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the zero-based index of the given device in {@link #deviceList}
	 * by comparing with {@link Device#equals(Object)}.
	 */
	final int findDeviceMatching(@NonNull final Device device) {
		// Returns the first match, and -1 when there is none; callers append in that case.
		int index = 0;
		for (Device compare : deviceList) {
			if (device.equals(compare)) return index;
			++index;
		}
		return -1;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// View handlers
	//////////////////////////////////////////////////////////////////////////////////////////////////

	public void onDeviceAddClick(@NonNull final DevicesView view) {
		Flow.get(view.getContext()).set(new RegisterCaseIdScreen());
	}

	private final View.OnClickListener deviceClick = new View.OnClickListener() {
		@Override
		public void onClick(final View view) {
			if (hasView()) {
				// The tag holds the deviceList index that bindViewToDevice stored, not the card's
				// position in the container.
				final int index = (Integer) view.getTag();
				final Device device = deviceList.get(index);
				if (device != null) {
					Flow.get(view.getContext())
					    .set(new DeviceScreen(device));
				}
			}
		}
	};

	final View.OnClickListener deviceOverflowClick = new View.OnClickListener() {
		@Override
		public void onClick(final View view2) {
			if (hasView()) {
				final int index = (Integer) view2.getTag();
				// The index is read from the tag when the button is clicked, and the item listener
				// below keeps that value while the popup is open.
				final PopupMenu popupMenu = new PopupMenu(view2.getContext(), view2);
				final CharSequence mySubscriptionItemText
						= TypefaceUtil.spanWithTypeface(getView().getContext(),
						                                getString(R.string.medium_font),
						                                getString(R.string.device_overflow_my_subscription));
				final CharSequence replaceItemText
						= TypefaceUtil.spanWithTypeface(getView().getContext(),
						                                getString(R.string.medium_font),
						                                getString(R.string.device_overflow_replace));
				final CharSequence deleteItemText
						= TypefaceUtil.spanWithTypeface(getView().getContext(),
						                                getString(R.string.medium_font),
						                                getString(R.string.device_overflow_delete));
				// the item texts' string resource ids double as the menu item ids
				popupMenu.getMenu().add(0, R.string.device_overflow_my_subscription, 0, mySubscriptionItemText);
				popupMenu.getMenu().add(0, R.string.device_overflow_replace, 0, replaceItemText);
				popupMenu.getMenu().add(0, R.string.device_overflow_delete, 0, deleteItemText);
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(final MenuItem item) {
						final DevicesView view = getView();
						if (view != null) {
							final Device device = deviceList.get(index);
							// Every menu action needs a device id that is not blank. Without one,
							// the tap is consumed and nothing happens.
							if (device != null && device.getId() != null && TextUtils.getTrimmedLength(device.getId()) != 0) {
								if (item.getItemId() == R.string.device_overflow_my_subscription) {
									Flow.get(view.getContext())
									    .set(new DeviceScreen(device));
								} else if (item.getItemId() == R.string.device_overflow_replace) {
									Flow.get(view.getContext())
									    .set(new ReplaceDeviceScreen(device));
								} else if (item.getItemId() == R.string.device_overflow_delete) {
									final String title = device.getName() == null ?
									                     "this device" :
									                     device.getName();
									// Deletion starts only in onNext. onError is empty, so a
									// failed dialog deletes nothing and shows nothing.
									ViewUtil.yesNoAlert(view.getContext(),
									                    R.style.AlertDialogTheme,
									                    "Delete Device",
									                    "Are you sure you want to delete " + title + "?")
									        .single()
									        .observeOn(AndroidSchedulers.mainThread())
									        .subscribe(new Subscriber<Void>() {
										        @Override
										        public void onCompleted() {}

										        @Override
										        public void onError(final Throwable e) {}

										        @Override
										        public void onNext(final Void aVoid) {
											        if (hasView()) {

												        // Cancels any earlier delete still running, so only
												        // one delete reports to deleteDeviceObserver.
												        cleanupDeleteDeviceSubscription();

												        // The device's provider is looked up first because
												        // it decides which of the three delete paths below
												        // is taken.
												        Observable<Provider> o = sessionManager.getProvider(device)
												                                               .standardNetworkRetry()
												                                               .buildRequest()
												                                               .observeOn(AndroidSchedulers.mainThread());
												        deleteDeviceSubscription = o.flatMap(new Func1<Provider, Observable<Boolean>>() {
													        @Override
													        public Observable<Boolean> call(final Provider provider) {
														        // When this Providers check passes, nothing is
														        // deleted here. The user is offered the support
														        // screen instead, and the null emitted below makes
														        // deleteDeviceObserver do nothing.
														        if (Providers.allowsBingeOn(provider)) {
															        if (hasView()) {
																        ViewUtil.yesNoAlert(getView().getContext(),
																                            R.style.AlertDialogTheme,
																                            getString(R.string.binge_on_delete_dialog_title),
																                            getString(R.string.binge_on_delete_dialog_description),
																                            getString(R.string.binge_on_delete_dialog_yes),
																                            getString(R.string.binge_on_delete_dialog_no),
																                            false)
																                .single()
																                .observeOn(AndroidSchedulers.mainThread())
																                .subscribe(new Subscriber<Void>() {
																	                @Override
																	                public void onCompleted() {}

																	                @Override
																	                public void onError(final Throwable e) {}

																	                @Override
																	                public void onNext(final Void aVoid) {
																		                if (DevicesPresenter.this.hasView()) {
																			                Flow.get(getView()).set(new SupportScreen());
																		                }
																	                }
																                });
															        }
															        return Observable.just(null);
														        }
														        // For a provider whose name equals this string,
														        // ignoring case, the external link and the deletion
														        // request run side by side. combineLatest waits
														        // until both have emitted, then passes on only the
														        // link and drops the Boolean.
														        if (provider != null && "meineke".equalsIgnoreCase(provider.getName())) {
															        return Observable.combineLatest(
															                sessionManager.getExternalLink("delete", device.getId())
															                              .standardNetworkRetry()
															                              .buildRequest()
															                              .observeOn(AndroidSchedulers.mainThread()),
															                sessionManager.requestDeletion(device.getId())
															                              .standardNetworkRetry()
															                              .buildRequest()
															                              .observeOn(AndroidSchedulers.mainThread()),
															                new Func2<ExternalLink, Boolean, ExternalLink>() {
																                @Override
																                public ExternalLink call(final ExternalLink externalLink,
																                                         final Boolean aBoolean) {
																	                return externalLink;
																                }
															                })
															                        .flatMap(new Func1<ExternalLink, Observable<Void>>() {
																                        @Override
																                        public Observable<Void> call(final ExternalLink link) {
																	                        AppMainActivity.handleAlertType("deletion");
																	                        // If the view is gone, null is emitted straight
																	                        // away. Otherwise a dialog is shown whose button
																	                        // opens the link through linkToConnectMe, and one
																	                        // null is emitted once the dialog is up.
																	                        return hasView() ?
																	                               Observable.create(new Observable.OnSubscribe<Void>() {
																		                               @Override
																		                               public void call(final Subscriber<? super Void> subscriber) {
																			                               // Nothing is emitted to a subscriber that has
																			                               // already unsubscribed, for example after detach
																			                               // cancelled deleteDeviceSubscription.
																			                               if (subscriber.isUnsubscribed()) return;
																			                               if (!hasView()) {
																				                               subscriber.onCompleted();
																			                               } else {
																				                               getView().createGatingDeletionDialog(
																						                               getString(R.string.reports_gating_deletion_dialog_title),
																						                               getString(R.string.reports_gating_deletion_dialog_description),
																						                               getString(R.string.reports_gating_deletion_dialog_button),
																						                               new Runnable() {
																							                               @Override
																							                               public void run() {
																								                               linkToConnectMe(link.getLink());
																							                               }
																						                               }).show();
																				                               subscriber.onNext(null);
																				                               subscriber.onCompleted();
																			                               }
																		                               }
																	                               })
																	                               : Observable.just(null);
																                        }
															                        })
															                        .map(new Func1<Void, Boolean>() {
																                // Emits a null Boolean, so the observer shows no
																                // toast and does not refresh. The list reloads later
																                // through justLinkedToDelete and onResume.
																                @Override
																                public Boolean call(final Void value) {
																	                return null;
																                }
															                })
															        ;
														        } else {
															        // Any other provider deletes the device directly,
															        // and the Boolean result decides which toast
															        // appears.
															        return sessionManager.deleteDevice(device);
														        }
													        }
												        })
												        .observeOn(AndroidSchedulers.mainThread())
												        .subscribe(deleteDeviceObserver);
											        }
										        }
									        });
								}
							}
						}
						// Returning true marks every item click as handled, including those
						// skipped by the id check.
						return true;
					}
				});
				popupMenu.show();
			}
		}
	};

	/**
	 * Receives the result of whichever delete path ran. Its callbacks run on the main thread
	 * because of the observeOn in the delete chain.
	 */
	final Observer<Boolean> deleteDeviceObserver = new Observer<Boolean>() {
		@Override
		public void onCompleted() {
			Log.i(TAG, "deleteDeviceObserver onCompleted");
			// Completion and error both release the subscription, so a later delete starts from a
			// null field.
			cleanupDeleteDeviceSubscription();
		}

		@Override
		public void onError(final Throwable e) {
			Log.i(TAG, "deleteDeviceObserver onError", e);
			cleanupDeleteDeviceSubscription();
			toastShort("Unable to delete device.");
		}

		@Override
		public void onNext(final Boolean aBoolean) {
			Log.i(TAG, "deleteDeviceObserver onNext " + aBoolean);
			// Null comes from the two paths that only show dialogs, so they neither toast nor
			// refresh. True and false both reload the list and post DeviceDeletedEvent; they
			// differ only in the toast.
			if (aBoolean != null) {
				if (aBoolean) {
					toastShort("Device deleted.");
				} else {
					toastShort("Unable to delete device.");
				}
				refreshDevices();
				// The bus is null after detach, so the event is posted only while attached.
				if (bus != null) {
					bus.post(new DeviceDeletedEvent());
				}
			}
		}
	};

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Device list handlers
	//////////////////////////////////////////////////////////////////////////////////////////////////

	private final Observer<List<Device>> getDevicesObserver = new Observer<List<Device>>() {
		@Override
		public void onCompleted() {
			Log.i(TAG, "getDevicesObserver onCompleted");
			// Once the stream ends, the field is cleared so cleanupGetDevicesSubscription has
			// nothing left to cancel.
			cleanupGetDevicesSubscription();
		}

		@Override
		public void onError(final Throwable e) {
			Log.i(TAG, "getDevicesObserver onError", e);
			cleanupGetDevicesSubscription();
			toastShort("Unable to retrieve devices.");
		}

		@Override
		public void onNext(final List<Device> devices) {
			Log.i(TAG, "getDevicesObserver onNext " + devices);
			final DevicesView view = getView();
			if (view != null) {
				// Listeners are removed from the old cards before the cards are dropped, so the
				// removed views no longer hold the presenter's listeners.
				for (int i = 0; i < view.getCardContainer().getChildCount(); ++i) {
					final View v = view.getCardContainer().getChildAt(i);
					v.setOnClickListener(null);
					v.findViewById(R.id.overflow).setOnClickListener(null);
				}
				view.getCardContainer().removeAllViews();
				boolean added = false;
				for (Device device : devices) {
					final int index;
					// The merge keeps indexes stable. With deviceList [A, B] and a response [B,
					// C], B keeps index 1 and C is appended at index 2, so the cards are tagged 1
					// and 2 even though they sit at positions 0 and 1.
					final int existingIndex = findDeviceMatching(device);
					if (existingIndex == -1) {
						index = deviceList.size();
						deviceList.add(device);
					} else {
						index = existingIndex;
						if (device.getTimeRequested() > deviceList.get(index).getTimeRequested()) {
							deviceList.set(index, device);
						}
					}
					final View deviceView = LayoutInflater.from(view.getContext()).inflate(R.layout.device_card, view.getCardContainer(), false);
					bindViewToDevice(deviceView, index);
					view.getCardContainer().addView(deviceView);
					added = true;
				}
				// An empty response leaves only the no-devices layout in the container.
				if (!added) {
					view.getCardContainer().addView(LayoutInflater.from(view.getContext()).inflate(R.layout.device_no_devices, view.getCardContainer(), false));
				}
			}
		}
	};

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Helpers
	//////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Sets content on the given view with the device at the given index in {@link #deviceList}. The
	 * index is also placed in the view's
	 * tag.
	 */
	final void bindViewToDevice(@NonNull final View deviceView, final int index) {
		// A null entry counts as a bad index. An index outside the list throws from get before
		// this check is reached.
		final Device device = deviceList.get(index);
		if (device == null) throw new RuntimeException("bad index " + index);

		// Listeners are cleared first, so a card rebound by onDeviceUpdated ends up with exactly
		// the listeners set below.
		deviceView.setOnClickListener(null);
		deviceView.findViewById(R.id.overflow).setOnClickListener(null);

		deviceView.setTag(index);
		deviceView.setOnClickListener(deviceClick);

		((TextView) deviceView.findViewById(R.id.device_name)).setText(device.getName() == null ?
		                                                               "Untitled Device" :
		                                                               device.getName());
		((TextView) deviceView.findViewById(R.id.provider_name)).setText("Last Used in " + device.getLatestVehicleUserFriendlyName());
		// Without an icon URL the bundled round logo is loaded. The same logo is also the error
		// image when the URL fails to load.
		final String icon = device.getIcon();
		if (icon != null) {
			Picasso.with(deviceView.getContext())
			       .load(icon)
			       .fit()
			       .centerCrop()
			       .error(R.drawable.logo_round)
			       .transform(new PicassoCircleTransform())
			       .into(((ImageView) deviceView.findViewById(R.id.icon)));
		} else {
			Picasso.with(deviceView.getContext())
			       .load(R.drawable.logo_round)
			       .fit()
			       .centerCrop()
			       .transform(new PicassoCircleTransform())
			       .into(((ImageView) deviceView.findViewById(R.id.icon)));
		}

		deviceView.findViewById(R.id.overflow).setTag(index);
		deviceView.findViewById(R.id.overflow).setOnClickListener(deviceOverflowClick);

		// Only the first card bound after the flag is set gets the automatic menu. The click runs
		// 2000 ms later on the card's view, and the hasView check skips it if the screen has gone
		// by then.
		if (popupDeleteFirstDevice) {
			popupDeleteFirstDevice = false;
			final View overflowView = deviceView.findViewById(R.id.overflow);
			deviceView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (hasView()) {
						deviceOverflowClick.onClick(overflowView);
					}
				}
			}, 2000);
		}
	}

	/**
	 * Opens the given link in a custom tab when a package can show one, and with a plain VIEW
	 * intent otherwise. On success it marks the list for reload on the next resume.
	 */
	final void linkToConnectMe(final String link) {
		if (hasView()) {
			final MortarFlowAppCompatActivity a = StartActivityService.getActivity(getView());
			// Both launch paths need the hosting activity or its services, so a missing activity
			// fails here before any intent is built.
			if (a == null) throw new NullPointerException();
			final Uri uri = Uri.parse(link);
			final String packageName = CustomTabsHelper.getPackageNameToUse(a);
			if (packageName == null) {
				try {
					StartActivityService.getStartActivityService(getView().getContext()).startActivity(new Intent("android.intent.action.VIEW", uri), null);
				} catch (Exception e) {
					Log.e(TAG, "openCustomTab failed", e);
					toastShort("Invalid link");
					// Returning on failure leaves justLinkedToDelete false and posts nothing.
					return;
				}
			} else {
				try {
					CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
					CustomTabsHelper.addKeepAliveExtra(getView().getContext(), customTabsIntent.intent);
					customTabsIntent.intent.setPackage(packageName);
					customTabsIntent.launchUrl(a, uri);
				} catch (Exception ex) {
					Log.e(TAG, "openCustomTab failed", ex);
					toastShort("Invalid link");
					return;
				}
			}
			// These three steps run only after a successful launch: reload on resume, cycle
			// alerts, and have the drawer refresh its devices on its next resume.
			justLinkedToDelete = true;
			OttoService.postEvent(getView(), new CycleAlertsEvent());
			AppDrawerPresenter.refreshDevicesOnNextResume(getView().getContext());
		}
	}

	final void refreshDevices() {
		if (hasView()) {
			cleanupGetDevicesSubscription();
			// The request is wrapped so a loading layout shows in the outer container. observeOn
			// delivers results on the main thread because getDevicesObserver changes views.
			getDevicesSubscription = ViewGroupLoader.wrapAndGo(sessionManager.getDevices(false)
			                                                  .standardNetworkRetry()
			                                                  .buildRequest(),
			                                   getView().getCardContainerOuter(),
			                                   R.layout.devices_loading,
			                                   0,
			                                   1000)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(getDevicesObserver);
		}
	}

	final void cleanupGetDevicesSubscription() {
		if (getDevicesSubscription != null) {
			// Unsubscribes only if still active, then clears the field; calling again finds null
			// and does nothing.
			if (!getDevicesSubscription.isUnsubscribed()) getDevicesSubscription.unsubscribe();
			getDevicesSubscription = null;
		}
	}

	final void cleanupDeleteDeviceSubscription() {
		if (deleteDeviceSubscription != null) {
			// Same pattern as cleanupGetDevicesSubscription: unsubscribe if active, then always
			// clear the field.
			if (!deleteDeviceSubscription.isUnsubscribed()) {
				deleteDeviceSubscription.unsubscribe();
			}
			deleteDeviceSubscription = null;
		}
	}

	@Module
	public static class DevicesPresenterModule {

		@Provides @PerScreen
		DevicesPresenter provideDevicesPresenter(final SessionManager sessionManager,
		                                         final ActionBarPresenter actionBarPresenter,
		                                         final DrawerPresenter drawerPresenter) {
			return new DevicesPresenter(sessionManager, actionBarPresenter, drawerPresenter);
		}
	}
}
