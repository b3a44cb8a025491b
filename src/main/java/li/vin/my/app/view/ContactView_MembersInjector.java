/*
 * Fills the injectable fields of a ContactView. It delegates first to the ScrollViewScreenView
 * supertype injector, then sets the presenter from the provider. Both collaborators are given at
 * construction, directly or through create, and reused for every injection.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.ContactPresenter;

public final class ContactView_MembersInjector implements MembersInjector<ContactView> {
    private final MembersInjector<ScrollViewScreenView<ContactView, ContactPresenter>>
            supertypeInjector;
    private final Provider<ContactPresenter> presenterProvider;

    public ContactView_MembersInjector(
            MembersInjector<ScrollViewScreenView<ContactView, ContactPresenter>> supertypeInjector,
            Provider<ContactPresenter> presenterProvider) {
        // These asserts take effect only with assertions enabled; otherwise a null is stored and
        // fails on first use.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ContactView instance) {
        // A null instance is rejected before any delegation.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected before the presenter.
        supertypeInjector.injectMembers(instance);
        // The provider is called on each injection, and its scoping decides whether the presenter
        // is shared.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ContactView> create(
            MembersInjector<ScrollViewScreenView<ContactView, ContactPresenter>> supertypeInjector,
            Provider<ContactPresenter> presenterProvider) {
        return new ContactView_MembersInjector(supertypeInjector, presenterProvider);
    }
}
