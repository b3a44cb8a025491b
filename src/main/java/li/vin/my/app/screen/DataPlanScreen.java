/*
 * Holds one DataPlan for a screen laid out from screen_data_plan. createDaggerComponent builds a
 * per-screen subcomponent from the parent scope's AppComponent, with a module that returns this
 * plan, and DataPlanView is injected through that subcomponent. Identity follows the plan: equal
 * plans make equal screens with the same hash and scope name.
 */
package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;
import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;
import li.vin.my.app.net.DataPlan;
import li.vin.my.app.view.DataPlanView;

import mortar.MortarScope;

@Layout(R.layout.screen_data_plan)
public class DataPlanScreen extends Screen {

	@NonNull
	final DataPlan dataPlan;

	public DataPlanScreen(@NonNull DataPlan dataPlan) {
		this.dataPlan = dataPlan;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final DataPlanScreen that = (DataPlanScreen) o;
		// Delegates to DataPlan.equals, so screens for equal but distinct plan objects compare
		// equal.
		return dataPlan.equals(that.dataPlan);
	}

	@Override
	public int hashCode() {
		return dataPlan.hashCode();
	}

	@Override
	@Nullable
	protected Object createDaggerComponent(final Resources resources, final MortarScope parentScope) {
		return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
			.dataPlanScreenComponent(new DataPlanScreenModule(this));
	}

	@Override
	@NonNull
	protected String getScopeName() {
		// Because the suffix is dataPlan.hashCode(), going back to a screen for an equal plan maps
		// to the same scope name.
		return super.getScopeName() + hashCode();
	}

	@PerScreen
	@Subcomponent(
		modules = {
			DataPlanScreenModule.class
		}
	)
	public interface DataPlanScreenComponent {
		void inject(final DataPlanView dataPlanView);
	}

	@Module
	public static class DataPlanScreenModule {

		@NonNull
		private final DataPlanScreen screen;

		DataPlanScreenModule(@NonNull DataPlanScreen screen) {
			this.screen = screen;
		}

		@Provides
		@PerScreen
		public DataPlan provideDataPlan() {
			// Returns the field itself, so the injected plan is the one the screen was built with.
			return screen.dataPlan;
		}

	}
}
