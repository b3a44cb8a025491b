/*
 * Navigation screen for a terms page, identified either by a Terms.TermsType or by a term id
 * string, and shown with the terms_view layout. equals, hashCode and the scope name cover both
 * fields. createDaggerComponent builds the per-screen component from the AppComponent in the
 * parent Mortar scope, passing a module that wraps this screen.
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
import li.vin.my.app.net.Terms;

import mortar.MortarScope;

@Layout(R.layout.terms_view)
public class TermsScreen extends Screen {

    private final
    @Nullable
    Terms.TermsType termsType;

    private final
    @Nullable
    String termId;

    public TermsScreen(@NonNull final Terms.TermsType termsType) {
        this.termsType = termsType;
        this.termId = null;
    }

    public TermsScreen(@NonNull final String termId) {
        this.termsType = null;
        this.termId = termId;
    }

    @Nullable
    public Terms.TermsType getTermsType() {
        return termsType;
    }

    @Nullable
    public String getTermId() {
        return termId;
    }

    @Override
    public int hashCode() {
        // A null field adds 0. A type-only screen hashes to 31 times the type's hash, and an
        // id-only screen hashes to the id's hash alone.
        int result = termsType != null ? termsType.hashCode() : 0;
        result = 31 * result + (termId != null ? termId.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TermsScreen that = (TermsScreen) o;

        // termsType is compared by reference. termId is compared with equals, and two nulls count
        // as equal.
        if (termsType != that.termsType) return false;
        return termId != null ? termId.equals(that.termId) : that.termId == null;

    }

    @NonNull
    @Override
    protected String getScopeName() {
        // Appends hashCode, so a type-based and an id-based screen get different scope names
        // unless their hashes happen to match.
        return super.getScopeName() + hashCode();
    }

    @Nullable
    @Override
    protected Object createDaggerComponent(final Resources context, final MortarScope parentScope) {
        final AppComponent appComponent = DaggerService.getDaggerComponent(parentScope);
        return appComponent.termsScreenComponent(new TermsScreen$TermsScreenModule(this));
    }
}
