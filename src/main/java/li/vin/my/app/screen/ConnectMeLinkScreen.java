/*
 * Models a navigation screen for a case id and PIN, drawn from the screen_connectme_link layout.
 * When the screen's scope is set up, createDaggerComponent takes the parent scope's AppComponent
 * and builds a per-screen subcomponent around a module that holds this screen, so a view injected
 * through it receives this same object. Equality and hashing use only caseId and pin, and the
 * scope name reuses that hash.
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
import li.vin.my.app.view.ConnectMeLinkView;

import mortar.MortarScope;

@Layout(R.layout.screen_connectme_link)
public class ConnectMeLinkScreen extends Screen {
	@NonNull public final String caseId;
	@NonNull public final String pin;

	public ConnectMeLinkScreen(@NonNull String caseId, @NonNull String pin) {
		this.caseId = caseId;
		this.pin = pin;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ConnectMeLinkScreen that = (ConnectMeLinkScreen) o;

		return caseId.equals(that.caseId) && pin.equals(that.pin);
	}

	@Override
	public int hashCode() {
		int result = caseId.hashCode();
		// Combines the two hashes with multiplier 31; for field hashes 2 and 3 the result is
		// 31*2+3 = 65.
		result = 31 * result + pin.hashCode();
		return result;
	}

	@Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
		return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
			.connectMeLinkScreenComponent(new ConnectMeLinkScreenModule(this));
	}

	@NonNull @Override protected String getScopeName() {
		// Appending the hash gives screens with equal caseId and pin the same scope name.
		return super.getScopeName() + hashCode();
	}

	@PerScreen
	@Subcomponent(
		modules = {
			ConnectMeLinkScreenModule.class
		}
	)
	public interface ConnectMeLinkScreenComponent {
		void inject(ConnectMeLinkView connectMeLinkView);
	}

	@Module
	public static class ConnectMeLinkScreenModule {

		@NonNull private final ConnectMeLinkScreen screen;

		ConnectMeLinkScreenModule(@NonNull ConnectMeLinkScreen screen) {
			this.screen = screen;
		}

		@Provides
		@PerScreen
		public ConnectMeLinkScreen provideScreen() {
			return screen;
		}
	}
}
