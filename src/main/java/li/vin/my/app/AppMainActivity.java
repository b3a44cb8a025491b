package li.vin.my.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import flow.Flow;
import flow.History;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.MortarContextFactory;
import li.vin.appcore.mortarflow.MortarInflater;
import li.vin.appcore.mortarflow.android.MortarFlowAppCompatActivity;
import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.parcel.GsonParceler;
import li.vin.appcore.segue.Segues;
import li.vin.my.app.event.CycleAlertsEvent;
import li.vin.my.app.event.CycleAlertsNowEvent;
import li.vin.my.app.event.SignInEvent;
import li.vin.my.app.gcm.MyInstanceIDListenerService;
import li.vin.my.app.net.AppCatalogManager;
import li.vin.my.app.net.CatalogApp;
import li.vin.my.app.net.ErrorEater;
import li.vin.my.app.net.Session;
import li.vin.my.app.net.Session$GatingAlert;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.CreatePinScreen;
import li.vin.my.app.screen.DevicesScreen;
import li.vin.my.app.screen.DrawerScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.SearchResultsScreen;
import li.vin.my.app.screen.SplashScreen;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The native app's launcher activity. It hosts the Flow's screens in a FramePathContainerView
 * inside a DrawerLayout, whose drawer is the DrawerScreen's view, under a toolbar that the
 * ActionBarPresenter drives. A fresh start shows the SplashScreen over everything; its presenter
 * dismisses it.
 * <p>
 * It also shows the session's gating alerts, one at a time: an alert asks the user to act on a
 * device (activate it, or finish its deletion or replacement). Screens that carry out such an
 * action call {@link #handleAlertType}, and post CycleAlertsEvent (alerts cycle on the next
 * resume, e.g. back from a browser) or CycleAlertsNowEvent (at once).
 * <p>
 * While a session exists it sends the device's push token to the server, and each new one.
 */
public class AppMainActivity extends MortarFlowAppCompatActivity {

	/**
	 * Alert types acted on since their alerts were last looked at; the next cycle dismisses the
	 * session's alerts of these types instead of showing them.
	 */
	private static final Set<String> HANDLED_ALERT_TYPES = new HashSet<>();

	ActionBarPresenter   actionBarPresenter;
	GsonParceler         gsonParceler;
	Segues               segues;
	MortarContextFactory contextFactory;
	AppCatalogManager    appCatalogManager;
	SessionManager       sessionManager;

	private Bus bus;

	/** True until the first resume, and again after a CycleAlertsEvent. */
	private boolean cycleAlertsOnResume = true;

	@Nullable private Subscription alertsSubscription;
	@Nullable private Subscription catalogSubscription;
	@Nullable private AlertDialog  alertDialog;
	@Nullable private Subscription gcmTokenSubscription;

