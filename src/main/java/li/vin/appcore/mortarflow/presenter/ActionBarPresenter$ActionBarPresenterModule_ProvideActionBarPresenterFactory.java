/*
 * Dagger factory that calls the module's provider method on each get() and rejects a null result.
 * The static create() wraps a given module in a new factory.
 */
package li.vin.appcore.mortarflow.presenter;

import dagger.internal.Factory;

/**
 * Builds the action bar presenter through the module each time get() is called; the component
 * wraps it in a scoped provider.
 */
public final class ActionBarPresenter$ActionBarPresenterModule_ProvideActionBarPresenterFactory
        implements Factory<ActionBarPresenter> {

    private final ActionBarPresenter$ActionBarPresenterModule module;

    public ActionBarPresenter$ActionBarPresenterModule_ProvideActionBarPresenterFactory(
            ActionBarPresenter$ActionBarPresenterModule module) {
        // The assert only runs when assertions are enabled. Otherwise a null module fails later,
        // in get(), with a NullPointerException.
        assert module != null;
        this.module = module;
    }

    @Override
    public ActionBarPresenter get() {
        ActionBarPresenter provided = module.provideActionBarPresenter();
        // The provider method carries no @Nullable, so a null return breaks its contract and fails
        // here, not where it is injected.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ActionBarPresenter> create(ActionBarPresenter$ActionBarPresenterModule module) {
        return new ActionBarPresenter$ActionBarPresenterModule_ProvideActionBarPresenterFactory(module);
    }
}
