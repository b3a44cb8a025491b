/*
 * Injects a WifiView by first running the injector for its RelativeLayoutScreenView supertype and
 * then filling the presenter field from a provider. create is the factory for it. The asserts
 * check both dependencies for null only when assertions are enabled.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.RelativeLayoutScreenView;
import li.vin.my.app.presenter.WifiPresenter;

public final class WifiView_MembersInjector
    implements
    MembersInjector<WifiView>
{
    private final MembersInjector<RelativeLayoutScreenView<WifiView, WifiPresenter>> supertypeInjector;

    private final Provider<WifiPresenter> presenterProvider;

    public WifiView_MembersInjector(final MembersInjector<RelativeLayoutScreenView<WifiView, WifiPresenter>> supertypeInjector,
                                    final Provider<WifiPresenter> presenterProvider)
    {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(final WifiView instance)
    {
        // A null instance is rejected before either injector runs, so nothing is half-injected.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base type's members are injected first, so the supertype is fully set up before the
        // subclass field is assigned.
        supertypeInjector.injectMembers(instance);
        // The provider is asked once per injection, so whether views share a presenter depends on
        // how the provider scopes it.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<WifiView> create(
        final MembersInjector<RelativeLayoutScreenView<WifiView, WifiPresenter>> supertypeInjector,
        final Provider<WifiPresenter> presenterProvider)
    {
        return new WifiView_MembersInjector(supertypeInjector, presenterProvider);
    }
}
