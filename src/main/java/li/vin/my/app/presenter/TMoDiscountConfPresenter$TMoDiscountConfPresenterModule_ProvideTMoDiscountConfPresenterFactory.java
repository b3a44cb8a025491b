package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.screen.TMoDiscountConfScreen;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor"
)
public final class TMoDiscountConfPresenter$TMoDiscountConfPresenterModule_ProvideTMoDiscountConfPresenterFactory implements Factory<TMoDiscountConfPresenter> {
  private final TMoDiscountConfPresenter$TMoDiscountConfPresenterModule module;

  private final Provider<ActionBarPresenter> actionBarPresenterProvider;

  private final Provider<DrawerPresenter> drawerPresenterProvider;

  private final Provider<TMoDiscountConfScreen> screenProvider;

  public TMoDiscountConfPresenter$TMoDiscountConfPresenterModule_ProvideTMoDiscountConfPresenterFactory(
      TMoDiscountConfPresenter$TMoDiscountConfPresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<TMoDiscountConfScreen> screenProvider) { 
    assert module != null;
    this.module = module;
    assert actionBarPresenterProvider != null;
    this.actionBarPresenterProvider = actionBarPresenterProvider;
    assert drawerPresenterProvider != null;
    this.drawerPresenterProvider = drawerPresenterProvider;
    assert screenProvider != null;
    this.screenProvider = screenProvider;
  }

  @Override
  public TMoDiscountConfPresenter get() {  
    TMoDiscountConfPresenter provided = module.provideTMoDiscountConfPresenter(actionBarPresenterProvider.get(), drawerPresenterProvider.get(), screenProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TMoDiscountConfPresenter> create(
      TMoDiscountConfPresenter$TMoDiscountConfPresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<DrawerPresenter> drawerPresenterProvider,
      Provider<TMoDiscountConfScreen> screenProvider) {  
    return new TMoDiscountConfPresenter$TMoDiscountConfPresenterModule_ProvideTMoDiscountConfPresenterFactory(module, actionBarPresenterProvider, drawerPresenterProvider, screenProvider);
  }
}
