/*
 * Fills the injectable fields of a CheckConnectView. The instance is first handed to the injector
 * for its ScrollViewScreenView supertype, and then a presenter from the provider is stored on it.
 * Both collaborators are supplied once, through the constructor or create, and reused for every
 * later injection.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.CheckConnectPresenter;

public final class CheckConnectView_MembersInjector implements MembersInjector<CheckConnectView> {
    private final MembersInjector<ScrollViewScreenView<CheckConnectView, CheckConnectPresenter>>
            supertypeInjector;
    private final Provider<CheckConnectPresenter> presenterProvider;

    public CheckConnectView_MembersInjector(
            MembersInjector<ScrollViewScreenView<CheckConnectView, CheckConnectPresenter>>
                    supertypeInjector,
            Provider<CheckConnectPresenter> presenterProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null
        // collaborator is stored and fails later, on the first injection.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CheckConnectView instance) {
        // A null target is rejected with a NullPointerException before the supertype injector sees
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class members are injected before the subclass's own presenter field.
        supertypeInjector.injectMembers(instance);
        // The provider is asked again on every call, so whether views share a presenter depends on
        // how that provider is scoped.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<CheckConnectView> create(
            MembersInjector<ScrollViewScreenView<CheckConnectView, CheckConnectPresenter>>
                    supertypeInjector,
            Provider<CheckConnectPresenter> presenterProvider) {
        return new CheckConnectView_MembersInjector(supertypeInjector, presenterProvider);
    }
}
