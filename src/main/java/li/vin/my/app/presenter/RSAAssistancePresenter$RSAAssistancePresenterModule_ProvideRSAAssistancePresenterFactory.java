/*
 * Builds RSAAssistancePresenter instances for dependency injection by pulling an action bar
 * presenter, a session manager and a drawer presenter from their providers and passing them to the
 * module's provide method. The create method and the constructor only store the module and the
 * providers, and no dependency is fetched until get() is called.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

public final class RSAAssistancePresenter$RSAAssistancePresenterModule_ProvideRSAAssistancePresenterFactory
        implements Factory<RSAAssistancePresenter> {
    private final RSAAssistancePresenter.RSAAssistancePresenterModule module;

    private final Provider<ActionBarPresenter> actionBarPresenterProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<DrawerPresenter> drawerPresenterProvider;

    public RSAAssistancePresenter$RSAAssistancePresenterModule_ProvideRSAAssistancePresenterFactory(
            RSAAssistancePresenter.RSAAssistancePresenterModule module,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<DrawerPresenter> drawerPresenterProvider) {
        // These asserts reject null arguments only when the JVM runs with assertions enabled;
        // otherwise a null is stored and fails later, at the first get().
        assert module != null;
        this.module = module;
        assert actionBarPresenterProvider != null;
        this.actionBarPresenterProvider = actionBarPresenterProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert drawerPresenterProvider != null;
        this.drawerPresenterProvider = drawerPresenterProvider;
    }

    @Override
    public RSAAssistancePresenter get() {
        // Each get() asks every provider afresh and calls the module again, so this factory keeps
        // no instance between calls.
        RSAAssistancePresenter result =
                module.provideRSAAssistancePresenter(
                        actionBarPresenterProvider.get(),
                        sessionManagerProvider.get(),
                        drawerPresenterProvider.get());
        // A null from the module becomes an immediate NullPointerException instead of being handed
        // to the caller.
        if (result == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<RSAAssistancePresenter> create(
            RSAAssistancePresenter.RSAAssistancePresenterModule module,
            Provider<ActionBarPresenter> actionBarPresenterProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<DrawerPresenter> drawerPresenterProvider) {
        return new RSAAssistancePresenter$RSAAssistancePresenterModule_ProvideRSAAssistancePresenterFactory(
                module, actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider);
    }
}
