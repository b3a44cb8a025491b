/*
 * Represents a screen showing one Contact, with layout screen_contact. createDaggerComponent
 * fetches the AppComponent from the parent scope and asks it for a subcomponent built on a module
 * that hands out this screen's contact, which ContactView then receives by injection. Two screens
 * are equal exactly when their contacts are equal, so their identity, hash and scope name all
 * follow Contact's own equals and hashCode.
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
import li.vin.my.app.net.Contact;
import li.vin.my.app.view.ContactView;

import mortar.MortarScope;

@Layout(R.layout.screen_contact)
public class ContactScreen extends Screen {

	@NonNull
	final Contact contact;

	public ContactScreen(@NonNull Contact contact) {
		this.contact = contact;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ContactScreen that = (ContactScreen) o;

		return contact.equals(that.contact);
	}

	@Override public int hashCode() {
		return contact.hashCode();
	}

	@Nullable @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
		return ((AppComponent) DaggerService.getDaggerComponent(parentScope))
			.contactScreenComponent(new ContactScreenModule(this));
	}

	@NonNull @Override protected String getScopeName() {
		// Screens whose contacts are equal get the same scope name, because the suffix is
		// contact.hashCode().
		return super.getScopeName() + hashCode();
	}

	@PerScreen
	@Subcomponent(
		modules = {
			ContactScreenModule.class
		}
	)
	public interface ContactScreenComponent {
		void inject(ContactView contactView);
	}

	@Module
	public static class ContactScreenModule {

		@NonNull
		private final ContactScreen screen;

		ContactScreenModule(@NonNull ContactScreen screen) {
			this.screen = screen;
		}

		@Provides
		@PerScreen
		public Contact provideContact() {
			// Returns the field directly, so the injected Contact is the object passed to the
			// screen's constructor.
			return screen.contact;
		}

	}
}
