/*
 * Exposes CreatePinScreenModule.provideScreen as a Dagger Factory for CreatePinScreen: get()
 * delegates to the module and throws NullPointerException rather than returning null.
 */
package li.vin.my.app.screen;

import dagger.internal.Factory;

public final class CreatePinScreen$CreatePinScreenModule_ProvideScreenFactory
    implements Factory<CreatePinScreen> {
  private final CreatePinScreen.CreatePinScreenModule module;

  public CreatePinScreen$CreatePinScreenModule_ProvideScreenFactory(CreatePinScreen.CreatePinScreenModule module) {
    // Checked only when Java assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CreatePinScreen get() {
    CreatePinScreen provided = module.provideScreen();
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreatePinScreen> create(CreatePinScreen.CreatePinScreenModule module) {
    return new CreatePinScreen$CreatePinScreenModule_ProvideScreenFactory(module);
  }
}
