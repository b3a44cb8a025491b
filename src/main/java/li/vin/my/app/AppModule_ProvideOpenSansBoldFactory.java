/*
 * Wraps AppModule.provideOpenSansBold as a Dagger Factory for the bold Open Sans Typeface. Each
 * get call invokes the module method anew, and this class never caches the result.
 */
package li.vin.my.app;

import android.graphics.Typeface;

import dagger.internal.Factory;

public final class AppModule_ProvideOpenSansBoldFactory implements Factory<Typeface> {

	private final AppModule module;

	public AppModule_ProvideOpenSansBoldFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Typeface get() {
		Typeface provided = module.provideOpenSansBold();
		// A null typeface fails here rather than reaching an injected field.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Typeface> create(AppModule module) {
		return new AppModule_ProvideOpenSansBoldFactory(module);
	}
}
