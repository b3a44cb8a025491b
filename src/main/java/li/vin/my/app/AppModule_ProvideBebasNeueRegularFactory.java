/*
 * Wraps AppModule.provideBebasNeueRegular as a Dagger Factory for the Bebas Neue Typeface. get
 * calls the module again on each request, and this class keeps no cached result.
 */
package li.vin.my.app;

import android.graphics.Typeface;

import dagger.internal.Factory;

public final class AppModule_ProvideBebasNeueRegularFactory implements Factory<Typeface> {

	private final AppModule module;

	public AppModule_ProvideBebasNeueRegularFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Typeface get() {
		Typeface provided = module.provideBebasNeueRegular();
		// A null typeface fails here, so a null is never injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Typeface> create(AppModule module) {
		return new AppModule_ProvideBebasNeueRegularFactory(module);
	}
}
