package li.vin.appcore.mortarflow.scope;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of a screen's component: one instance per screen scope, kept while its Mortar scope lives.
 */
@Scope
@Retention(RUNTIME)
public @interface PerScreen {
}
