package li.vin.my.app.presenter;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.my.app.net.SessionManager;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor"
)
public final class SignInPresenter$SignInPresenterModule_ProvideSignInPresenterFactory implements Factory<SignInPresenter> {
  private final SignInPresenter$SignInPresenterModule module;

  private final Provider<ActionBarPresenter> actionBarPresenterProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DrawerPresenter> drawerPresenterProvider;

  public SignInPresenter$SignInPresenterModule_ProvideSignInPresenterFactory(
      SignInPresenter$SignInPresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) { 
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
  public SignInPresenter get() {  
    SignInPresenter provided = module.provideSignInPresenter(actionBarPresenterProvider.get(), sessionManagerProvider.get(), drawerPresenterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SignInPresenter> create(
      SignInPresenter$SignInPresenterModule module,
      Provider<ActionBarPresenter> actionBarPresenterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DrawerPresenter> drawerPresenterProvider) {  
    return new SignInPresenter$SignInPresenterModule_ProvideSignInPresenterFactory(module, actionBarPresenterProvider, sessionManagerProvider, drawerPresenterProvider);
  }
}
