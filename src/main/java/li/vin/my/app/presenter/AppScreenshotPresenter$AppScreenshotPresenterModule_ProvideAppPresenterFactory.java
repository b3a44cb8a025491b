/*
 * Dagger factory that builds the screenshot presenter on demand. It keeps the module and one
 * provider per constructor argument, and each get call pulls fresh values from those providers and
 * passes them through the module's provide method. The static create method and the public
 * constructor do the same thing.
 */
package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.my.app.adapter.ScreenshotPagerAdapter;

public final class AppScreenshotPresenter$AppScreenshotPresenterModule_ProvideAppPresenterFactory implements Factory<AppScreenshotPresenter> {
    /**
     * Each provider is asked for its value only when get runs, not when the factory is built.
     */
    private final Provider<ActionBarPresenter> actionBarPresenterProvider;
    private final AppScreenshotPresenter$AppScreenshotPresenterModule module;
    private final Provider<ScreenshotPagerAdapter> pagerAdapterProvider;
    private final Provider<Integer> selectedScreenshotProvider;

    public AppScreenshotPresenter$AppScreenshotPresenterModule_ProvideAppPresenterFactory(AppScreenshotPresenter$AppScreenshotPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<ScreenshotPagerAdapter> pagerAdapterProvider, Provider<Integer> selectedScreenshotProvider) {
        // These asserts only run when assertions are enabled, so a null argument otherwise
        // surfaces later, at get time.
        assert module != null;
        this.module = module;
        assert actionBarPresenterProvider != null;
        this.actionBarPresenterProvider = actionBarPresenterProvider;
        assert pagerAdapterProvider != null;
        this.pagerAdapterProvider = pagerAdapterProvider;
        assert selectedScreenshotProvider != null;
        this.selectedScreenshotProvider = selectedScreenshotProvider;
    }

    @Override
    public AppScreenshotPresenter get() {
        // The Integer is unboxed here, so a provider returning null fails with a
        // NullPointerException before the module is called.
        AppScreenshotPresenter provided = this.module.provideAppPresenter(this.actionBarPresenterProvider.get(), this.pagerAdapterProvider.get(), this.selectedScreenshotProvider.get().intValue());
        // A null presenter is rejected rather than passed on, because the provide method is not
        // marked nullable.
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppScreenshotPresenter> create(AppScreenshotPresenter$AppScreenshotPresenterModule module, Provider<ActionBarPresenter> actionBarPresenterProvider, Provider<ScreenshotPagerAdapter> pagerAdapterProvider, Provider<Integer> selectedScreenshotProvider) {
        return new AppScreenshotPresenter$AppScreenshotPresenterModule_ProvideAppPresenterFactory(module, actionBarPresenterProvider, pagerAdapterProvider, selectedScreenshotProvider);
    }
}
