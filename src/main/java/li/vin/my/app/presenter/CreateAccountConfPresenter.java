/*
 * Runs a screen in the registration flow. While it is attached, the drawer is closed and locked
 * and the back button is swallowed, so the user leaves only through continue, which opens case id
 * registration on top of the main screen, or cancel, which returns to the main screen alone.
 * Transient-param handling records where the user is heading, so detaching unlocks the drawer
 * unless the next view is case id registration.
 */
package li.vin.my.app.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import flow.Flow;
import flow.History;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.RegisterCaseIdScreen;
import li.vin.my.app.view.CreateAccountConfView;
import li.vin.my.app.view.RegisterCaseIdView;

public class CreateAccountConfPresenter extends ScreenViewPresenter<CreateAccountConfView> {
    private final SessionManager sessionManager;
    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;

    /**
     * Set once the screen hands off to any view other than case id registration; nothing in this
     * class resets it to false.
     */
    private boolean shouldUnlockAndOpenDrawer;

    CreateAccountConfPresenter(final SessionManager sessionManager,
                               final ActionBarPresenter actionBarPresenter,
                               final DrawerPresenter drawerPresenter) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
    }

    @Nullable
    @Override
    protected Bundle onProvideTransientParams(@NonNull final CreateAccountConfView view,
                                              @NonNull final View newChild,
                                              final Bundle transientParams) {
        final Bundle bundle = super.onProvideTransientParams(view, newChild, transientParams);
        // Leaving for anything but case id registration re-enables the drawer on detach.
        if (!(newChild instanceof RegisterCaseIdView))
            shouldUnlockAndOpenDrawer = true;
        return bundle;
    }

    @Override
    protected boolean shouldPersistReceivedTransientParams() { return true; }

    @Override
    protected void onAttachedToWindow(@NonNull final CreateAccountConfView view) {
        super.onAttachedToWindow(view);

        OttoService.register(view, this);

        actionBarPresenter.startConfiguration()
                .logo(R.drawable.logo_app_bar)
                .titleTypeface(getString(R.string.action_bar_title_typeface))
                .title("  " + getString(R.string.register_header))
                .commit();

        // Closing before locking leaves the drawer shut and unusable for as long as this screen is
        // attached.
        drawerPresenter.closeDrawer();
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull final CreateAccountConfView view) {
        super.onDetachedFromWindow(view);

        // When the next view is case id registration, the drawer stays locked closed and that
        // screen inherits the lock.
        if (shouldUnlockAndOpenDrawer) {
            drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        OttoService.unregister(this);
    }

    /**
     * Returning true marks back as handled, so the press does nothing.
     */
    @Override
    protected boolean onBackPressed(@NonNull final CreateAccountConfView view) {
        // disabled back button
        return true;
    }

    public void onContinueClick(@NonNull final CreateAccountConfView view) {
        // Builds the history as main screen, then case id registration, so that back from
        // registration lands on the main screen and not on this screen.
        if (hasView())
            Flow.get(view)
                .setHistory(History.single(new MainScreen(sessionManager.currentSession()))
                    .buildUpon()
                    .push(new RegisterCaseIdScreen())
                    .build(),
                Flow.Direction.FORWARD);
    }

    public void onCancelClick(@NonNull final CreateAccountConfView view) {
        // Replacing the history with the main screen alone drops this screen from the back stack.
        if (hasView())
            Flow.get(view)
                .setHistory(History.single(new MainScreen(sessionManager.currentSession())), Flow.Direction.BACKWARD);
    }
}
