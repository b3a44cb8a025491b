package li.vin.appcore.mortarflow;

import android.content.Context;
import android.support.annotation.NonNull;

import li.vin.appcore.dagger.DaggerService;
import mortar.MortarScope;

/**
 * Makes the context a screen's view is inflated in: a child of the parent context's Mortar scope,
 * named by the screen, holding the screen's Dagger component. One instance is shared by the whole
 * app.
 */
public class MortarContextFactory {

    public MortarContextFactory() {
    }

    /**
     * Reuses the parent scope's child of the screen's scope name when it is still alive, so a screen
     * shown again (or after a configuration change) keeps its component and presenters; otherwise
     * builds the child with the component the screen creates.
     */
    @NonNull
    public Context setUpContext(@NonNull Screen screen, @NonNull Context parentContext) {
        MortarScope parentScope = MortarScope.getScope(parentContext);
        String scopeName = screen.getScopeName();
        // Found by name under this parent only; the same name under another parent is a different
        // scope.
        MortarScope childScope = parentScope.findChild(scopeName);
        if (childScope == null) {
            MortarScope.Builder builder = parentScope.buildChild();
            // Called only when a new scope is built; a reused scope keeps the component made the
            // first time, even for a different screen instance.
            Object component = screen.createDaggerComponent(parentContext.getResources(), parentScope);
            if (component != null) {
                // Without a component the scope holds none, and DaggerService hands out the
                // parent's.
                builder.withService(DaggerService.SERVICE_NAME, component);
            }
            childScope = builder.build(scopeName);
        }
        return childScope.createContext(parentContext);
    }

    /**
     * Destroys the scope of a context made by {@link #setUpContext}, with its children. A scope
     * already destroyed is left alone.
     */
    public void tearDownContext(@NonNull Context context) {
        MortarScope scope = MortarScope.getScope(context);
        // A scope may already have been destroyed along with its parent; destroying it again is
        // skipped.
        if (!scope.isDestroyed()) {
            scope.destroy();
        }
    }
}
