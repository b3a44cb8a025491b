/*
 * Turns the module's provideScreen into a Dagger Factory for the BingeOnBeginTrialScreen. create
 * wraps the module, and each get call returns the module's screen or throws NullPointerException
 * if it is null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule_ProvideScreenFactory implements Factory<BingeOnBeginTrialScreen> {
  private final BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule module;

  public BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule_ProvideScreenFactory(
      BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule module) {
    // This runs only when assertions are enabled; otherwise a null module fails later, inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public BingeOnBeginTrialScreen get() {
    BingeOnBeginTrialScreen provided = module.provideScreen();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BingeOnBeginTrialScreen> create(BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule module) {
    return new BingeOnBeginTrialScreen$BingeOnBeginTrialScreenModule_ProvideScreenFactory(module);
  }
}
