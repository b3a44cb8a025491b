/*
 * Dagger factory that adapts the module's provideTripPresenter method to Factory<TripPresenter>.
 * It keeps the module and one Provider for each of the four dependencies. Each get() pulls a
 * current value from every provider and hands them to the module method.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.TripScreen;

public final class TripPresenter$TripPresenterModule_ProvideTripPresenterFactory implements Factory<TripPresenter> {
   private final TripPresenter$TripPresenterModule module;
   private final Provider<ActionBarPresenter> actionBarPresenterProvider;
   private final Provider<DrawerPresenter> drawerPresenterProvider;
   private final Provider<TripScreen> screenProvider;
   private final Provider<SessionManager> sessionManagerProvider;

   public TripPresenter$TripPresenterModule_ProvideTripPresenterFactory(TripPresenter$TripPresenterModule module,
         Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<TripScreen> screenProvider, 
         Provider<SessionManager> sessionManagerProvider) {  
      // These asserts run only when assertions are enabled; otherwise a null argument is stored
      // without a check and fails later, in get().
      assert module != null;
      this.module = module;
      assert actionBarPresenterProvider != null;
      this.actionBarPresenterProvider = actionBarPresenterProvider;
      assert drawerPresenterProvider != null;
      this.drawerPresenterProvider = drawerPresenterProvider;
      assert screenProvider != null;
      this.screenProvider = screenProvider;
      assert sessionManagerProvider != null;
      this.sessionManagerProvider = sessionManagerProvider;
   }

   /**
    * Every call asks all four providers again and calls the module method, which constructs a new
    * TripPresenter each time.
    */
   @Override public TripPresenter get() {  
     TripPresenter result = module.provideTripPresenter(actionBarPresenterProvider.get(), drawerPresenterProvider.get(), screenProvider.get(), sessionManagerProvider.get());
     // Enforces the non-null contract of a @Provides method that is not marked @Nullable, so a
     // null fails here rather than at the injection site.
     if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
     return result;
   }

   /**
    * Static creator that builds the same factory as the constructor and returns it typed as
    * Factory.
    */
   public static Factory<TripPresenter> create(TripPresenter$TripPresenterModule module,
         Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<DrawerPresenter> drawerPresenterProvider, Provider<TripScreen> screenProvider, 
         Provider<SessionManager> sessionManagerProvider) {  
     return new TripPresenter$TripPresenterModule_ProvideTripPresenterFactory(module, actionBarPresenterProvider, drawerPresenterProvider, screenProvider, sessionManagerProvider);
   }
}
