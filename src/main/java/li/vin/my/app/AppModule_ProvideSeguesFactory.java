/*
 * Wraps AppModule.provideSegues as a Dagger Factory. Each get call builds a new Segues table
 * through the module, and this class does not cache it.
 */
package li.vin.my.app;

import dagger.internal.Factory;

import li.vin.appcore.segue.Segues;

public final class AppModule_ProvideSeguesFactory implements Factory<Segues> {

	private final AppModule module;

	public AppModule_ProvideSeguesFactory(AppModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public Segues get() {
		Segues provided = module.provideSegues();
		// A null table fails here rather than being injected.
		if (provided == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return provided;
	}

	public static Factory<Segues> create(AppModule module) {
		return new AppModule_ProvideSeguesFactory(module);
	}
}
