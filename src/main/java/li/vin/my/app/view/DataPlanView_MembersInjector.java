/*
 * Dagger members injector for DataPlanView. It runs the ScrollViewScreenView supertype injector,
 * then sets the view's presenter field from its provider.
 */
package li.vin.my.app.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.presenter.DataPlanPresenter;

public final class DataPlanView_MembersInjector implements MembersInjector<DataPlanView> {
  private final MembersInjector<ScrollViewScreenView<DataPlanView, DataPlanPresenter>> supertypeInjector;
  private final Provider<DataPlanPresenter> presenterProvider;

  public DataPlanView_MembersInjector(
      MembersInjector<ScrollViewScreenView<DataPlanView, DataPlanPresenter>> supertypeInjector, Provider<DataPlanPresenter> presenterProvider) {  
    // These null checks run only with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override  
  public void injectMembers(DataPlanView instance) {  
    // Null instances are rejected before injection starts.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the presenter.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<DataPlanView> create(
      MembersInjector<ScrollViewScreenView<DataPlanView, DataPlanPresenter>> supertypeInjector, Provider<DataPlanPresenter> presenterProvider) {  
    return new DataPlanView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
