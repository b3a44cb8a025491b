/*
 * Adapts the module's provideScreen to Dagger's Factory. Each get call returns the
 * BingeOnPlansScreen held by the module and throws NullPointerException rather than return null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class BingeOnPlansScreen$BingeOnPlansScreenModule_ProvideScreenFactory implements Factory<BingeOnPlansScreen> {
  private final BingeOnPlansScreen$BingeOnPlansScreenModule module;

  public BingeOnPlansScreen$BingeOnPlansScreenModule_ProvideScreenFactory(BingeOnPlansScreen$BingeOnPlansScreenModule module) {
    // This is checked only when assertions are enabled; otherwise a null module fails at get.
    assert module != null;
    this.module = module;
  }

  @Override
  public BingeOnPlansScreen get() {
    BingeOnPlansScreen provided = module.provideScreen();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BingeOnPlansScreen> create(BingeOnPlansScreen$BingeOnPlansScreenModule module) {
    return new BingeOnPlansScreen$BingeOnPlansScreenModule_ProvideScreenFactory(module);
  }
}
