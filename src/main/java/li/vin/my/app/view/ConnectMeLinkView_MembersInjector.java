/*
 * Fills the injectable fields of a ConnectMeLinkView. It first delegates to the injector for the
 * ScrollViewScreenView supertype and then assigns a presenter taken from the provider. The two
 * collaborators are fixed at construction, directly or through create, and reused for each
 * injection.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.ConnectMeLinkPresenter;

public final class ConnectMeLinkView_MembersInjector
        implements MembersInjector<ConnectMeLinkView> {
    private final MembersInjector<ScrollViewScreenView<ConnectMeLinkView, ConnectMeLinkPresenter>>
            supertypeInjector;
    private final Provider<ConnectMeLinkPresenter> presenterProvider;

    public ConnectMeLinkView_MembersInjector(
            MembersInjector<ScrollViewScreenView<ConnectMeLinkView, ConnectMeLinkPresenter>>
                    supertypeInjector,
            Provider<ConnectMeLinkPresenter> presenterProvider) {
        // These asserts are checked only when assertions are enabled; without them a null is
        // stored and fails at the first injection.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ConnectMeLinkView instance) {
        // A null target fails fast here, before any delegation.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are filled before the presenter field.
        supertypeInjector.injectMembers(instance);
        // A fresh get on each call, so whether presenters are shared depends on the provider's
        // scoping.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ConnectMeLinkView> create(
            MembersInjector<ScrollViewScreenView<ConnectMeLinkView, ConnectMeLinkPresenter>>
                    supertypeInjector,
            Provider<ConnectMeLinkPresenter> presenterProvider) {
        return new ConnectMeLinkView_MembersInjector(supertypeInjector, presenterProvider);
    }
}
