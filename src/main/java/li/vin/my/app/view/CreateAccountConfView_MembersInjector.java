/*
 * Fills the injectable fields of a CreateAccountConfView. The instance is first passed to the
 * injector for its ScrollViewScreenView supertype, and then its presenter field is set from the
 * provider. The two collaborators are fixed when the injector is built, through the constructor or
 * the static create factory, and are reused for every instance it injects.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.CreateAccountConfPresenter;

public final class CreateAccountConfView_MembersInjector
        implements MembersInjector<CreateAccountConfView> {
    private final MembersInjector<
                    ScrollViewScreenView<CreateAccountConfView, CreateAccountConfPresenter>>
            supertypeInjector;
    private final Provider<CreateAccountConfPresenter> presenterProvider;

    public CreateAccountConfView_MembersInjector(
            MembersInjector<
                            ScrollViewScreenView<CreateAccountConfView, CreateAccountConfPresenter>>
                    supertypeInjector,
            Provider<CreateAccountConfPresenter> presenterProvider) {
        // These null checks run only when assertions are enabled; otherwise a null is kept and
        // fails at the first injection.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CreateAccountConfView instance) {
        // A null target throws immediately, before the supertype injector is involved.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are filled before this class's own presenter field.
        supertypeInjector.injectMembers(instance);
        // The provider is asked on each call, so whether instances share a presenter depends on
        // its scoping.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<CreateAccountConfView> create(
            MembersInjector<
                            ScrollViewScreenView<CreateAccountConfView, CreateAccountConfPresenter>>
                    supertypeInjector,
            Provider<CreateAccountConfPresenter> presenterProvider) {
        return new CreateAccountConfView_MembersInjector(supertypeInjector, presenterProvider);
    }
}
