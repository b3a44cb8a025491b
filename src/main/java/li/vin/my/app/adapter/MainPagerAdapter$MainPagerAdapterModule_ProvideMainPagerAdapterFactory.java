/*
 * Implements Factory for MainPagerAdapter. The static create binds a module to three providers.
 * Every get call pulls the current context factory, sub-screen list and typeface from those
 * providers, then delegates construction to the module's provide method.
 */
package li.vin.my.app.adapter;

import android.graphics.Typeface;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import li.vin.appcore.mortarflow.MortarContextFactory;
import li.vin.my.app.screen.MainScreenSubScreen;

public final class MainPagerAdapter$MainPagerAdapterModule_ProvideMainPagerAdapterFactory implements Factory<MainPagerAdapter> {
  private final MainPagerAdapter$MainPagerAdapterModule module;
  private final Provider<MortarContextFactory> contextFactoryProvider;
  private final Provider<List<MainScreenSubScreen>> subScreensProvider;
  private final Provider<Typeface> openSansSemiBoldProvider;

  /**
   * The assert checks run only when Java assertions are enabled; otherwise null arguments are
   * stored without complaint.
   */
  public MainPagerAdapter$MainPagerAdapterModule_ProvideMainPagerAdapterFactory(MainPagerAdapter$MainPagerAdapterModule module, Provider<MortarContextFactory> contextFactoryProvider, Provider<List<MainScreenSubScreen>> subScreensProvider, Provider<Typeface> openSansSemiBoldProvider) {  
    assert module != null;
    this.module = module;
    assert contextFactoryProvider != null;
    this.contextFactoryProvider = contextFactoryProvider;
    assert subScreensProvider != null;
    this.subScreensProvider = subScreensProvider;
    assert openSansSemiBoldProvider != null;
    this.openSansSemiBoldProvider = openSansSemiBoldProvider;
  }

  @Override 
  public MainPagerAdapter get() {  
    // Each provider is queried anew on every get call, in argument order, so no values are cached
    // here.
    MainPagerAdapter provided = module.provideMainPagerAdapter(contextFactoryProvider.get(), subScreensProvider.get(), openSansSemiBoldProvider.get());
    // A null result becomes an immediate NullPointerException instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that wraps the constructor with the same four arguments.
   */
  public static Factory<MainPagerAdapter> create(MainPagerAdapter$MainPagerAdapterModule module, Provider<MortarContextFactory> contextFactoryProvider, Provider<List<MainScreenSubScreen>> subScreensProvider, Provider<Typeface> openSansSemiBoldProvider) {  
    return new MainPagerAdapter$MainPagerAdapterModule_ProvideMainPagerAdapterFactory(module, contextFactoryProvider, subScreensProvider, openSansSemiBoldProvider);
  }

}