	/** A new push token goes to the server; once the server took it, it is the current one. */
	private final BroadcastReceiver gcmTokenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String token = MyInstanceIDListenerService.getNewGcmToken(context);
			// Without a session there is no one to send the token for; checkGcmToken runs again on
			// sign-in.
			if (token == null || sessionManager.currentSession() == null) {
				return;
			}
			// Only the newest token's request is kept; one still in flight is dropped.
			if (gcmTokenSubscription != null) {
				gcmTokenSubscription.unsubscribe();
			}
			gcmTokenSubscription = sessionManager.updateGcmToken(token)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Void>() {
						@Override public void onCompleted() {
							// The token is marked current only once the server took it; on error
							// it is not marked.
							MyInstanceIDListenerService.makeGcmTokenCurrent(AppMainActivity.this, token);
						}

						@Override public void onError(Throwable e) { }

						@Override public void onNext(Void aVoid) { }
					});
		}
	};

	/**
	 * The user acted on what alerts of this type ask for ("activation", "deletion",
	 * "replacement"); they are dismissed when the alerts next cycle.
	 */
	public static void handleAlertType(@NonNull String type) {
		// showNextAlert reads and clears the set under this same lock, so a type added during a
		// cycle is never lost halfway through.
		synchronized (HANDLED_ALERT_TYPES) {
			HANDLED_ALERT_TYPES.add(type);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Injected first: the base class asks for the parceler and the default history.
		DaggerService.<AppComponent>getDaggerComponent(getApplicationContext()).inject(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_main);
		setSupportActionBar((Toolbar) findViewById(R.id.app_main_toolbar));

		// The drawer's view lives in the DrawerScreen's scope, so it is inflated through it.
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.app_main_drawer_layout);
		View drawer = MortarInflater.from(contextFactory).inflate(new DrawerScreen(), drawerLayout);
		drawerLayout.addView(drawer, new DrawerLayout.LayoutParams(
				getResources().getDimensionPixelSize(R.dimen.app_main_drawer_width),
				ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));

		// The splash covers the toolbar too, so it goes over the whole content.
		if (savedInstanceState == null) {
			ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
			content.addView(MortarInflater.from(contextFactory).inflate(new SplashScreen(), content));
		}

		bus = OttoService.getOttoService(this).getBus();
		bus.register(this);
		// Registered before checkGcmToken, so the receiver is already in place when the check
		// finds a new token.
		registerReceiver(gcmTokenReceiver, new IntentFilter(MyInstanceIDListenerService.GCM_TOKEN_REFRESH_ACTION));
		checkGcmToken();

		// Warms the stored catalog, which the app store shows when its own request fails.
		catalogSubscription = appCatalogManager.getApps()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<CatalogApp>>() {
					@Override public void onCompleted() { }
					@Override public void onError(Throwable e) { }
					@Override public void onNext(List<CatalogApp> catalogApps) { }
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared before cycling, so a CycleAlertsEvent posted during this cycle still sets it for
		// the next resume.
		if (cycleAlertsOnResume) {
			cycleAlertsOnResume = false;
			cycleAlerts();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes everything onCreate registered and drops pending requests and the dialog, so no
		// callback reaches a destroyed activity.
		bus.unregister(this);
		unregisterReceiver(gcmTokenReceiver);
		if (gcmTokenSubscription != null) {
			gcmTokenSubscription.unsubscribe();
		}
		if (catalogSubscription != null) {
			catalogSubscription.unsubscribe();
		}
		cleanupAlertsSubscription();
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		super.onDestroy();
	}

	@NonNull
	/** The catalog's search field (menu_appstore) opens the results for the query submitted. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean shown = super.onCreateOptionsMenu(menu);
		MenuItem search = menu.findItem(R.id.action_search_apps);
		if (search != null) {
			((SearchView) MenuItemCompat.getActionView(search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override public boolean onQueryTextSubmit(String query) {
					Flow.get(AppMainActivity.this).set(new SearchResultsScreen(query));
					return true;
				}

				@Override public boolean onQueryTextChange(String newText) {
					return false;
				}
			});
		}
		return shown;
	}

	@Override
	protected History getDefaultHistory() {
		// The session is null here when no one is signed in.
		return History.single(new MainScreen(sessionManager.currentSession()));
	}

	@NonNull
	@Override
	protected GsonParceler getParceler() {
		return gsonParceler;
	}

	@NonNull
	@Override
	protected ActionBarPresenter getActionBarPresenter() {
		return actionBarPresenter;
	}

	@NonNull
	@Override
	public MortarContextFactory getContextFactory() {
		return contextFactory;
	}

	@NonNull
	@Override
	public Segues getSegues() {
		return segues;
	}

	// =============================================================================================
	// Alerts

	@Subscribe
	public void onCycleAlerts(CycleAlertsEvent event) {
		cycleAlertsOnResume = true;
	}

	@Subscribe
	public void onCycleAlertsNow(CycleAlertsNowEvent event) {
		cycleAlerts();
	}

	@Subscribe
	public void onSignIn(SignInEvent event) {
		// A new sign-in means a new session, so its alerts are fetched and the push token is sent
		// for it.
		cycleAlerts();
		checkGcmToken();
	}

	/**
	 * Fetches the signed-in user afresh, with the alerts, and shows the next one. Without a session
	 * there are none.
	 */
	final void cycleAlerts() {
		// Drops any fetch in flight, so only the latest one shows an alert.
		cleanupAlertsSubscription();
		if (sessionManager.currentSession() == null) {
			return;
		}
		alertsSubscription = sessionManager.getCurrentUserInfo()
				.standardNetworkRetry()
				.buildRequest()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Session>() {
					@Override public void onCompleted() {
						cleanupAlertsSubscription();
					}

					@Override public void onError(Throwable e) {
						cleanupAlertsSubscription();
					}

					@Override public void onNext(Session session) {
						showNextAlert(session);
					}
				});
	}

	/**
	 * Dismisses the alerts of handled types and shows the first other one, unless one shows
	 * already.
	 */
	final void showNextAlert(@NonNull Session session) {
		// While a dialog shows, nothing is dismissed and the handled types are kept for a later
		// cycle.
		if (alertDialog != null && alertDialog.isShowing()) {
			return;
		}
		Session$GatingAlert next = null;
		synchronized (HANDLED_ALERT_TYPES) {
			for (Session$GatingAlert alert : session.getGatingAlerts()) {
				// An alert without an id can be neither dismissed nor acted on, so it is skipped.
				if (alert.getId() == null) continue;
				if (HANDLED_ALERT_TYPES.contains(alert.getType())) {
					// Fire and forget: the loop does not wait for the dismissal, and its result is
					// ignored.
					ErrorEater.runAnyRequestIgnoreResponse(sessionManager.dismissAlert(alert.getId())
							.standardNetworkRetry()
							.buildRequest());
				} else if (next == null) {
					next = alert;
				}
			}
			// Cleared even when no alert of a handled type was in the list, so a handled type
			// counts for one cycle only.
			HANDLED_ALERT_TYPES.clear();
		}
		if (next != null) {
			showAlert(next);
		}
	}

	/**
	 * The alert gates the app: it can't be cancelled, only followed. Its button leads to where the
	 * user can act on it; an alert of another type is just dismissed.
	 */
	private void showAlert(@NonNull final Session$GatingAlert alert) {
		String cta = alert.getCtaText();
		alertDialog = new AlertDialog.Builder(this)
				.setTitle(alert.getTitleText())
				.setMessage(alert.getBodyText())
				.setCancelable(false)
				.setPositiveButton(TextUtils.isEmpty(cta) ? getString(android.R.string.ok) : cta,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cleared first, so a later showNextAlert does not take this
								// dialog for one still showing.
								alertDialog = null;
								onAlertAction(alert);
							}
						})
				.show();
	}

	final void onAlertAction(@NonNull Session$GatingAlert alert) {
		// An activation alert without an activation id falls through to plain dismissal.
		if ("activation".equals(alert.getType()) && alert.getActivationId() != null) {
			// The screen opened here lets the user act; it then calls handleAlertType, and the
			// alert is dismissed at the next cycle.
			Flow.get(this).set(new CreatePinScreen(alert.getActivationId()));
		} else if ("deletion".equals(alert.getType()) || "replacement".equals(alert.getType())) {
			Flow.get(this).set(new DevicesScreen());
		} else {
			// Once it is off the session's list, the next alert shows.
			cleanupAlertsSubscription();
			// Takes the place of the fetch subscription, so a fetch in flight cannot show this
			// same alert again.
			alertsSubscription = sessionManager.dismissAlert(alert.getId())
					.standardNetworkRetry()
					.buildRequest()
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Void>() {
						@Override public void onCompleted() {
							// cycleAlerts cleans this subscription up before it fetches.
							cycleAlerts();
						}

						@Override public void onError(Throwable e) {
							cleanupAlertsSubscription();
						}

						@Override public void onNext(Void aVoid) { }
					});
		}
	}

	final void cleanupAlertsSubscription() {
		if (alertsSubscription != null) {
			if (!alertsSubscription.isUnsubscribed()) {
				alertsSubscription.unsubscribe();
			}
			alertsSubscription = null;
		}
	}

	// =============================================================================================
	// Push token

	/** While a session exists, checks for a new push token; gcmTokenReceiver sends it. */
	final void checkGcmToken() {
		if (sessionManager.currentSession() == null) {
			return;
		}
		MyInstanceIDListenerService.checkForNewGcmToken(getApplicationContext());
	}
}
