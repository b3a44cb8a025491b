/*
 * Describes the RSA shop screen, shown with the screen_rsa_shop layout, as a value keyed by a
 * Venue. Equality, hash and scope name follow that venue. When its scope is built, the screen asks
 * the AppComponent from the parent scope for a child component, passing a module that exposes the
 * venue.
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
import li.vin.my.app.net.Venue;

import mortar.MortarScope;

@Layout(R.layout.screen_rsa_shop) public class RSAShopScreen extends Screen {
  /**
   * Package-private so the module can read it. Only the constructor parameter carries the NonNull
   * contract.
   */
  final Venue venue;

  public RSAShopScreen(@NonNull Venue venue) {
    this.venue = venue;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RSAShopScreen that = (RSAShopScreen) o;

    // A null venue makes this line throw, because the venue is dereferenced without a check.
    return venue.equals(that.venue);
  }

  @Override public int hashCode() {
    return venue.hashCode();
  }

  @Nullable
  @Override protected Object createDaggerComponent(Resources resources, MortarScope parentScope) {
    AppComponent parentComponent = DaggerService.getDaggerComponent(parentScope);
    return parentComponent.RSAShopComponent(new RSAShopScreen$RSAShopScreenModule(this));
  }

  @NonNull @Override protected String getScopeName() {
    // Screens with equal venues share a scope name.
    return super.getScopeName() + hashCode();
  }
}
