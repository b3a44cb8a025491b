package li.vin.appcore.mortarflow.scope;

import java.lang.annotation.Retention;

import javax.inject.Scope;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Scope of a sub screen's component, such as a tab inflated inside a screen, below
 * {@link PerScreen}.
 */
@Scope
@Retention(RUNTIME)
public @interface PerSubScreen {
}
