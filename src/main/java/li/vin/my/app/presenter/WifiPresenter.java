/*
 * Drives the hotspot screen for the selected device. It loads the device's provider, the hotspot
 * setting with carrier identifications, usage with history, the data plan list and the auto-renew
 * flag through RxJava requests, and renders them into the pager tabs of WifiView. The provider
 * load is the hub: getProviderObserver works out the trial state, then starts every other reload
 * and applies the pending tab choice. Six long-lived requests each keep a Subscription field that
 * a matching cleanup method cancels and nulls. Cached results are shared state read by the setup
 * methods, which also run when a pager page is created, so a page built before or after its data
 * arrives ends up the same. The Otto bus is registered on attach and released on detach, and a
 * main-thread Handler reloads usage while this tab shows.
 */
package li.vin.my.app.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import flow.Flow;
import flow.History;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.android.MortarFlowAppCompatActivity;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.android.StartActivityService;
import li.vin.appcore.mortarflow.android.WindowService;
import li.vin.appcore.screenview.DynamicViewManager;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.app.adapter.WifiPagerAdapter;
import li.vin.my.app.event.CycleAlertsEvent;
import li.vin.my.app.event.DeviceSelectedEvent;
import li.vin.my.app.event.DrawerStateEvent;
import li.vin.my.app.event.MainTabChangedEvent;
import li.vin.my.app.event.RequestWifiTabChangeEvent;
import li.vin.my.app.net.BingeOnPlan;
import li.vin.my.app.net.CarrierIdentification;
import li.vin.my.app.net.DataPlan;
import li.vin.my.app.net.DataPlanManager;
import li.vin.my.app.net.Device;
import li.vin.my.app.net.ExternalLink;
import li.vin.my.app.net.Provider;
import li.vin.my.app.net.Providers;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.WifiSetting;
import li.vin.my.app.net.WifiUsage;
import li.vin.my.app.net.WifiUsageHistory;
import li.vin.my.app.screen.BingeOnBeginTrialScreen;
import li.vin.my.app.screen.BingeOnPlansScreen;
import li.vin.my.app.screen.DataPlanScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.screen.TMoOAuthScreen;
import li.vin.my.app.screen.WifiScreen;
import li.vin.my.app.screen.WifiSyncInfoScreen;
import li.vin.my.app.util.CustomTabsHelper;
import li.vin.my.app.util.RxUtil;
import li.vin.my.app.view.Lab468Bullet;
import li.vin.my.app.view.ProfileView;
import li.vin.my.app.view.WifiView;
import li.vin.my.app.view.WifiView$HotspotBinder;
import li.vin.my.app.view.WifiView$PurchaseBinder;
import li.vin.my.app.view.WifiView$TrialBinder;
import li.vin.my.app.view.WifiView$UsageBinder;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class WifiPresenter extends ScreenViewPresenter<WifiView>
{
	static final String TAG = WifiPresenter.class.getSimpleName();
	/**
	 * Full period of the usage poll; startUsageRefreshTimer waits half of it, 9000 ms, counted
	 * from the last usage request.
	 */
	static final long REFRESH_USAGE_TIMER_TICK = TimeUnit.SECONDS.toMillis(18);
	/**
	 * These tokens tag posted runnables so that removeCallbacksAndMessages(token) removes only
	 * that kind of pending work and leaves other posts alone.
	 */
	static final Object ENSURE_PAGER_MEASURE_TOKEN = new Object();
	static final Object ENSURE_TRIAL_BTN_TOKEN = new Object();
	static final Object REFRESH_USAGE_TIMER_TOKEN = new Object();

	/**
	 * Keys in the SharedPreferences file returned by prefs(); the shown code only ever writes true
	 * to them, so once set they stay set.
	 */
	private static final String TRIAL_NO_THANKS = "TRIAL_NO_THANKS";
	private static final String VINLISYNC_INFO_SEEN = "VINLISYNC_INFO_SEEN";

	/**
	 * Values held in trialState. Besides these four, -2 means unknown or no trial.
	 * getProviderObserver assigns them; setupTrial, setupWifiSetting, onBeginCtaClick and
	 * ensureTrialButtonsState read them.
	 */
	private static final int TRIAL_STATE_UNSTARTED = -1;
	private static final int TRIAL_STATE_INPROGRESS = 0;
	private static final int TRIAL_STATE_FINISHED = 1;
	private static final int TRIAL_STATE_SHOP = 2;

	private static boolean debugNoThanksInMem = false;
	private static boolean debugVinliSyncInfoSeenInMem = false;

	Bus bus;

	final SessionManager sessionManager;
	final DataPlanManager dataPlanManager;
	final WifiPagerAdapter pagerAdapter;
	/**
	 * True while the main screen shown is a WifiScreen; it gates the usage timer and the one-time
	 * sync info screen.
	 */
	boolean myTabSelected;

	/**
	 * Written inside the combineLatest function of refreshProvider, off the main-thread
	 * subscriber, hence volatile. Read by the setup methods and onTmoDiscountCtaClick to look
	 * plans up by id; null until a provider allowing the offer has loaded.
	 */
	volatile List<BingeOnPlan> bingeOnPlans;
	Subscription getWifiSubscription;
	WifiSetting wifiSetting;
	/**
	 * Baseline copy of the last loaded or saved setting. notifySettingChanged enables Save only
	 * when the form differs from it, and a null baseline keeps Save off.
	 */
	WifiSetting wifiSettingOriginal;
	List<CarrierIdentification> carrierIdent;
	WifiPresenter.WifiUsageAndHistory wifiUsage;
	Subscription getUsageSubscription;
	Subscription getDataPlansSubscription;
	List<DataPlan> dataPlans;
	private Subscription getIsRecurringSubscription;
	/**
	 * True while an auto-renew change started by onAutoRenewChanged is pending, so its result does
	 * not move the pager. cleanupGetIsRecurringSubscription resets it to false.
	 */
	boolean requestRecurringChange;
	boolean requestSetupRecurringPayments;
	/**
	 * Null until loaded and meaning unknown: a null isTmoPostPaid suppresses the discount offer,
	 * and a null isRecurring leaves the auto-renew switch as it is.
	 */
	volatile Boolean isTmoPostPaid;
	Boolean isRecurring;
	private Subscription providerSubscription;
	/**
	 * Marks a provider load that was asked for explicitly, so getProviderObserver reports its
	 * outcome in a toast; cleanupProviderSubscription clears it.
	 */
	private boolean forceRefreshProvider;
	/**
	 * The info modal is posted here with the class object as token, so a newer request can replace
	 * one still waiting.
	 */
	private final Handler dialogHandler = new Handler(Looper.getMainLooper());
	Provider currentProvider = Provider.VINLI;
	/**
	 * -2 means the trial state is not known yet, or that a device on a plan has no trial.
	 * setupTrial draws nothing while trialState is -2.
	 */
	int trialState = -2; // null
	/**
	 * End of the trial as parsed in getProviderObserver; null when the device has no end date or
	 * the date failed to parse.
	 */
	Date trialEndDate;

	/**
	 * Id of the device last refreshed for, used to ignore a DeviceSelectedEvent for the same
	 * device.
	 */
	private String lastDeviceSelectedId;
	/**
	 * pagerSetup and pagerInitialSelect make the adapter install and the first tab choice happen
	 * at most once for this presenter.
	 */
	private boolean pagerSetup;
	private boolean pagerInitialSelect;
	/**
	 * Flags taken from the transient params bundle. showWifiUsage and showWifiSettings are
	 * consumed, set back to false, when a tab is selected for them.
	 */
	boolean finishedRecurringSetup;
	private boolean showWifiUsage;
	private boolean showWifiSettings;
	boolean trialJustStarted;
	private boolean discountConfirmed;

	private Subscription updateWifiSubscription;
	/**
	 * Hotspot switch value of the last save; getIsRecurringObserver also reads it to decide
	 * whether to toast.
	 */
	boolean updateWifiToEnabled;

	/**
	 * Lets the first onNoDeviceSelected call refresh even though lastDeviceSelectedId is already
	 * null.
	 */
	private boolean refreshedOnce;
	/**
	 * Provider id and tab restored from saved instance state. The tab is reselected only when the
	 * freshly loaded provider has the same id, and both values reset after any tab selection
	 * attempt.
	 */
	String lastProviderId;
	int lastTabSelection = -1;
	Integer lastScrollY;

	/**
	 * Uptime of the latest usage request; startUsageRefreshTimer measures its delay from this
	 * value.
	 */
	long lastUsageRefreshTimeMs;
	final Handler usageRefreshHandler = new Handler(Looper.getMainLooper());

	/**
	 * Blocks a second external-link request while one is running.
	 */
	boolean followingPurchaseLink = false;

	/**
	 * When the adapter creates a page, it is filled from whatever data is already cached, then the
	 * pager is asked to measure again for the current tab.
	 */
	private final WifiPagerAdapter.TabCreateListener tabCreateListener =
			new WifiPagerAdapter.TabCreateListener()
			{
				@Override
				public void extrasCreated(@NonNull WifiView$HotspotBinder hotspotBinder)
				{
					setupWifiSetting();
					ensurePagerMeasuredForCurrentTab();
				}

				@Override
				public void usageCreated(@NonNull WifiView$UsageBinder usageBinder)
				{
					setupWifiUsage();
					ensurePagerMeasuredForCurrentTab();
				}

				@Override
				public void purchaseCreated(@NonNull WifiView$PurchaseBinder purchaseBinder)
				{
					setupWifiPurchase(true);
					ensurePagerMeasuredForCurrentTab();
				}

				@Override
				public void trialCreated(@NonNull WifiView$TrialBinder trialBinder)
				{
					setupTrial();
					ensurePagerMeasuredForCurrentTab();
				}
			};

	/**
	 * Receives the usage and history pair from refreshWifiUsage: the pair is cached, drawn into
	 * the usage page, then the pending tab choice is applied. Results are dropped once no view is
	 * attached.
	 */
	private final Observer<WifiPresenter.WifiUsageAndHistory> wifiUsageObserver =
			new Observer<WifiPresenter.WifiUsageAndHistory>()
			{
				@Override
				public void onCompleted()
				{
					// Completion only releases the subscription; the data already arrived in
					// onNext.
					cleanupGetUsageSubscription();
				}

				@Override
				public void onError(Throwable e)
				{
					if (!hasView()) return;
					Log.e(TAG, "wifiUsageObserver.onError", e);
					cleanupGetUsageSubscription();
					// A tab choice is still applied on failure, so a requested usage or settings
					// tab is not left waiting.
					handleProviderTabSelection();
					toastShort("Couldn't load Wifi usage.  " +
							"Try again in a few seconds...");
				}

				@Override
				public void onNext(WifiPresenter.WifiUsageAndHistory wifiUsageAndHistory)
				{
					if (!hasView()) return;
					wifiUsage = wifiUsageAndHistory;
					setupWifiUsage();
					handleProviderTabSelection();
				}
			};

	/**
	 * Receives the plan list from DataPlanManager; setupWifiPurchase(true) rebuilds the plan rows
	 * from it.
	 */
	private final Observer<List<DataPlan>> getDataPlansObserver =
			new Observer<List<DataPlan>>()
			{
				@Override
				public void onCompleted()
				{
					cleanupGetDataPlansSubscription();
				}

				@Override
				public void onError(Throwable e)
				{
					if (!hasView()) return;
					Log.e(TAG, "dataPlansObserver.onError", e);
					cleanupGetDataPlansSubscription();
					handleProviderTabSelection();
				}

				@Override
				public void onNext(List<DataPlan> dataPlans)
				{
					if (!hasView()) return;
					WifiPresenter.this.dataPlans = dataPlans;
					setupWifiPurchase(true);
					handleProviderTabSelection();
				}
			};

	/**
	 * Receives the auto-renew flag, either from the plain load in
	 * refreshDataPlansAndRecurringStatus or as the result of onAutoRenewChanged.
	 */
	private final Observer<Boolean> getIsRecurringObserver =
			new Observer<Boolean>()
			{
				@Override
				public void onCompleted()
				{
					cleanupGetIsRecurringSubscription();
				}

				@Override
				public void onError(Throwable e)
				{
					if (!hasView()) return;
					Log.e(TAG, "isRecurringObserver.onError", e);
					cleanupGetIsRecurringSubscription();
					// Passing false syncs only the switch and leaves the plan rows as they are.
					setupWifiPurchase(false);
					if (!requestRecurringChange) handleProviderTabSelection();
				}

				@Override
				public void onNext(Boolean isRecurring)
				{
					if (!hasView()) return;
					WifiPresenter.this.isRecurring = isRecurring;
					setupWifiPurchase(false);
					// The toast reports the new value only when updateWifiToEnabled is true; with
					// it false no toast appears.
					if (updateWifiToEnabled && !isRecurring)
					{
						toastShort("Auto-Renewal Disabled");
					}
					else if (updateWifiToEnabled)
					{
						toastShort("Auto-Renewal Enabled");
					}
					// A change started from the switch keeps the current tab; only a plain load
					// applies the pending tab choice.
					if (!requestRecurringChange) handleProviderTabSelection();
				}
			};

	/**
	 * Receives the setting and carrier identifications together from refreshWifiSetting.
	 */
	private final Observer<WifiPresenter.WifiSettingsAndCarrierId> wifiSettingObserver =
			new Observer<WifiPresenter.WifiSettingsAndCarrierId>()
			{
				@Override
				public void onCompleted()
				{
					cleanupGetWifiSubscription();
				}

				@Override
				public void onError(Throwable e)
				{
					if (!hasView()) return;
					Log.e(TAG, "wifiSettingObserver.onError", e);
					cleanupGetWifiSubscription();
					// Switches the page to the error panel, whose click handler
					// noDevicesAsErrorClick reloads everything.
					setupHasErrorOrNot(true);
					handleProviderTabSelection();
					toastShort("Couldn't load wifi setting.  " +
							"Try again in a few seconds...");
				}

				@Override
				public void onNext(WifiPresenter.WifiSettingsAndCarrierId wifiSettingsAndCarrierId)
				{
					if (!hasView()) return;
					wifiSetting = wifiSettingsAndCarrierId.setting;
					// The copy becomes the baseline that notifySettingChanged compares the form
					// against; wifiSetting itself stays the rendered value.
					wifiSettingOriginal = wifiSettingsAndCarrierId.setting.copy();
					carrierIdent = wifiSettingsAndCarrierId.carrierIdentifications;
					setupWifiSetting();
					setupHasErrorOrNot(false);
					handleProviderTabSelection();
				}
			};

	/**
	 * Result of a save from onSaveHotspotClick. The returned setting becomes both the current
	 * value and the baseline, so Save turns off again after a successful save.
	 */
	private final Observer<WifiSetting> wifiUpdateObserver =
			new Observer<WifiSetting>()
			{
				@Override
				public void onCompleted()
				{
					cleanupUpdateWifiSubscription();
				}

				@Override
				public void onError(Throwable e)
				{
					if (!hasView()) return;
					Log.e(TAG, "wifiUpdateObserver.onError", e);
					cleanupUpdateWifiSubscription();
					toastShort("Couldn't update settings.");
				}

				@Override
				public void onNext(WifiSetting wifiSetting)
				{
					if (!hasView()) return;
					WifiPresenter.this.wifiSetting = wifiSetting;
					WifiPresenter.this.wifiSettingOriginal = wifiSetting.copy();
					setupWifiSetting();
					toastShort("Saved!");
				}
			};

	/**
	 * Receives the provider and, for providers allowing the offer, runs after plans and post-paid
	 * status are stored. It recomputes the trial state and then drives every other reload.
	 */
	private final Observer<Provider> getProviderObserver =
			new Observer<Provider>()
			{
				@Override
				public void onCompleted()
				{
					cleanupProviderSubscription();
				}

				@Override
				public void onError(Throwable e)
				{
					if (!hasView()) return;
					Log.e(TAG, "getProviderObserver.onError", e);
					cleanupProviderSubscription();
					handleProviderTabSelection();
					// Dropping the saved provider id means a later load no longer restores the
					// saved tab.
					lastProviderId = null;
					if (forceRefreshProvider) toastShort("Switch error :(");
				}

				@Override
				public void onNext(Provider newProvider)
				{
					if (!hasView()) return;
					if (newProvider == null) throw new NullPointerException();
					WifiPresenter.this.currentProvider = newProvider;
					// A new provider makes the old trial state meaningless. Go back to "unknown"
					// (-2), then work it out again for a provider with Binge On.
					WifiPresenter.this.trialState = -2; // null
					WifiPresenter.this.trialEndDate = null;
					final Device device = sessionManager.currentDevice();
					// Only a current device on a provider allowing the offer gets a trial state.
					// An eligible device without an end date is unstarted; with a future end date
					// it is in progress; with a past or unparseable date it is finished.
					if (Providers.allowsBingeOn(newProvider) && device != null)
					{
						if (device.isBingeOnTrialEligible())
						{
							String trialEndDate = device.getBingeOnTrialEndDate();
							if (trialEndDate == null)
							{
								WifiPresenter.this.trialState = -1;
							}
							else
							{
								// The end date string is read with millisecond precision in the
								// PST zone; a parse failure counts as an ended trial.
								SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
								format.setTimeZone(TimeZone.getTimeZone("PST"));
								try
								{
									WifiPresenter.this.trialEndDate = format.parse(trialEndDate);
									if (WifiPresenter.this.trialEndDate.after(new Date()))
									{
										WifiPresenter.this.trialState = 0;
									}
									else
									{
										WifiPresenter.this.trialState = 1;
									}
								}
								catch (Exception e)
								{
									WifiPresenter.this.trialState = 1;
								}

								String trialId = device.getBingeOnTrialId();
								// An unexpired trial counts as in progress only while the trial id
								// equals the current plan id; otherwise it is finished.
								if (WifiPresenter.this.trialState == 0 && (trialId == null || !trialId.equals(device.getCurrentDataPlanId())))
								{
									WifiPresenter.this.trialState = 1;
								}
							}

							// Whole days since the end, truncated: an end 31.5 days ago gives 31.
							// Without an end date it stays 0, and a future end gives a negative
							// value.
							long daysSinceTrialEnd = 0L;
							if (WifiPresenter.this.trialEndDate != null)
							{
								daysSinceTrialEnd = TimeUnit.MILLISECONDS.toDays((new Date()).getTime() - WifiPresenter.this.trialEndDate.getTime());
							}

							// A finished trial turns into the shop state once the user declined it
							// or 30 whole days have passed; at 29 days it stays finished.
							if (WifiPresenter.this.trialState == 1 && (WifiPresenter.trialIsNoThanksed(getView().getContext()) || daysSinceTrialEnd >= 30L))
							{
								WifiPresenter.this.trialState = 2;
							}
						}
						else if (device.getCurrentDataPlanId() != null)
						{
							WifiPresenter.this.trialState = -2;
						}
						else
						{
							WifiPresenter.this.trialState = 2;
						}
					}

					// Pending save and auto-renew requests are cancelled before the reloads below
					// replace their data.
					cleanupUpdateWifiSubscription();
					cleanupGetIsRecurringSubscription();

					// With the provider known, the pager is installed, each section reloads, the
					// sync info screen may be scheduled, and the tab choice is applied last.
					initPagerIfNecessary();
					setupHasDeviceOrNot();
					refreshWifiSetting();
					refreshWifiUsage(true);
					refreshDataPlansAndRecurringStatus();
					checkShowVinliSyncInfo();

					initialSelectPagerIfNecessary();
					handleProviderTabSelection();

					// The toast reads forceRefreshProvider before it is cleared; the force flag
					// and the saved provider id are both spent by this one load.
					if (forceRefreshProvider) toastShort("Switched providers");
					forceRefreshProvider = false;
					lastProviderId = null;
				}
			};

	/**
	 * The decline is stored in SharedPreferences, so it outlasts the presenter; prefs() uses the
	 * application context, so any view context reaches the same file.
	 */
	private static void sayNoThanksToTrial(@NonNull Context context)
	{
		prefs(context).edit().putBoolean(TRIAL_NO_THANKS, true).apply();
	}

	static boolean trialIsNoThanksed(@NonNull Context context)
	{
		return prefs(context).getBoolean(TRIAL_NO_THANKS, false);
	}

	static void markVinliSyncInfoSeen(@NonNull Context context)
	{
		prefs(context).edit().putBoolean(VINLISYNC_INFO_SEEN, true).apply();
	}

	static boolean vinliSyncInfoIsSeen(@NonNull Context context)
	{
		return prefs(context).getBoolean(VINLISYNC_INFO_SEEN, false);
	}

	@SuppressWarnings("WeakerAccess")
	WifiPresenter(SessionManager sessionManager, DataPlanManager dataPlanManager,
	              WifiPagerAdapter wifiPagerAdapter)
	{
		this.sessionManager = sessionManager;
		this.dataPlanManager = dataPlanManager;
		this.pagerAdapter = wifiPagerAdapter;
	}

	/**
	 * Passes the recurring-setup request on only to a ProfileView child, creating a bundle when
	 * the superclass returned none.
	 */
	@Nullable
	@Override
	protected Bundle onProvideTransientParams(@NonNull WifiView view, @NonNull View childProvidingTransientParams, @Nullable Bundle transientIn)
	{
		Bundle transientOut = super.onProvideTransientParams(view, childProvidingTransientParams, transientIn);
		if (childProvidingTransientParams instanceof ProfileView && requestSetupRecurringPayments)
		{
			if (transientOut == null) transientOut = new Bundle();
			transientOut.putBoolean("requestSetupRecurringPayments", true);
		}
		return transientOut;
	}

	@Override
	protected void onReceiveTransientParams(@NonNull WifiView view, @Nullable Bundle transientIn)
	{
		super.onReceiveTransientParams(view, transientIn);
		// Each flag is false when no bundle arrives or the key is absent.
		finishedRecurringSetup = transientIn != null &&
				transientIn.getBoolean("finishedRecurringSetup");
		showWifiUsage = transientIn != null &&
				transientIn.getBoolean("showWifiUsage");
		showWifiSettings = transientIn != null && transientIn.getBoolean("showWifiSettings");
		trialJustStarted = transientIn != null && transientIn.getBoolean("trialJustStarted");
		discountConfirmed = transientIn != null && transientIn.getBoolean("discountConfirmed");
	}

	@Override
	protected boolean shouldPersistReceivedTransientParams()
	{
		return true;
	}

	/**
	 * Registers on the bus once per attach; attaching again without a detach throws. The current
	 * device id is remembered so a DeviceSelectedEvent for it does not start a second refresh.
	 */
	@Override
	protected void onAttachedToWindow(@NonNull WifiView view)
	{
		super.onAttachedToWindow(view);
		if (bus != null) throw new RuntimeException("bus already set.");
		bus = OttoService.getOttoService(view.getContext()).getBus();
		bus.register(this);
		WindowService.getWindowService(view.getContext()).setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		if (sessionManager.currentDeviceId() != null)
		{
			lastDeviceSelectedId = sessionManager.currentDeviceId();
		}
		// Loads everything, provider included; the usage timer then arms only if this tab is
		// already selected.
		refreshAll(true, false);

		startUsageRefreshTimer();
	}

	/**
	 * Usage polling runs only while resumed: onResume arms it and onPause removes any pending
	 * reload.
	 */
	@Override
	protected void onResume(@NonNull WifiView view)
	{
		super.onResume(view);
		startUsageRefreshTimer();
	}

	@Override
	protected void onPause(@NonNull WifiView view)
	{
		super.onPause(view);
		stopUsageRefreshTimer();
	}

	/**
	 * Posts one usage reload, due half a tick after the last request. Example: a request 3000 ms
	 * ago gives max(500, 9000 - 3000) = 6000 ms; one 20000 ms ago gives 500 ms. Any earlier
	 * pending reload is removed first, so at most one waits.
	 */
	private void startUsageRefreshTimer()
	{
		stopUsageRefreshTimer();
		if (hasView() && myTabSelected)
		{
			final long now = SystemClock.uptimeMillis();
			final long interval = REFRESH_USAGE_TIMER_TICK / 2;
			final long maxDelay = Math.max(500, interval - (now - lastUsageRefreshTimeMs));
			usageRefreshHandler.postAtTime(
					new Runnable()
					{
						@Override
						public void run()
						{
							if (!hasView()) return;
							// Clock-tick reloads skip the chart overlay; the full overlay still
							// appears when no usage is cached.
							refreshWifiUsage(false, true);
						}
					},
					REFRESH_USAGE_TIMER_TOKEN,
					now + maxDelay);
		}
	}

	final void stopUsageRefreshTimer()
	{
		usageRefreshHandler.removeCallbacksAndMessages(REFRESH_USAGE_TIMER_TOKEN);
	}

	/**
	 * Installs the adapter once and hooks tabCreateListener to it, so pages fill themselves as
	 * they are created.
	 */
	final void initPagerIfNecessary()
	{
		if (!hasView() || pagerSetup) return;
		pagerSetup = true;
		pagerAdapter.setTabCreateListener(tabCreateListener);
		getView().setPagerAdapter(pagerAdapter, null);
	}

	/**
	 * Chooses the first tab once, in priority order: the second page after recurring setup on a
	 * provider without the offer; then a requested usage or settings page; then the saved tab when
	 * its provider id matches.
	 */
	final void initialSelectPagerIfNecessary()
	{
		if (!hasView() || pagerInitialSelect) return;
		pagerInitialSelect = true;
		initPagerIfNecessary(); // just in case...
		if (finishedRecurringSetup && !Providers.allowsBingeOn(currentProvider))
		{
			getView().getViewPager().setCurrentItem(1);
		}
		else if (showWifiUsage || trialJustStarted)
		{
			showWifiUsage = false;
			int position = -1;
			// The page is found by its layout id among the adapter's active items; if it is absent
			// the current tab stays.
			for (int i = 0; i < pagerAdapter.getCount(); ++i)
			{
				if (pagerAdapter.getActiveItemAt(i).layoutId == R.layout.pager_usage)
				{
					position = i;
					break;
				}
			}
			if (position != -1) getView().getViewPager().setCurrentItem(position);
		}
		else if (showWifiSettings)
		{
			showWifiSettings = false;
			int position = -1;
			for (int i = 0; i < pagerAdapter.getCount(); ++i)
			{
				if (pagerAdapter.getActiveItemAt(i).layoutId == R.layout.pager_extras)
				{
					position = i;
					break;
				}
			}
			if (position != -1) getView().getViewPager().setCurrentItem(position);
		}
		else if (lastProviderId != null && lastTabSelection != -1 &&
				currentProvider != null && lastProviderId.equals(currentProvider.getId()))
		{
			getView().getViewPager().setCurrentItem(lastTabSelection);
		}
		lastProviderId = null;
		lastTabSelection = -1;
	}

	/**
	 * Mirror of attach: stops polling, leaves the bus (throwing if never registered), unhooks the
	 * adapter, hides the keyboard and cancels all six requests.
	 */
	@Override
	protected void onDetachedFromWindow(@NonNull WifiView view)
	{
		super.onDetachedFromWindow(view);
		stopUsageRefreshTimer();
		if (bus == null) throw new RuntimeException("no bus!");
		bus.unregister(this);
		bus = null;
		pagerAdapter.setTabCreateListener(null);
		view.clearPagerAdapter();
		hideSoftInput();
		cleanupGetUsageSubscription();
		cleanupGetDataPlansSubscription();
		cleanupGetIsRecurringSubscription();
		cleanupGetWifiSubscription();
		cleanupUpdateWifiSubscription();
		cleanupProviderSubscription();
	}

	@Override
	protected void onSaveInstanceState(@NonNull WifiView view, @NonNull Bundle outState)
	{
		super.onSaveInstanceState(view, outState);
		// Scroll, provider id and selected tab are saved so the restore can put the same tab back
		// once the same provider loads.
		outState.putInt("SCROLLY", view.getScrollY());
		if (currentProvider != null)
		{
			outState.putString("PROVIDERID", currentProvider.getId());
		}
		outState.putInt("TABSELECTION", view.getSlidingTabs().getSelectedTabPosition());
	}

	@Override
	protected void onRestoreInstanceState(@NonNull WifiView view, @NonNull Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(view, savedInstanceState);
		// Scroll is applied at once; the provider id and tab wait for the next provider load to be
		// used.
		lastScrollY = savedInstanceState.getInt("SCROLLY", 0);
		view.setScrollY(lastScrollY);
		lastProviderId = savedInstanceState.getString("PROVIDERID");
		lastTabSelection = savedInstanceState.getInt("TABSELECTION", -1);
	}

	/**
	 * Builds the five bullets now and shows the dialog after the given delay. Nothing is shown
	 * without a provider or a provider disclaimer.
	 */
	private void showBingeOnInfoModal(long delay, TimeUnit unit)
	{
		if (!hasView()) return;
		if (currentProvider == null) return;
		final String disclaimer = currentProvider.getInfoModalDisclaimer(null);
		if (disclaimer == null) return;

		final Lab468Bullet.BulletInfo[] bullets = new Lab468Bullet.BulletInfo[]{
				new Lab468Bullet.BulletInfo(new Lab468Bullet.BulletText(
						"Free video streaming with Binge On™\n" +
								"Stream unlimited video on your favorite services without " +
								"using a drop of your 4G LTE Data. Nothing to configure - " +
								"all automatically applied.",
						new String[]{"Free video streaming with Binge On™"}),
						null,
						new Lab468Bullet.BulletImageResIds(new int[]{
								R.drawable.tmoimg_024_01,
								R.drawable.tmoimg_024_02,
								R.drawable.tmoimg_024_03}),
						new Lab468Bullet.BulletLink("Plus Many More",
								new BingeWebInfoAction("http://www.t-mobile.com/offer/binge-on-streaming-video.html")),
						null),
				new Lab468Bullet.BulletInfo(new Lab468Bullet.BulletText(
						"Free music streaming with Music Freedom™\n" +
								"Stream unlimited music on your phone or tablet without " +
								"burning your 4G LTE Data.",
						new String[]{"Free music streaming with Music Freedom™"}),
						null,
						new Lab468Bullet.BulletImageResIds(new int[]{
								R.drawable.tmoimg_025_01,
								R.drawable.tmoimg_025_02,
								R.drawable.tmoimg_025_03}),
						new Lab468Bullet.BulletLink("Plus Many More",
								new BingeWebInfoAction("http://www.t-mobile.com/offer/free-music-streaming.html")),
						null),
				new Lab468Bullet.BulletInfo(new Lab468Bullet.BulletText(
						"Surf the web in Canada and Mexico like you do in the U.S. " +
								"at no extra charge, free with Mobile Without Borders™.",
						new String[]{"Mobile Without Borders™"}),
						null, null, null, null),
				new Lab468Bullet.BulletInfo(new Lab468Bullet.BulletText(
						"Roll your unused 4G LTE Data into the next month on 6GB or more plans. " +
								"Up to 20GB for use in the next 12 months - free with Data Stash®.",
						new String[]{"Data Stash®"}),
						null, null, null, null),
				new Lab468Bullet.BulletInfo(new Lab468Bullet.BulletText(
						"Unlimited data at reduced speeds on our network after " +
								"high-speed 4G LTE data is used.",
						new String[0]),
						null, null, null,
						new Lab468Bullet.BulletSimpleText("All with no annual service contract & " +
								"no data overages ever!"))
		};

		// Removing by the class token cancels a modal still waiting, so rapid calls show a single
		// dialog.
		dialogHandler.removeCallbacksAndMessages(WifiPresenter.class);
		dialogHandler.postAtTime(
				new Runnable()
				{
					@Override
					public void run()
					{
						if (!hasView()) return;
						getView().createBingeInfoDialogInfoModal(
								"Binge On™ & More™", "with T-Mobile", bullets,
								new BingeWebInfoAction("http://www.t-mobile.com/offer/improved-binge-experience.html"),
								disclaimer)
								.show();
					}
				},
				WifiPresenter.class,
				SystemClock.uptimeMillis() + unit.toMillis(delay));
	}

	public void onFullImageClick(@NonNull WifiView view)
	{
		// A zero delay still goes through the handler, so the dialog appears on the next
		// main-thread turn.
		showBingeOnInfoModal(0, TimeUnit.SECONDS);
	}

	public void noDevicesAddOnClick(@NonNull WifiView view)
	{
		if (!hasView()) return;
		Flow.get(view.getContext()).set(new RegisterCaseIdScreen());
	}

	public void noDevicesAsErrorClick(@NonNull WifiView view)
	{
		if (!hasView()) return;
		// Retry from the error panel reloads everything, provider included.
		refreshAll(true, false);
	}

	/**
	 * Acts only in the shop and unstarted states; in progress and finished states make this button
	 * do nothing.
	 */
	public void onBeginCtaClick(@NonNull WifiView view)
	{
		if (!hasView()) return;
		if (trialState == TRIAL_STATE_SHOP)
		{
			final Device device = sessionManager.currentDevice();
			if (device != null && currentProvider != null)
			{
				Flow.get(getView()).set(new BingeOnPlansScreen(device, currentProvider));
			}
		}
		else if (trialState == TRIAL_STATE_UNSTARTED)
		{
			toastShort(R.string.trial_not_started_banner);
			final Device device = sessionManager.currentDevice();
			if (device != null && currentProvider != null)
			{
				Flow.get(getView()).set(new BingeOnBeginTrialScreen(device, currentProvider));
			}
		}
	}

	/**
	 * Each plan-shopping entry point needs both a current device and a loaded provider; otherwise
	 * the tap is ignored.
	 */
	public void onBeginShopClick(@NonNull WifiView view)
	{
		if (!hasView()) return;
		final Device device = sessionManager.currentDevice();
		if (device != null && currentProvider != null)
		{
			Flow.get(getView()).set(new BingeOnPlansScreen(device, currentProvider));
		}
	}

	public void onProgressCtaClick(@NonNull WifiView$TrialBinder trialBinder)
	{
		if (!hasView()) return;
		final Device device = sessionManager.currentDevice();
		if (device != null && currentProvider != null)
		{
			Flow.get(getView()).set(new BingeOnPlansScreen(device, currentProvider));
		}
	}

	public void onEndedCtaClick(@NonNull WifiView$TrialBinder trialBinder)
	{
		if (!hasView()) return;
		final Device device = sessionManager.currentDevice();
		if (device != null && currentProvider != null)
		{
			Flow.get(getView()).set(new BingeOnPlansScreen(device, currentProvider));
		}
	}

	/**
	 * The decline is saved before the dialog shows, so it holds even if the dialog is dismissed.
	 * When the dialog emits, the trial panel is removed and the provider reloads; its trial logic
	 * then turns a finished trial into the shop state. Dialog errors are ignored.
	 */
	public void onEndedNoThanksClick(@NonNull WifiView$TrialBinder trialBinder)
	{
		if (!hasView()) return;
		sayNoThanksToTrial(getView().getContext());
		ViewUtil.yesNoAlert(getView().getContext(), R.style.AppTheme,
				getString(R.string.confirm_notrial_title),
				getString(R.string.confirm_notrial_msg),
				getString(android.R.string.ok), null, false)
				.single()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Subscriber<Void>()
						{
							@Override
							public void onCompleted() { }

							@Override
							public void onError(@android.support.annotation.NonNull Throwable e) { }

							@Override
							public void onNext(Void which)
							{
								if (!hasView()) return;
								// Polling stops here and restarts on the next resume, main tab
								// change or attach.
								stopUsageRefreshTimer();
								getView().removeTrialPanel();
								refreshProvider();
							}
						});
	}

	public void onPlanChangeClick(@NonNull WifiView$HotspotBinder hotspotBinder)
	{
		if (!hasView()) return;
		final Device device = sessionManager.currentDevice();
		if (device != null && currentProvider != null)
		{
			Flow.get(getView()).set(new BingeOnPlansScreen(device, currentProvider));
		}
	}

	/**
	 * On confirmation the plan and auto-renew requests are dropped and refreshAll(false, true)
	 * runs, which cancels the current plan before reloading the provider.
	 */
	public void onPlanCancelClick(@NonNull WifiView$HotspotBinder hotspotBinder)
	{
		if (!hasView()) return;
		ViewUtil.yesNoAlert(getView().getContext(), R.style.AppTheme,
				getString(R.string.cancel_plan_ask_title),
				getString(R.string.cancel_plan_ask_msg),
				getString(R.string.cancel_plan_ask_yes),
				getString(R.string.cancel_plan_ask_no),
				true)
				.single()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Subscriber<Void>()
						{
							@Override
							public void onCompleted() { }

							@Override
							public void onError(@android.support.annotation.NonNull Throwable e) { }

							@Override
							public void onNext(Void which)
							{
								if (!hasView()) return;
								cleanupGetIsRecurringSubscription();
								cleanupGetDataPlansSubscription();
								refreshAll(false, true);
							}
						});
	}

	public void onBingeSwitchInfoClick(@NonNull WifiView$HotspotBinder hotspotBinder)
	{
		if (!hasView()) return;
		getView().createBingeInfoDialog(
				new BingeWebInfoAction("http://www.t-mobile.com/offer/binge-on-streaming-video-list.html"))
				.show();
	}

	/**
	 * Needs bingeOnPlans loaded and the current plan id found in it; otherwise the tap does
	 * nothing.
	 */
	public void onTmoDiscountCtaClick(@NonNull WifiView$HotspotBinder hotspotBinder)
	{
		if (!hasView()) return;
		final Device device = sessionManager.currentDevice();
		if (device != null)
		{
			final BingeOnPlan plan = BingeOnPlan.findPlanById(bingeOnPlans, device.getCurrentDataPlanId());
			if (plan != null)
			{
				Flow.get(getView()).set(new TMoOAuthScreen(plan));
			}
		}
	}

	public void noDataPlansAddClick(@NonNull WifiView$HotspotBinder hotspotBinder)
	{
		if (!hasView()) return;
		final Device device = sessionManager.currentDevice();
		if (device != null && currentProvider != null)
		{
			Flow.get(getView()).set(new BingeOnPlansScreen(device, currentProvider));
		}
	}

	/**
	 * Measures the pager three times, about 250, 500 and 750 ms after the call: each run
	 * increments tries and posts itself again while the count is below 3.
	 */
	final void ensurePagerMeasuredForCurrentTab()
	{
		if (!hasView()) return;
		final Handler handler = new Handler(Looper.getMainLooper());
		final AtomicInteger tries = new AtomicInteger(0);
		handler.removeCallbacksAndMessages(ENSURE_PAGER_MEASURE_TOKEN);
		handler.postAtTime(
				new Runnable()
				{
					@Override
					public void run()
					{
						if (!hasView()) return;
						getView().measureViewPagerPlease(false);
						if (tries.incrementAndGet() < 3)
						{
							handler.postDelayed(this, 250);
						}
					}
				},
				ENSURE_PAGER_MEASURE_TOKEN,
				SystemClock.uptimeMillis() + 250);
	}

	/**
	 * Applies the trial button state either now or three times 50 ms apart, resetting the counter
	 * at the end or when the view is gone.
	 */
	final void ensureTrialButtonsState(boolean postDelayed)
	{
		if (!hasView()) return;
		final Runnable ensure = new Runnable()
		{
			@Override
			public void run()
			{
				if (!hasView()) return;
				// Buttons show only on the trial page, while the trial is unstarted or the plans
				// are to shop; shopping shows only the plans button.
				final WifiView view = getView();
				final boolean shop = trialState == TRIAL_STATE_SHOP;
				view.setTrialButtonsEnabled(pagerAdapter.getActiveItemAt(view.getViewPager().getCurrentItem())
						.layoutId == R.layout.pager_trial && (trialState == TRIAL_STATE_UNSTARTED || shop), shop);
			}
		};
		if (!postDelayed)
		{
			ensure.run();
		}
		else
		{
			final Handler handler = new Handler(Looper.getMainLooper());
			final AtomicInteger tries = new AtomicInteger(0);
			handler.removeCallbacksAndMessages(ENSURE_TRIAL_BTN_TOKEN);
			handler.postAtTime(
					new Runnable()
					{
						@Override
						public void run()
						{
							if (!hasView())
							{
								tries.set(0);
								return;
							}
							ensure.run();
							if (tries.incrementAndGet() < 3)
							{
								handler.postDelayed(this, 50);
							}
							else
							{
								tries.set(0);
							}
						}
					},
					ENSURE_TRIAL_BTN_TOKEN,
					SystemClock.uptimeMillis() + 50);
		}
	}

	/**
	 * Same order of tab choices as initialSelectPagerIfNecessary, without the recurring-setup
	 * case, but it runs after each load. The flags are consumed so a requested tab is selected
	 * once, and the saved tab is forgotten after the first attempt.
	 */
	final void handleProviderTabSelection()
	{
		if (!hasView()) return;
		if (showWifiUsage)
		{
			showWifiUsage = false;
			int position = -1;
			for (int i = 0; i < pagerAdapter.getCount(); ++i)
			{
				if (pagerAdapter.getActiveItemAt(i).layoutId == R.layout.pager_usage)
				{
					position = i;
					break;
				}
			}
			if (position != -1) getView().getViewPager().setCurrentItem(position);
		}
		else if (showWifiSettings)
		{
			showWifiSettings = false;
			int position = -1;
			for (int i = 0; i < pagerAdapter.getCount(); ++i)
			{
				if (pagerAdapter.getActiveItemAt(i).layoutId == R.layout.pager_extras)
				{
					position = i;
					break;
				}
			}
			if (position != -1) getView().getViewPager().setCurrentItem(position);
		}
		else if (lastProviderId != null && lastTabSelection != -1 &&
				currentProvider != null && lastProviderId.equals(currentProvider.getId()))
		{
			getView().getViewPager().setCurrentItem(lastTabSelection);
		}
		lastProviderId = null;
		lastTabSelection = -1;
	}

	@Override
	protected void onVisibilityChanged(@NonNull WifiView view, @NonNull View changedView,
	                                   int visibility)
	{
		// Any visibility change other than VISIBLE hides the keyboard, so it does not outlive the
		// hidden fields.
		if (visibility != View.VISIBLE) hideSoftInput();
	}

	/**
	 * Records the requested page and reloads the provider; getProviderObserver then calls
	 * handleProviderTabSelection, which moves to that page. Other layout ids only trigger the
	 * reload.
	 */
	@SuppressWarnings("unused")
	@Subscribe
	public void onRequestWifiTabChange(RequestWifiTabChangeEvent event)
	{
		if (!hasView()) return;
		if (event.newTab == R.layout.pager_usage)
		{
			showWifiUsage = true;
		}
		else if (event.newTab == R.layout.pager_extras)
		{
			showWifiSettings = true;
		}
		refreshProvider();
	}

	/**
	 * Tracks whether this tab is on screen; selecting it restarts polling and may schedule the
	 * one-time sync info screen.
	 */
	@Subscribe
	public void onMainTabChanged(final MainTabChangedEvent event)
	{
		this.myTabSelected = event.newScreen instanceof WifiScreen;
		if (myTabSelected) startUsageRefreshTimer();
		hideSoftInput();
		checkShowVinliSyncInfo();
	}

	@Subscribe
	public void onDrawerStateChanged(final DrawerStateEvent event)
	{
		if (event.open) hideSoftInput();
	}

	/**
	 * Ignores a repeat of the device already shown; a new device resets the pager to its first
	 * page and reloads everything.
	 */
	@Subscribe
	public void onDeviceSelected(DeviceSelectedEvent event)
	{
		if (lastDeviceSelectedId != null &&
				lastDeviceSelectedId.equals(event.device.getId())) return;
		lastDeviceSelectedId = event.device.getId();
		if (hasView()) getView().getViewPager().setCurrentItem(0);
		refreshAll(true, false);
	}

	/**
	 * The first event always refreshes because refreshedOnce starts false; later ones are ignored
	 * while no device is selected.
	 */
	@Subscribe
	public void onNoDeviceSelected(NoDeviceSelectedEvent event)
	{
		if (lastDeviceSelectedId == null && refreshedOnce) return;
		lastDeviceSelectedId = null;
		if (hasView()) getView().getViewPager().setCurrentItem(0);
		refreshAll(true, false);
	}

	/**
	 * The provider always reloads: the first flag only makes it report the result in a toast, and
	 * the second cancels the current plan before the provider load. Each step cancels its own
	 * earlier request.
	 */
	final void refreshAll(boolean refreshProvider, boolean refreshCongestion)
	{
		refreshedOnce = true;
		if (hasView()) getView().getScroll().scrollTo(0, 0);
		setupHasDeviceOrNot();
		refreshWifiSetting();
		refreshWifiUsage(true);
		refreshDataPlansAndRecurringStatus();
		refreshProvider(refreshProvider, refreshCongestion);
	}

	/**
	 * Passes the page change to the adapter, then syncs the trial buttons at once.
	 */
	public void notifyPositionSelected(int position)
	{
		pagerAdapter.notifyPositionSelected(position);
		ensureTrialButtonsState(false);
	}

	/**
	 * Opens the provider's purchase url. The value externalLink means the url must first be
	 * fetched for the current device id, with a loading overlay on the link; any other non-blank
	 * value opens directly.
	 */
	public void onPurchaseLinkClicked(@NonNull WifiView$PurchaseBinder purchaseBinder)
	{
		if (!hasView()) return;
		if (currentProvider == null) return;
		// check to see if providers link is set
		final String wifiPurchaseUrl = currentProvider.getWifiPurchaseUrl();
		if (wifiPurchaseUrl == null || TextUtils.getTrimmedLength(wifiPurchaseUrl) == 0) return;
		// check the value. if it is "externalLink" that signals a special case
		if ("externalLink".equalsIgnoreCase(wifiPurchaseUrl))
		{
			// Only one link request at a time; onCompleted and onError clear the flag.
			if (followingPurchaseLink) return;
			final Device currentDevice = sessionManager.currentDevice();
			if (currentDevice == null) return;
			final String caseId = currentDevice.getId();
			if (caseId == null || TextUtils.getTrimmedLength(caseId) == 0) return;
			followingPurchaseLink = true;
			final Observable<ExternalLink> wrapAndGo =
					sessionManager.getExternalLink("manageWifi", caseId)
							.standardNetworkRetry().buildRequest();
			final View loadingView = purchaseBinder.getPurchaseLink();
			ViewGroupLoader.wrapAndGo(wrapAndGo, loadingView,
					R.layout.loading_overlay_progress, 0L, 1500L, 1000L)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<ExternalLink>()
					{
						@Override
						public void onCompleted()
						{
							followingPurchaseLink = false;
						}

						@Override
						public void onError(@NonNull Throwable t)
						{
							if (!hasView()) return;
							Log.e(TAG, "purchaseLinkObserver.onError", t);
							followingPurchaseLink = false;
							toastShort("Can't access your account at this time.");
						}

						@Override
						public void onNext(@NonNull ExternalLink externalLink)
						{
							if (!hasView() || externalLink.getLink() == null ||
									TextUtils.getTrimmedLength(externalLink.getLink()) == 0) return;
							linkWithCustomTabs(externalLink.getLink());
						}
					});
		}
		else
		{
			linkWithCustomTabs(wifiPurchaseUrl);
		}
	}

	/**
	 * Opens the url in a custom tab when a package supports it, or with a plain ACTION_VIEW intent
	 * otherwise. After a launch it posts CycleAlertsEvent, marks devices for refresh and resets
	 * the history to a single MainScreen.
	 */
	final void linkWithCustomTabs(String url)
	{
		if (!hasView()) return;
		MortarFlowAppCompatActivity activity = StartActivityService.getActivity(getView());
		if (activity == null) throw new NullPointerException();
		final Uri uri = Uri.parse(url);
		final String pkg = CustomTabsHelper.getPackageNameToUse(activity);
		if (pkg == null)
		{
			try
			{
				StartActivityService.getStartActivityService(getView().getContext())
						.startActivity(new Intent(Intent.ACTION_VIEW, uri), null);
			}
			catch (Exception e)
			{
				Log.e(TAG, "openCustomTab failed", e);
				toastShort("Invalid link");
				return;
			}
		}
		else
		{
			try
			{
				CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
				CustomTabsHelper.addKeepAliveExtra(getView().getContext(), customTabsIntent.intent);
				customTabsIntent.intent.setPackage(pkg);
				customTabsIntent.launchUrl(activity, uri);
			}
			catch (Exception e)
			{
				Log.e(TAG, "openCustomTab failed", e);
				toastShort("Invalid link");
				return;
			}
		}
		// Reached only after a successful launch, since both failure branches return first.
		OttoService.postEvent(getView(), new CycleAlertsEvent());
		// refresh the devices when the app resumes.
		AppDrawerPresenter.refreshDevicesOnNextResume(getView().getContext());
		// go back to the main screen.
		Flow.get(getView()).setHistory(
				History.single(new MainScreen(sessionManager.currentSession())),
				Flow.Direction.BACKWARD);
	}

	/**
	 * Sends the switch value to the server unless setupWifiPurchase made the change. The switch
	 * stays disabled during the request, and the result arrives in getIsRecurringObserver, which
	 * syncs the switch again.
	 */
	public void onAutoRenewChanged(@NonNull WifiView$PurchaseBinder purchaseBinder, boolean isChecked)
	{
		final Device device = sessionManager.currentDevice();
		if (device == null || device.getId() == null) return;
		if (ignoreIsRecurringCheckedEvent)
		{
			ignoreIsRecurringCheckedEvent = false;
			return;
		}
		// This cleanup resets requestRecurringChange, so the flag is set again after it.
		cleanupGetIsRecurringSubscription();
		if (!hasView()) return;
		purchaseBinder.getAutoRenewSwitch().setEnabled(false);
		requestRecurringChange = true;
		final Observable<Boolean> wrapAndGo = sessionManager.setDeviceDataPlanIsRecurring(
				device, isChecked,
				new WifiPresenter$16(this))
				.standardNetworkRetry().buildRequest();
		getIsRecurringSubscription = ViewGroupLoader.wrapAndGo(wrapAndGo,
				purchaseBinder.getTopContentLayout(),
				R.layout.loading_overlay_progress,
				200L, 1500L, 500L)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(getIsRecurringObserver);
	}

	/**
	 * Enables Save only when the form differs from wifiSettingOriginal. The name is trimmed before
	 * comparing, so adding a trailing space alone keeps Save off; the extra switch is compared
	 * only for providers that allow it and passes null otherwise.
	 */
	public void notifySettingChanged()
	{
		if (!hasView()) return;
		final WifiView$HotspotBinder binder = getView().getHotspotBinder();
		if (binder == null) return;
		if (wifiSettingOriginal == null)
		{
			binder.setSaveEnabled(false);
			return;
		}
		final boolean wifiOn = binder.getWifiHotspotSwitch().isChecked();
		final String ssid = binder.getHotspotNameEditText().getText().toString().trim();
		final String password = binder.getHotspotPassEditText().getText().toString();
		final Boolean bingeOn = Providers.allowsBingeOn(currentProvider) ?
				binder.getBingeSwitch().isChecked() : null;
		final boolean enabled = !wifiSettingOriginal.equals(wifiOn, ssid, password, bingeOn);
		binder.setSaveEnabled(enabled);
	}

	/**
	 * Ignored while a save is in flight. Fields are checked in order and only the first failure is
	 * shown: a valid name with a 5-character password fails on the password length. The name is
	 * trimmed; the password is used as typed.
	 */
	public void onSaveHotspotClick(@NonNull WifiView$HotspotBinder binder)
	{
		final Device device = sessionManager.currentDevice();
		if (device == null || device.getId() == null) return;
		if (updateWifiSubscription != null) return;
		final boolean wifiOn = binder.getWifiHotspotSwitch().isChecked();
		final String ssid = binder.getHotspotNameEditText().getText().toString().trim();
		final String password = binder.getHotspotPassEditText().getText().toString();
		final Boolean bingeOn = Providers.allowsBingeOn(currentProvider) ?
				binder.getBingeSwitch().isChecked() : null;
		String fail = null;
		if (ssid.length() < 1)
		{
			fail = "Hotspot name must be at least one character.";
		}
		else if (ssid.length() > 32)
		{
			fail = "Hotspot name may be no more than 32 characters.";
		}
		else if (!ssid.matches("^[a-zA-Z0-9 _-]*$"))
		{
			fail = "Hotspot name may contain no special characters.";
		}
		else if (password.length() < 8)
		{
			fail = "Password must be at least 8 characters.";
		}
		else if (password.length() > 32)
		{
			fail = "Password may be no more than 32 characters.";
		}
		else if (password.contains("'"))
		{
			fail = "Password may not contain apostrophe.";
		}
		if (fail != null)
		{
			toastShort(fail);
			return;
		}
		// Kept for the auto-renew toast in getIsRecurringObserver.
		updateWifiToEnabled = wifiOn;
		cleanupUpdateWifiSubscription();
		final Observable<WifiSetting> wrapAndGo = sessionManager.updateWifiSetting(
				device, wifiOn, ssid, password, bingeOn)
				.standardNetworkRetry().buildRequest();
		updateWifiSubscription = ViewGroupLoader.wrapAndGo(wrapAndGo,
				binder.getManageHotspotSave(), R.layout.loading_overlay_progress,
				0L, 1500L, 500L)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(wifiUpdateObserver);
	}

	public void onNoDataCtaClick(@NonNull WifiView$UsageBinder usageBinder)
	{
		if (!hasView()) return;
		final Device device = sessionManager.currentDevice();
		if (device != null && currentProvider != null)
		{
			Flow.get(getView()).set(new BingeOnPlansScreen(device, currentProvider));
		}
	}

	/**
	 * Does nothing when the chart already groups by day; otherwise switches the group and reloads
	 * usage, with the chart overlay while usage is cached.
	 */
	public void onDailyClick(@NonNull WifiView$UsageBinder usageBinder)
	{
		if (!hasView()) return;
		final String group = usageBinder.getChartGroup();
		if ("day".equals(group)) return;
		usageBinder.setChartGroup(false);
		refreshWifiUsage(false);
	}

	/**
	 * Returns unless the chart currently groups by day, so only a real change reloads.
	 */
	public void onMonthlyClick(@NonNull WifiView$UsageBinder usageBinder)
	{
		if (!hasView()) return;
		final String group = usageBinder.getChartGroup();
		if (!"day".equals(group)) return;
		usageBinder.setChartGroup(true);
		refreshWifiUsage(false);
	}

	/**
	 * Hides the keyboard for both hotspot fields' windows; quietly does nothing without a view,
	 * binder or input manager.
	 */
	public void hideSoftInput()
	{
		final WifiView view = getView();
		if (view == null) return;
		final WifiView$HotspotBinder binder = view.getHotspotBinder();
		if (binder == null) return;
		final InputMethodManager imm = (InputMethodManager) view.getContext().
				getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) return;
		EditText name = binder.getHotspotNameEditText();
		EditText pass = binder.getHotspotPassEditText();
		if (name != null)
		{
			imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
		}
		if (pass != null)
		{
			imm.hideSoftInputFromWindow(pass.getWindowToken(), 0);
		}
	}

	@Nullable
	@Override
	protected DynamicViewManager getDynamicViewManager()
	{
		// The adapter also acts as the dynamic view manager for the superclass.
		return pagerAdapter;
	}

	/**
	 * Pair built by combineLatest so the setting and carrier ids reach wifiSettingObserver
	 * together.
	 */
	static class WifiSettingsAndCarrierId
	{
		WifiSetting setting;
		List<CarrierIdentification> carrierIdentifications;

		public WifiSettingsAndCarrierId(WifiSetting setting, List<CarrierIdentification> carrierIdentifications)
		{
			this.setting = setting;
			this.carrierIdentifications = carrierIdentifications;
		}
	}

	/**
	 * Pair built by combineLatest so usage and its history reach wifiUsageObserver together.
	 */
	static class WifiUsageAndHistory
	{
		WifiUsage usage;
		WifiUsageHistory history;

		public WifiUsageAndHistory(WifiUsage usage, WifiUsageHistory history)
		{
			this.usage = usage;
			this.history = history;
		}
	}

	/** Opens a T-Mobile info page in the browser. */
	class BingeWebInfoAction implements Runnable
	{
		private final String url;

		BingeWebInfoAction(String url)
		{
			this.url = url;
		}

		/**
		 * Opens the url with ACTION_VIEW; a failure to start it is logged and shown as a toast.
		 */
		@Override
		public void run()
		{
			if (!hasView()) return;
			try
			{
				StartActivityService.getStartActivityService(getView().getContext())
						.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
			}
			catch (Exception e)
			{
				Log.e(TAG, "BingeWebInfoAction failed", e);
				toastShort("Invalid link");
			}
		}
	}

	/**
	 * Without a device id the no-devices panel replaces pager and tabs; with one the pager shows
	 * and the subtitle follows Providers.hasPayAsYouGoWifi.
	 */
	private void setupHasDeviceOrNot()
	{
		if (!hasView()) return;

		if (sessionManager.currentDeviceId() == null)
		{
			getView().getHeaderSubTitle().setText(R.string.profile_wifi_hotspot_subtitle_no);
			getView().setNoDevicesIsError(false);
			getView().getPoweredBy().setVisibility(View.GONE);
			getView().getNoDevices().setVisibility(View.VISIBLE);
			getView().getViewPager().setVisibility(View.GONE);
			getView().getSlidingTabs().setVisibility(View.GONE);
		}
		else
		{
			getView().getHeaderSubTitle().setText(Providers.hasPayAsYouGoWifi(currentProvider) ?
					R.string.profile_wifi_hotspot_subtitle :
					R.string.profile_wifi_hotspot_subtitle_no);
			getView().getNoDevices().setVisibility(View.GONE);
			getView().getViewPager().setVisibility(View.VISIBLE);
			// with only one tab, the sliding tabs stay hidden
			if (pagerAdapter.getCount() > 1)
			{
				getView().getSlidingTabs().setVisibility(View.VISIBLE);
			}
			else
			{
				getView().getSlidingTabs().setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Without a device the no-device layout takes precedence over any error. On success it
	 * restores the pager only if the panel is showing, so a normal load leaves the layout alone.
	 */
	final void setupHasErrorOrNot(boolean hasError)
	{
		if (!hasView()) return;

		if (sessionManager.currentDeviceId() == null)
		{
			setupHasDeviceOrNot();
		}
		else
		{
			if (hasError)
			{
				getView().getHeaderSubTitle().setText(R.string.profile_wifi_hotspot_subtitle_no);
				getView().setNoDevicesIsError(true);
				getView().getPoweredBy().setVisibility(View.GONE);
				getView().getNoDevices().setVisibility(View.VISIBLE);
				getView().getViewPager().setVisibility(View.GONE);
				getView().getSlidingTabs().setVisibility(View.GONE);
			}
			else if (getView().getNoDevices().getVisibility() != View.GONE)
			{
				getView().getHeaderSubTitle().setText(Providers.hasPayAsYouGoWifi(currentProvider) ?
						R.string.profile_wifi_hotspot_subtitle :
						R.string.profile_wifi_hotspot_subtitle_no);
				getView().getNoDevices().setVisibility(View.GONE);
				getView().getViewPager().setVisibility(View.VISIBLE);
				if (pagerAdapter.getCount() > 1)
				{
					getView().getSlidingTabs().setVisibility(View.VISIBLE);
				}
				else
				{
					getView().getSlidingTabs().setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Draws the trial page for the current state: shop shows the sales bullets with optional legal
	 * text, in progress the days left, finished the ended panel, unstarted the start offer.
	 */
	final void setupTrial()
	{
		if (!hasView()) return;
		final WifiView$TrialBinder trialBinder = getView().getTrialBinder();
		if (trialBinder == null) return;
		if (!Providers.allowsBingeOn(currentProvider) || trialState == -2) return;
		final Resources res = getView().getResources();
		if (trialState == TRIAL_STATE_SHOP)
		{
			trialBinder.inflateTrial();
			trialBinder.setContent(getString(R.string.winky_face_window), getString(R.string.trial_header_now), "");
			trialBinder.addBullet(
					"6GB 4G LTE Data with T-Mobile's Simple Choice™ Plan, including:",
					new String[]{"6GB 4G LTE Data with T-Mobile's Simple Choice™ Plan, including:"},
					new int[0],
					null,
					null);
			trialBinder.addBullet(
					"Free video streaming with Binge On™\n" +
							"Stream unlimited video on your favorite services without " +
							"using a drop of your 4G LTE Data. Nothing to configure - " +
							"all automatically applied.",
					new String[]{"Free video streaming with Binge On™"},
					new int[]{R.drawable.tmoimg_024_01,
							R.drawable.tmoimg_024_02,
							R.drawable.tmoimg_024_03},
					"Plus Many More",
					new BingeWebInfoAction("http://www.t-mobile.com/offer/binge-on-streaming-video.html"));
			trialBinder.addBullet(
					"Free music streaming with Music Freedom™\n" +
							"Stream unlimited music on your phone or tablet without " +
							"burning your 4G LTE Data.",
					new String[]{"Free music streaming with Music Freedom™"},
					new int[]{R.drawable.tmoimg_025_01,
							R.drawable.tmoimg_025_02,
							R.drawable.tmoimg_025_03},
					"Plus Many More",
					new BingeWebInfoAction("http://www.t-mobile.com/offer/free-music-streaming.html"));
			if (currentProvider != null)
			{
				String bodyLegal = currentProvider.getShopPlansDisclaimer(null);
				if (bodyLegal != null)
				{
					trialBinder.setBodyAsLegal(bodyLegal);
				}
			}
		}
		else if (trialState == TRIAL_STATE_INPROGRESS)
		{
			trialBinder.inflateProgress();
			long daysLeft = 0L;
			if (trialEndDate != null)
			{
				final Date now = new Date();
				long millis = trialEndDate.getTime() - now.getTime();
				// Whole days left, truncated and floored at 0: 5.7 days shows 05 and 5, an end
				// already past shows 00.
				millis = TimeUnit.MILLISECONDS.toDays(millis);
				daysLeft = millis < 0L ? 0L : millis;
			}
			String daysString = String.valueOf(daysLeft);
			while (daysString.length() < 2) daysString = "0" + daysString;
			trialBinder.getRemaining().setText(daysString);
			trialBinder.getRemainingFull().setText(res.getString(
					R.string.trial_progress_full_remaining, daysLeft));
		}
		else if (trialState == TRIAL_STATE_FINISHED)
		{
			trialBinder.inflateEnded();
		}
		else
		{
			trialBinder.inflateTrial();
			trialBinder.setContent(getString(R.string.status_trial_word),
					getString(R.string.trial_unstarted_msg),
					getString(R.string.trial_unstarted_legal));
		}
	}

	/**
	 * Fills the hotspot page from the cached setting, carrier ids, plans and trial state. Nothing
	 * happens until the setting, view, binder and device exist.
	 */
	final void setupWifiSetting()
	{
		if (wifiSetting == null) return;
		if (!hasView()) return;
		final WifiView$HotspotBinder binder = getView().getHotspotBinder();
		if (binder == null) return;
		final Device device = sessionManager.currentDevice();
		if (device == null) return;
		final Resources res = getView().getResources();

		final SwitchCompat wifiHotspotSwitch = binder.getWifiHotspotSwitch();
		final EditText hotspotNameEditText = binder.getHotspotNameEditText();
		final EditText hotspotPassEditText = binder.getHotspotPassEditText();
		if (wifiHotspotSwitch == null ||
				hotspotNameEditText == null ||
				hotspotPassEditText == null) return;
		wifiHotspotSwitch.setChecked(wifiSetting.getEnabled());
		hotspotNameEditText.setText(wifiSetting.getSsid() == null ?
				"" : wifiSetting.getSsid());
		hotspotPassEditText.setText(wifiSetting.getPassword() == null ?
				"" : wifiSetting.getPassword());
		// Picks the first valid carrier id whose type matches the provider's primary type,
		// ignoring case; none found clears the display.
		CarrierIdentification carrierId = null;
		if (carrierIdent != null)
		{
			for (CarrierIdentification ci : carrierIdent)
			{
				if (!ci.isValid() || ci.getType() == null) continue;
				if (ci.getType().equalsIgnoreCase(
						currentProvider.getPrimaryCarrierIdentification()))
				{
					carrierId = ci;
					break;
				}
			}
		}
		if (carrierId != null)
		{
			binder.setCarrierIdent(carrierId.getType(), carrierId.getId());
		}
		else
		{
			binder.setCarrierIdent(null, null);
		}
		if (Providers.allowsBingeOn(currentProvider))
		{
			BingeOnPlan plan = null;
			String bingoOnPlanId = device.getCurrentDataPlanId();
			// No plan id shows none provisioned; an id that is not in bingeOnPlans or has a blank
			// name shows the losing-connectivity text.
			if (bingoOnPlanId == null)
			{
				binder.getPlan().setText(R.string.status_none_provisioned);
			}
			else
			{
				plan = BingeOnPlan.findPlanById(
						bingeOnPlans, bingoOnPlanId);
				if (plan == null || plan.getName(true) == null ||
						TextUtils.getTrimmedLength(plan.getName(true)) == 0)
				{
					binder.getPlan().setText(R.string.status_losing_connectivity);
				}
				else
				{
					binder.getPlan().setText(plan.getName(true));
				}
			}
			// The discount shows only when not already confirmed, post-paid status is known false,
			// and the plan is a non-trial plan whose discount cost is set (not Integer.MAX_VALUE)
			// and positive. A cost string of 10.00 shows as 10.
			if (!discountConfirmed &&
					isTmoPostPaid != null &&
					!isTmoPostPaid &&
					plan != null &&
					!device.currentPlanIsTrial() &&
					plan.getLab468DiscountCost() != Integer.MAX_VALUE &&
					plan.getLab468DiscountCost() > 0)
			{
				binder.setTmoDiscountEnabledWithAmount(
						plan.getLab468DiscountUserCostStr()
								.replace(".00", ""));
			}
			else
			{
				binder.setTmoDiscountEnabledWithAmount(null);
			}
			// The next bill date is reparsed from PST into MM/dd/yyyy; a parse failure drops it.
			String tempDate = device.getCurrentDataPlanNextBillingDate();
			if (tempDate != null)
			{
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
				SimpleDateFormat out = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
				sf.setTimeZone(TimeZone.getTimeZone("PST"));
				out.setTimeZone(TimeZone.getTimeZone("PST"));
				try
				{
					tempDate = out.format(sf.parse(tempDate));
				}
				catch (Exception e)
				{
					tempDate = null;
				}
			}
			// During a trial the bill date shows only when a plan change is queued; after a
			// finished trial it is hidden.
			if (trialState == TRIAL_STATE_INPROGRESS)
			{
				long millis = trialEndDate.getTime() - new Date().getTime();
				millis = TimeUnit.MILLISECONDS.toDays(millis);
				if (millis < 0L) millis = 0L;
				String daysLeft = String.valueOf(millis);
				while (daysLeft.length() < 2) daysLeft = "0" + daysLeft;
				binder.getTrialExp().setText(res.getString(
						R.string.remaining_days_short_string, daysLeft));
				if (!device.planIsChangingToValidPlan()) tempDate = null;
			}
			else if (trialState == TRIAL_STATE_FINISHED)
			{
				binder.getTrialExp().setText(R.string.no_trial_please_shop);
				tempDate = null;
			}
			if (tempDate != null)
			{
				// A queued change names the next plan, falling back to the losing-connectivity
				// text; a cancelling plan gets its own label; otherwise the date shows without a
				// label.
				if (device.planIsChangingToValidPlan())
				{
					BingeOnPlan planToBill = BingeOnPlan.findPlanById(
							bingeOnPlans, device.getNextDataPlanId());
					String desc;
					if (planToBill == null || (desc = planToBill.getName(true)) == null ||
							TextUtils.getTrimmedLength(desc) == 0)
					{
						desc = getString(R.string.status_losing_connectivity);
					}
					binder.setNextBillingLabel(getString(R.string.status_next_billing_neutral));
					binder.getNextBilling().setText(res.getString(
							R.string.status_next_planchange, tempDate, desc));
				}
				else if (device.planIsCanceling())
				{
					binder.setNextBillingLabel(getString(R.string.status_next_next_billing_neutral));
					binder.getNextBilling().setText(tempDate);
				}
				else
				{
					binder.setNextBillingLabel(null);
					binder.getNextBilling().setText(tempDate);
				}
			}
			final CompoundButton bingeSwitch = binder.getBingeSwitch();
			bingeSwitch.setChecked(wifiSetting.getBingeOn());
			// Flags for the extra settings: renewal while a trial is in progress or finished, a
			// bill date when one survived above, a plan when one is active, not cancelling and not
			// a trial.
			final boolean renewal = trialState == TRIAL_STATE_INPROGRESS ||
					trialState == TRIAL_STATE_FINISHED;
			final boolean hasValidNextBillDate = tempDate != null;
			final boolean hasPlanAvailable = !device.planIsCanceling() &&
					bingoOnPlanId != null && !device.currentPlanIsTrial();
			final boolean onTrial = device.currentPlanIsTrial();
			binder.setBingeSettingsEnabled(true, renewal, hasValidNextBillDate,
					hasPlanAvailable, onTrial);
			// Save needs a non-blank current plan id; after a finished trial an explanation string
			// is shown with it.
			final boolean saveEnabled = bingoOnPlanId != null &&
					TextUtils.getTrimmedLength(bingoOnPlanId) != 0;
			String saveExplain = trialState == TRIAL_STATE_FINISHED ?
					getString(R.string.status_trial_not_ordered) : null;
			binder.setSettingsEnabled(saveEnabled, saveExplain);
		}
		else
		{
			// Providers without the feature keep the setting editable with the extra switch off.
			binder.getBingeSwitch().setChecked(false);
			binder.setBingeSettingsEnabled(false, false, false, false, false);
			binder.setSettingsEnabled(true, null);
		}
		// Re-evaluates Save against the freshly filled form.
		notifySettingChanged();
	}

	/**
	 * Fills the usage page and its chart from the cached pair. It picks one of three layouts:
	 * unknown usage, history only, or full usage with days left, data left, stash or an
	 * out-of-data notice.
	 */
	final void setupWifiUsage()
	{
		final WifiView view = getView();
		if (view == null) return;
		final WifiView$UsageBinder binder = view.getUsageBinder();
		if (binder == null) return;
		final Device device = sessionManager.currentDevice();
		final String dataPlanId = device == null ? null : device.getCurrentDataPlanId();
		final BingeOnPlan plan = BingeOnPlan
				.findPlanById(bingeOnPlans, dataPlanId);
		final boolean allowsBingeOn = Providers.allowsBingeOn(currentProvider);
		final boolean allowsWifiUsage = Providers.allowsWifiUsage(currentProvider);
		final boolean allowsWifiHistory = Providers.allowsWifiHistory(currentProvider);
		final List<WifiUsageHistory.WifiUsageGroup> historyList;
		// Without cached usage or a device the numbers read as unknown and the chart gets an empty
		// list.
		if (wifiUsage == null || device == null)
		{
			historyList = new ArrayList<>();
			binder.getDaysLeft().setVisibility(View.GONE);
			binder.getRemaining().setText("--");
			binder.getRemainingLabel().setText(R.string.status_usage_unknown);
			binder.getUsageContainer().setVisibility(View.VISIBLE);
			binder.getStashContainer().setVisibility(View.GONE);
		}
		else if ((plan == null && allowsBingeOn) ||
				(!allowsBingeOn && allowsWifiHistory && !allowsWifiUsage))
		{
			historyList = wifiUsage.history.getHistory();
			binder.getUsageContainer().setVisibility(View.GONE);
			binder.getStashContainer().setVisibility(View.GONE);
		}
		else
		{
			historyList = wifiUsage.history.getHistory();
			binder.getUsageContainer().setVisibility(View.VISIBLE);
			long daysRemaining = -1L;
			Date end = null;
			if (device.getCurrentDataPlanNextBillingDate() != null)
			{
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
				sf.setTimeZone(TimeZone.getTimeZone("PST"));
				try
				{
					end = sf.parse(device.getCurrentDataPlanNextBillingDate());
					// Days remaining are truncated: 1.9 days gives 1 and the soon label, 3.2 gives
					// 3. A date more than a day past gives a negative count and a parse failure
					// leaves -1, both hiding the label.
					daysRemaining = TimeUnit.MILLISECONDS.toDays(end.getTime() - new Date().getTime());
				}
				catch (Exception e)
				{
					end = null;
				}
			}
			if (daysRemaining >= 0L)
			{
				if (daysRemaining <= 1)
				{
					binder.getDaysLeft().setVisibility(View.VISIBLE);
					binder.getDaysLeft().setText(R.string.days_left_label_soon);
				}
				else
				{
					binder.getDaysLeft().setVisibility(View.VISIBLE);
					binder.getDaysLeft().setText(view.getResources().getString(
							R.string.days_left_label, daysRemaining));
				}
			}
			else
			{
				binder.getDaysLeft().setVisibility(View.GONE);
			}
			// Being out of data replaces the amounts with a notice; its wording depends on a known
			// end date and on whether a larger plan exists.
			if (plan != null && wifiUsage.usage.isCompletelyOutOfData())
			{
				binder.getNoDataContainer().setVisibility(View.VISIBLE);
				binder.getYesDataContainer().setVisibility(View.GONE);
				binder.getStashContainer().setVisibility(View.GONE);
				BingeOnPlan largest = BingeOnPlan.findLargestPlan(bingeOnPlans);
				// An upgrade is offered unless the current plan equals the largest one in
				// bingeOnPlans.
				boolean hasUpgrade = !plan.equals(largest);
				if (end != null)
				{
					SimpleDateFormat sf = new SimpleDateFormat("M/d/yyyy", Locale.US);
					if (hasUpgrade)
					{
						binder.getNoDataUntil().setText(view.getResources().getString(
								R.string.no_usage_until_time_upgrade, sf.format(end)));
					}
					else
					{
						binder.getNoDataUntil().setText(view.getResources().getString(
								R.string.no_usage_until_time, sf.format(end)));
					}
				}
				else
				{
					if (hasUpgrade)
					{
						binder.getNoDataUntil().setText(R.string.no_usage_please_upgrade);
					}
					else
					{
						binder.getNoDataUntil().setText(R.string.no_usage_order_more);
					}
				}
			}
			else
			{
				binder.getNoDataContainer().setVisibility(View.GONE);
				binder.getYesDataContainer().setVisibility(View.VISIBLE);
				long databaseRequestRemaining = wifiUsage.usage.getRemaining();
				// Negative remaining, stash and total values are clamped to 0 before formatting.
				databaseRequestRemaining = Math.max(0L, databaseRequestRemaining);
				binder.getRemaining()
						.setText(DataPlan.bytesToPrettyString(databaseRequestRemaining));
				// A plan size of Long.MAX_VALUE is shown as unknown.
				if (plan == null || plan.getBytes() == Long.MAX_VALUE)
				{
					binder.getRemainingLabel().setText(R.string.status_usage_unknown);
				}
				else
				{
					long planBytes = plan.getBytes();
					planBytes = Math.max(0L, planBytes);
					binder.getRemainingLabel().setText(view.getResources().getString(
							R.string.planbytes_label,
							DataPlan.bytesToPrettyString(planBytes)));
				}
				if (plan == null || !wifiUsage.usage.hasStash())
				{
					binder.getStashContainer().setVisibility(View.GONE);
				}
				else
				{
					binder.getStashContainer().setVisibility(View.VISIBLE);
					long stash = wifiUsage.usage.getStash();
					stash = Math.max(0L, stash);
					binder.getStashRemaining()
							.setText(DataPlan.bytesToPrettyString(stash));
					long stashTotal = wifiUsage.usage.getStashTotal();
					stashTotal = Math.max(0L, stashTotal);
					binder.getStashRemainingLabel().setText(view.getResources().getString(
							R.string.planbytes_label,
							DataPlan.bytesToPrettyString(stashTotal)));
				}
			}
		}
		// Only the first seven groups are charted. Example: a largest group of 237,400,000 bytes
		// gives maxMb 237 and an axis maximum of 300; any largest group under 1,000,000 bytes
		// gives 0 and the no-usage view.
		long max = 0L;
		int size = Math.min(historyList.size(), 7);
		for (int i = 0; i < size; ++i)
		{
			WifiUsageHistory.WifiUsageGroup group = historyList.get(i);
			if (group.getUsage() > max) max = group.getUsage();
		}
		long maxMb = (long) (max / 1e6f);
		if (maxMb == 0)
		{
			binder.setNoUsage(true);
			pagerAdapter.notifyPositionSelected(getView().getViewPager().getCurrentItem());
		}
		else
		{
			binder.setNoUsage(false);
			final BarChart chart = binder.getChart();
			initChart(chart);
			// round the axis maximum up to the next hundred megabytes
			chart.getAxisLeft().setAxisMaxValue(((int) Math.ceil(maxMb / 100f)) * 100);
			List<String> xVals = new ArrayList<>();
			final boolean dayGroups = "day".equals(binder.getChartGroup());
			// Groups are walked from index size - 1 down to 0, so the last charted group sits
			// leftmost at x index 0; labels and bars use the same order.
			for (int i = size - 1; i >= 0; --i)
			{
				WifiUsageHistory.WifiUsageGroup item = historyList.get(i);
				String itemDate;
				if (item.getDate() == null)
				{
					itemDate = "?";
				}
				else
				{
					final SimpleDateFormat inputFormat =
							new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
					final SimpleDateFormat outputFormat;
					if (dayGroups)
					{
						outputFormat = new SimpleDateFormat("EEE", Locale.US);
					}
					else
					{
						outputFormat = new SimpleDateFormat("M/d", Locale.US);
					}
					// Stored dates are read as UTC and labelled in the device's zone: weekday
					// names for day grouping, month/day otherwise; missing or unparseable dates
					// show a question mark.
					inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
					outputFormat.setTimeZone(TimeZone.getDefault());
					try
					{
						itemDate = outputFormat.format(inputFormat.parse(item.getDate()));
					}
					catch (ParseException e)
					{
						itemDate = "?";
					}
				}
				xVals.add(itemDate);
			}
			final ArrayList<BarEntry> yVals = new ArrayList<>();
			int cursor = 0;
			for (int i = size - 1; i >= 0; --i)
			{
				WifiUsageHistory.WifiUsageGroup usage = historyList.get(i);
				// Bar heights are in megabytes, the same unit as the axis.
				float norm = usage.getUsage() / 1e6f;
				yVals.add(new BarEntry(norm, cursor++));
			}
			final BarDataSet set = new BarDataSet(yVals, "");
			final int color = chart.getResources().getColor(R.color.wifi_blue);
			set.setColor(color);
			set.setDrawValues(false);
			set.setBarSpacePercent(62f);
			final ArrayList<BarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set);
			final BarData data = new BarData(xVals, dataSets);
			chart.setData(data);
			chart.invalidate();
			pagerAdapter.notifyPositionSelected(getView().getViewPager().getCurrentItem());
		}
	}

	/**
	 * Resets the chart's look on each render: no grid background, bottom x axis without grid
	 * lines, touch without drag or zoom, left axis starting at 0 with a default maximum that
	 * setupWifiUsage overrides, no right axis, markers or legend.
	 */
	private void initChart(@NonNull final BarChart chart)
	{
		chart.setDrawGridBackground(false);
		chart.setGridBackgroundColor(0x00000000);
		chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		chart.getXAxis().setDrawGridLines(false);
		chart.getXAxis().setAxisLineColor(0xFFDDDDDD);
		chart.getXAxis().setTextColor(0xFF999999);
		chart.getXAxis().setTextSize(8f);
		chart.setDescription("");
		chart.setNoDataTextDescription("");
		chart.setNoDataText("No data.");
		chart.getPaint(7).setColor(0xFF555555);
		chart.setTouchEnabled(true);
		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);
		chart.setPinchZoom(false);
		final YAxis y = chart.getAxisLeft();
		y.setGridColor(0xFFDDDDDD);
		y.setAxisLineColor(0xFFDDDDDD);
		y.removeAllLimitLines();
		y.setAxisMaxValue(1000f);
		y.setAxisMinValue(0f);
		y.setStartAtZero(false);
		y.setTextColor(0xFF999999);
		y.setDrawLimitLinesBehindData(false);
		final YAxis yRight = chart.getAxisRight();
		yRight.setEnabled(false);
		chart.setDrawMarkerViews(false);
		chart.getLegend().setEnabled(false);
	}

	/**
	 * Providers that only sell through a link show the link panel; otherwise plan rows may be
	 * rebuilt and the auto-renew switch is synced with isRecurring once known.
	 */
	final void setupWifiPurchase(boolean setupDataPlans)
	{
		final WifiView view = getView();
		if (view == null) return;
		final WifiView$PurchaseBinder binder = view.getPurchaseBinder();
		if (binder == null) return;

		if (Providers.onlyAllowsPurchaseAsLink(currentProvider))
		{
			binder.getMainContainer().setVisibility(View.GONE);
			binder.getLinkContainer().setVisibility(View.VISIBLE);
		}
		else
		{
			binder.getMainContainer().setVisibility(View.VISIBLE);
			binder.getLinkContainer().setVisibility(View.GONE);

			if (setupDataPlans) setupDataPlans(dataPlans);

			// The flag is set before setChecked so the onAutoRenewChanged call this may cause
			// returns early instead of sending a request.
			if (isRecurring != null && binder.getAutoRenewSwitch().isChecked() != isRecurring)
			{
				ignoreIsRecurringCheckedEvent = true;
				binder.getAutoRenewSwitch().setChecked(isRecurring);
			}
		}
	}

	/**
	 * Rebuilds the rows from scratch on each call; a null list leaves them as they are. An empty
	 * list shows one placeholder row with cost and divider hidden; each real row carries its plan
	 * as tag for onDataPlanClick.
	 */
	final void setupDataPlans(List<DataPlan> dataPlans)
	{
		if (dataPlans == null) return;
		final WifiView view = getView();
		if (view == null) return;
		final WifiView$PurchaseBinder binder = view.getPurchaseBinder();
		if (binder == null) return;
		final LinearLayout mainContentLayout = binder.getMainContentLayout();
		mainContentLayout.removeAllViews();
		if (dataPlans.isEmpty())
		{
			View childView = LayoutInflater.from(view.getContext())
					.inflate(R.layout.inflatable_datplan, mainContentLayout, false);
			TextView amountView = (TextView) childView.findViewById(R.id.datplan_amount);
			amountView.setText(R.string.no_data_plans);
			childView.findViewById(R.id.datplan_cost).setVisibility(View.GONE);
			childView.findViewById(R.id.datplan_divider).setVisibility(View.GONE);
			mainContentLayout.addView(childView);
		}
		else
		{
			int count = 0;
			for (DataPlan plan : dataPlans)
			{
				View childView = LayoutInflater.from(view.getContext())
						.inflate(R.layout.inflatable_datplan, mainContentLayout, false);
				childView.setTag(plan);
				childView.setOnClickListener(onDataPlanClick);
				((TextView) childView.findViewById(R.id.datplan_amount)).setText(plan.getUserAmountStr());
				((TextView) childView.findViewById(R.id.datplan_cost)).setText(plan.getUserCostStr());
				// The divider under the last row is hidden, so a single plan shows none.
				if (count == dataPlans.size() - 1)
				{
					childView.findViewById(R.id.datplan_divider).setVisibility(View.GONE);
				}
				mainContentLayout.addView(childView);
				count++;
			}
			// Tells the adapter about the current page again after the rows change, which also
			// syncs the trial buttons.
			notifyPositionSelected(view.getViewPager().getCurrentItem());
		}
	}

	/**
	 * Needs a view, device id, session and device. The cached setting is cleared first, so Save
	 * stays off while loading. combineLatest emits once both requests have emitted, giving
	 * wifiSettingObserver a single pair.
	 */
	private void refreshWifiSetting()
	{
		cleanupGetWifiSubscription();
		if (!hasView() || sessionManager.currentDeviceId() == null)
		{
			return;
		}
		if (sessionManager.currentSession() == null) return;
		wifiSetting = null;
		wifiSettingOriginal = null;
		notifySettingChanged();
		final Device device = sessionManager.currentDevice();
		if (device == null || device.getId() == null) return;
		final Observable<WifiSetting> settingObservable =
				sessionManager.getWifiSetting(device)
						.standardNetworkRetry().buildRequest();
		final Observable<List<CarrierIdentification>> carrierIdObservable =
				sessionManager.getCarrierIdentifications(device.getId(), null)
						.standardNetworkRetry().buildRequest();
		final Func2<WifiSetting, List<CarrierIdentification>, WifiSettingsAndCarrierId> func2 =
				new Func2<WifiSetting, List<CarrierIdentification>, WifiSettingsAndCarrierId>()
				{
					@Override
					public WifiSettingsAndCarrierId call(WifiSetting wifiSetting,
					                                     List<CarrierIdentification> carrierIdentifications)
					{
						return new WifiSettingsAndCarrierId(wifiSetting, carrierIdentifications);
					}
				};
		getWifiSubscription = Observable.combineLatest(
				settingObservable, carrierIdObservable, func2)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(wifiSettingObserver);
	}

	final void refreshWifiUsage(boolean animateFullLoad)
	{
		refreshWifiUsage(animateFullLoad, false);
	}

	/**
	 * Drops the cached usage and cancels any pending load, then starts usage and history requests
	 * together; history uses the chart's current group.
	 */
	final void refreshWifiUsage(boolean animateFullLoad, boolean forClockTick)
	{
		final WifiView$UsageBinder binder = getView().getUsageBinder();
		if (binder == null) return;
		// A full load is forced when nothing is cached, since the page would otherwise show stale
		// blanks without an overlay.
		final boolean fullLoad = animateFullLoad || wifiUsage == null;
		wifiUsage = null;
		cleanupGetUsageSubscription();
		final Device device = sessionManager.currentDevice();
		if (device == null || device.getId() == null || !hasView()) return;
		Observable<WifiUsageAndHistory> wrapAndGo = Observable.combineLatest(
				sessionManager.getWifiUsage(device)
						.standardNetworkRetry().buildRequest(),
				sessionManager.getWifiUsageHistory(device, binder.getChartGroup())
						.standardNetworkRetry().buildRequest(),
				new Func2<WifiUsage, WifiUsageHistory, WifiUsageAndHistory>()
				{
					@Override
					public WifiUsageAndHistory call(WifiUsage wifiUsage,
					                                WifiUsageHistory wifiUsageHistory)
					{
						return new WifiUsageAndHistory(wifiUsage, wifiUsageHistory);
					}
				});
		if (fullLoad)
		{
			// The overlay is at least as tall as the root minus the tabs and dpToPx(168); before
			// layout, when heights are 0, this is not positive and dpToPx(384) is used instead.
			int minHeight = getView().getRoot().getHeight() - getView().getSlidingTabs().getHeight()
					- dpToPx(168);
			if (minHeight <= 0) minHeight = dpToPx(384);
			wrapAndGo = ViewGroupLoader.wrapAndGo(wrapAndGo,
					binder.getRoot(), R.layout.loading_overlay_progress,
					0L, 1000L, 0L, 0, minHeight);
		}
		else if (!forClockTick)
		{
			wrapAndGo = ViewGroupLoader.wrapAndGo(wrapAndGo,
					binder.getChartContainer(), R.layout.loading_overlay_progress,
					0L, 1000L);
		}
		// Recorded when the request starts, not when it ends, so the timer counts from the start
		// of the load.
		lastUsageRefreshTimeMs = SystemClock.uptimeMillis();
		getUsageSubscription = wrapAndGo.observeOn(AndroidSchedulers.mainThread())
				.subscribe(wifiUsageObserver);
	}

	/**
	 * Always reloads the auto-renew flag, clearing the cached one first so a stale value is not
	 * pushed to the switch. Needs a device with an id.
	 */
	private void refreshDataPlansAndRecurringStatus()
	{
		final Device device = sessionManager.currentDevice();
		if (device == null || device.getId() == null) return;
		isRecurring = null;
		cleanupGetIsRecurringSubscription();
		if (hasView())
		{
			getIsRecurringSubscription = sessionManager.getDeviceDataPlanIsRecurring(device)
					.standardNetworkRetry().buildRequest()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(getIsRecurringObserver);
		}
		// The plan list is fetched once and kept across refreshes; only a null list starts a load.
		if (dataPlans == null)
		{
			cleanupGetDataPlansSubscription();
			if (hasView())
			{
				getDataPlansSubscription = dataPlanManager.getDataPlans()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(getDataPlansObserver);
			}
		}
	}

	/**
	 * Rows carry their DataPlan as tag; a tap on anything else is ignored.
	 */
	private final View.OnClickListener onDataPlanClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (!hasView() || !(v.getTag() instanceof DataPlan)) return;
			Flow.get(getView()).set(new DataPlanScreen((DataPlan) v.getTag()));
		}
	};

	/**
	 * Set before a programmatic setChecked in setupWifiPurchase; onAutoRenewChanged clears it and
	 * skips that one call.
	 */
	private boolean ignoreIsRecurringCheckedEvent;

	private void refreshProvider()
	{
		refreshProvider(false, false);
	}

	/**
	 * Reloads the provider for the current device, optionally cancelling its current plan first,
	 * behind a loading overlay on the root. Needs a device with an id and a provider id.
	 */
	final void refreshProvider(boolean forceRefresh, boolean cancelBingeFirst)
	{
		if (!hasView()) return;
		final Device device = sessionManager.currentDevice();
		if (device == null || device.getId() == null ||
				device.getProviderId() == null) return;
		cleanupProviderSubscription();
		final Observable<Provider> defaultProvider = sessionManager.getProvider(device)
				.standardNetworkRetry().buildRequest()
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new Func1<Provider, Observable<Provider>>()
				{
					@Override
					public Observable<Provider> call(final Provider provider)
					{
						// Plans and post-paid status are fetched only for providers allowing it
						// with a current device; combineLatest emits only after both requests
						// emit. Other providers pass through at once without network calls.
						if (!Providers.allowsBingeOn(provider) || sessionManager.currentDevice() == null)
						{
							return Observable.just(provider);
						}
						return Observable.combineLatest(
								sessionManager.getBingeOnPlans(device)
										.standardNetworkRetry().buildRequest()
										.observeOn(AndroidSchedulers.mainThread()),
								sessionManager.getIsDeviceTmoPostPaid(device)
										.standardNetworkRetry().buildRequest()
										.observeOn(AndroidSchedulers.mainThread()),
								new Func2<List<BingeOnPlan>, Boolean, Provider>()
								{
									@Override
									public Provider call(List<BingeOnPlan> plans, Boolean tmoPostPaid)
									{
										bingeOnPlans = plans;
										isTmoPostPaid = tmoPostPaid;
										return provider;
									}
								});
					}
				});

		// With cancelBingeFirst the current plan is cancelled first; both success and failure show
		// the switching toast, and a failure still flows on to getProviderObserver.onError.
		// Otherwise a single null starts the chain at once.
		final Observable<Void> switchObservable = cancelBingeFirst ?
				sessionManager.cancelCurrentBingeOnPlan(device)
						.standardNetworkRetry().buildRequest()
						.observeOn(AndroidSchedulers.mainThread())
						.doOnNext(new Action1<Device>()
						{
							@Override
							public void call(Device cancelled)
							{
								if (hasView()) toastShort("Switching providers...");
							}
						})
						.doOnError(new Action1<Throwable>()
						{
							@Override
							public void call(Throwable throwable)
							{
								if (hasView()) toastShort("Switching providers...");
							}
						})
						.map(RxUtil.<Device>mapToVoid()) :
				Observable.<Void>just(null);

		// The provider load starts only after the cancel step emits; the second flatMap passes the
		// provider through unchanged.
		final Observable<Provider> switchAfter = switchObservable
				.flatMap(new Func1<Void, Observable<Provider>>()
				{
					@Override
					public Observable<Provider> call(Void aVoid)
					{
						return defaultProvider;
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.flatMap(new Func1<Provider, Observable<Provider>>()
				{
					@Override
					public Observable<Provider> call(Provider provider)
					{
						return Observable.just(provider);
					}
				});
		// Set after cleanupProviderSubscription at the top, which clears it; setting it before
		// that call would be lost.
		if (cancelBingeFirst || forceRefresh)
		{
			forceRefreshProvider = true;
		}
		providerSubscription = ViewGroupLoader.wrapAndGo(
				switchAfter, getView().getRoot(),
				R.layout.loading_overlay_progress, 0L, 1000L)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(getProviderObserver);
	}

	/**
	 * Each cleanup unsubscribes when still active and nulls the field, so repeated calls are
	 * harmless and a null field means no request of that kind is pending.
	 */
	final void cleanupGetUsageSubscription()
	{
		if (getUsageSubscription != null)
		{
			if (!getUsageSubscription.isUnsubscribed())
			{
				getUsageSubscription.unsubscribe();
			}
			getUsageSubscription = null;
		}
	}

	final void cleanupGetDataPlansSubscription()
	{
		if (getDataPlansSubscription != null)
		{
			if (!getDataPlansSubscription.isUnsubscribed())
			{
				getDataPlansSubscription.unsubscribe();
			}
			getDataPlansSubscription = null;
		}
	}

	/**
	 * Also clears requestRecurringChange, so a new auto-renew request must set it after calling
	 * this.
	 */
	final void cleanupGetIsRecurringSubscription()
	{
		requestRecurringChange = false;
		if (getIsRecurringSubscription != null)
		{
			if (!getIsRecurringSubscription.isUnsubscribed())
			{
				getIsRecurringSubscription.unsubscribe();
			}
			getIsRecurringSubscription = null;
		}
	}

	final void cleanupGetWifiSubscription()
	{
		if (getWifiSubscription != null)
		{
			if (!getWifiSubscription.isUnsubscribed())
			{
				getWifiSubscription.unsubscribe();
			}
			getWifiSubscription = null;
		}
	}

	final void cleanupUpdateWifiSubscription()
	{
		if (updateWifiSubscription != null)
		{
			if (!updateWifiSubscription.isUnsubscribed())
			{
				updateWifiSubscription.unsubscribe();
			}
			updateWifiSubscription = null;
		}
	}

	/**
	 * Also clears forceRefreshProvider, so a cancelled load never toasts.
	 */
	final void cleanupProviderSubscription()
	{
		forceRefreshProvider = false;
		if (providerSubscription != null)
		{
			if (!providerSubscription.isUnsubscribed())
			{
				providerSubscription.unsubscribe();
			}
			providerSubscription = null;
		}
	}

	/**
	 * Shows the info screen once, tracked by the seen flag: only for a provider allowing the
	 * offer, with this tab selected and the flag unset, after 1 s. The view is checked again then,
	 * and the flag is written just before navigating.
	 */
	final void checkShowVinliSyncInfo()
	{
		if (!hasView() || !Providers.allowsBingeOn(currentProvider) ||
				!myTabSelected || vinliSyncInfoIsSeen(getView().getContext())) return;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (!hasView()) return;
				markVinliSyncInfoSeen(getView().getContext());
				Flow.get(getView()).set(new WifiSyncInfoScreen());
			}
		}, 1000L);
	}

	/**
	 * One private preferences file named after this class, opened through the application context.
	 */
	private static SharedPreferences prefs(@NonNull Context context)
	{
		return context.getApplicationContext()
				.getSharedPreferences(WifiPresenter.class.getSimpleName(), Context.MODE_PRIVATE);
	}
}
