/*
 * Wraps AppModule.provideOpenSansSemiBold as a Dagger Factory for the semibold Open Sans Typeface.
 * Each get call invokes the module method again, with no caching in this class.
 */
package li.vin.my.app;

import android.graphics.Typeface;

import dagger.internal.Factory;

public final class AppModule_ProvideOpenSansSemiBoldFactory implements Factory<Typeface> {

	private final AppModule module;

	public AppModule_ProvideOpenSansSemiBoldFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Typeface get() {
		Typeface provided = module.provideOpenSansSemiBold();
		// A null typeface fails here, so a null is never injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Typeface> create(AppModule module) {
		return new AppModule_ProvideOpenSansSemiBoldFactory(module);
	}
}
