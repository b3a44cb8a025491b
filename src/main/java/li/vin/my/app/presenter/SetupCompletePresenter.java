package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;

import flow.Flow;
import flow.History;

import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.app.R;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.view.SetupCompleteView;

/**
 * Presenter for the last screen of device setup. The setup screens before it leave the drawer
 * locked; this one unlocks it when it goes, and Continue resets the history to the main screen.
 */
public class SetupCompletePresenter extends ScreenViewPresenter<SetupCompleteView> {

    final SessionManager sessionManager;
    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;

    SetupCompletePresenter(SessionManager sessionManager,
                           ActionBarPresenter actionBarPresenter,
                           DrawerPresenter drawerPresenter) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
    }

    /**
     * Locks the drawer closed while setup ends. onDetachedFromWindow undoes this on every way out.
     */
    @Override
    protected void onAttachedToWindow(@NonNull SetupCompleteView view) {
        super.onAttachedToWindow(view);
        actionBarPresenter.startConfiguration()
                .logo(R.drawable.ic_logo_clip_42x34)
                .titleTypeface(getString(R.string.font__regular))
                .title("  " + getString(R.string.main__activation_id))
                .commit();
        // The drawer is closed first, so the lock never holds it open.
        drawerPresenter.closeDrawer();
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull SetupCompleteView view) {
        super.onDetachedFromWindow(view);
        // Setup is over once this screen goes, whichever way the user leaves it.
        drawerPresenter.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * Replaces the whole history with one main screen, so back cannot return to any setup screen.
     * The session is read at the moment of the click.
     */
    public void onContinueClick(@NonNull SetupCompleteView view) {
        // Clicks that come after the view is gone are ignored.
        if (hasView()) {
            Flow.get(view).setHistory(History.single(new MainScreen(sessionManager.currentSession())),
                    Flow.Direction.FORWARD);
        }
    }
}
