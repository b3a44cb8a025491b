package li.vin.appcore.mortarflow;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import mortar.MortarScope;

/**
 * A Flow key that is shown by inflating its {@link Layout} in a Mortar scope of its own. Subclasses
 * say which Dagger component that scope holds and may widen the scope name; screens are compared
 * with equals by Flow, so subclasses with state override equals and hashCode.
 */
public abstract class Screen {

    /**
     * The component for this screen's scope, usually a subcomponent of the one found in the parent
     * scope through DaggerService; null keeps the parent's component for this scope.
     */
    @Nullable
    protected abstract Object createDaggerComponent(Resources resources, MortarScope parentScope);

    /**
     * Name of this screen's scope under its parent. An existing child scope with the same name is
     * reused, so screens that must not share a scope (and its presenters) add to this name.
     */
    @NonNull
    protected String getScopeName() {
        // One scope per class by default. Two instances of a screen class share a scope, component
        // and presenters unless the name adds what tells them apart.
        return getClass().getName();
    }
}
