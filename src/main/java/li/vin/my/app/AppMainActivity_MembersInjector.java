/*
 * Injects an AppMainActivity's fields. It first runs the injector for MortarFlowAppCompatActivity
 * so inherited fields are filled, then assigns six fields of its own, each from its matching
 * provider. The providers are captured once at construction and reused for every injection. Each
 * injectMembers call asks every provider for a value again, so whether the activity receives a
 * shared or a fresh object depends on how that provider was bound. The static create method only
 * forwards to the constructor.
 */
package li.vin.my.app;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.MortarContextFactory;
import li.vin.appcore.mortarflow.android.MortarFlowAppCompatActivity;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.parcel.GsonParceler;
import li.vin.appcore.segue.Segues;
import li.vin.my.app.net.AppCatalogManager;
import li.vin.my.app.net.SessionManager;

public final class AppMainActivity_MembersInjector implements MembersInjector<AppMainActivity> {

	/**
	 * Handles the fields declared on MortarFlowAppCompatActivity. It always runs before this class
	 * assigns its own six fields.
	 */
	private final MembersInjector<MortarFlowAppCompatActivity> supertypeInjector;
	private final Provider<ActionBarPresenter>                 actionBarPresenterProvider;
	private final Provider<GsonParceler>                       gsonParcelerProvider;
	private final Provider<Segues>                             seguesProvider;
	private final Provider<MortarContextFactory>               contextFactoryProvider;
	private final Provider<AppCatalogManager>                  appCatalogManagerProvider;
	private final Provider<SessionManager>                     sessionManagerProvider;

	public AppMainActivity_MembersInjector(MembersInjector<MortarFlowAppCompatActivity> supertypeInjector,
	                                       Provider<ActionBarPresenter> actionBarPresenterProvider,
	                                       Provider<GsonParceler> gsonParcelerProvider,
	                                       Provider<Segues> seguesProvider,
	                                       Provider<MortarContextFactory> contextFactoryProvider,
	                                       Provider<AppCatalogManager> appCatalogManagerProvider,
	                                       Provider<SessionManager> sessionManagerProvider) {
		// These checks run only when Java assertions are enabled. Otherwise a null provider is
		// stored as is and fails later, with a NullPointerException inside injectMembers.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert actionBarPresenterProvider != null;
		this.actionBarPresenterProvider = actionBarPresenterProvider;
		assert gsonParcelerProvider != null;
		this.gsonParcelerProvider = gsonParcelerProvider;
		assert seguesProvider != null;
		this.seguesProvider = seguesProvider;
		assert contextFactoryProvider != null;
		this.contextFactoryProvider = contextFactoryProvider;
		assert appCatalogManagerProvider != null;
		this.appCatalogManagerProvider = appCatalogManagerProvider;
		assert sessionManagerProvider != null;
		this.sessionManagerProvider = sessionManagerProvider;
	}

	@Override
	public void injectMembers(AppMainActivity instance) {
		// Rejects a null activity with an explicit message before any provider is touched, so no
		// provider's get is called for a null target.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The superclass injection comes first. A failure there leaves all six subclass fields
		// unassigned.
		supertypeInjector.injectMembers(instance);
		// The fields are written directly, so AppMainActivity must keep them non-private and
		// visible from this package. Calling injectMembers twice on the same activity overwrites
		// all six with whatever the providers return the second time.
		instance.actionBarPresenter = actionBarPresenterProvider.get();
		instance.gsonParceler = gsonParcelerProvider.get();
		instance.segues = seguesProvider.get();
		instance.contextFactory = contextFactoryProvider.get();
		instance.appCatalogManager = appCatalogManagerProvider.get();
		instance.sessionManager = sessionManagerProvider.get();
	}

	/**
	 * Takes the same arguments in the same order as the constructor and applies the same assertion
	 * checks.
	 */
	public static MembersInjector<AppMainActivity> create(
	        MembersInjector<MortarFlowAppCompatActivity> supertypeInjector,
	        Provider<ActionBarPresenter> actionBarPresenterProvider,
	        Provider<GsonParceler> gsonParcelerProvider,
	        Provider<Segues> seguesProvider,
	        Provider<MortarContextFactory> contextFactoryProvider,
	        Provider<AppCatalogManager> appCatalogManagerProvider,
	        Provider<SessionManager> sessionManagerProvider) {
		return new AppMainActivity_MembersInjector(
		              supertypeInjector,
		              actionBarPresenterProvider,
		              gsonParcelerProvider,
		              seguesProvider,
		              contextFactoryProvider,
		              appCatalogManagerProvider,
		              sessionManagerProvider);
	}
}
