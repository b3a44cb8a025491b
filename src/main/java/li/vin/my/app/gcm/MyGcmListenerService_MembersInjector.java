/*
 * Fills the sessionManager field of a MyGcmListenerService. It first runs the injector for
 * GcmListenerService, then takes a SessionManager from a Provider. The static create method builds
 * it from those two collaborators.
 */
package li.vin.my.app.gcm;

import com.google.android.gms.gcm.GcmListenerService;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.my.app.net.SessionManager;

@SuppressWarnings("unused")
public final class MyGcmListenerService_MembersInjector implements MembersInjector<MyGcmListenerService> {
  private final MembersInjector<GcmListenerService> supertypeInjector;
  private final Provider<SessionManager> sessionManagerProvider;

  public MyGcmListenerService_MembersInjector(
      MembersInjector<GcmListenerService> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider) {
    // Java assert statements run only when assertions are enabled, so by default a null argument
    // is stored without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(MyGcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so inherited fields are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether instances share a SessionManager depends on
    // the Provider.
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static MembersInjector<MyGcmListenerService> create(
      MembersInjector<GcmListenerService> supertypeInjector,
      Provider<SessionManager> sessionManagerProvider) {
    return new MyGcmListenerService_MembersInjector(supertypeInjector, sessionManagerProvider);
  }
}
