/*
 * Top-level screen shown with the screen_main layout, carrying an optional Session. Whether that
 * session is present decides which tabs its module offers. Equality and hash follow the session,
 * with null included. The scope name appends the hash, so every session-less MainScreen ends up
 * with the same name.
 */
package li.vin.my.app.screen;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.mortarflow.Layout;
import li.vin.appcore.mortarflow.Screen;
import li.vin.my.app.AppComponent;
import li.vin.my.app.R;
import li.vin.my.app.net.Session;

import mortar.MortarScope;

@Layout(R.layout.screen_main) public class MainScreen extends Screen {

  /**
   * Package-private so the module can read it. Null means no session.
   */
  @Nullable final Session session;

  public MainScreen() {
    // Delegates with a null session, which gives the reduced tab list.
    this(null);
  }

  public MainScreen(@Nullable Session session) {
    this.session = session;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MainScreen that = (MainScreen) o;

    // Two session-less screens are equal. A screen with a session never equals one without.
    return session != null ? session.equals(that.session) : that.session == null;
  }

  @Override public int hashCode() {
    // Returns 0 when there is no session. A session whose own hash is 0 would therefore get the
    // same scope name suffix.
    return session != null ? session.hashCode() : 0;
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    // Passes this instance into the module, so the module's tab choice sees this screen's session.
    return parentComponent.mainScreenComponent(new MainScreen$MainScreenModule(this));
  }

  @NonNull @Override protected String getScopeName() {
    return super.getScopeName() + hashCode();
  }
}
