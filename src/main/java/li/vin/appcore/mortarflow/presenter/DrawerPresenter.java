package li.vin.appcore.mortarflow.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewParent;

import li.vin.appcore.screenview.DrawerScreenView;
import li.vin.appcore.screenview.ScreenViewPresenter;

/**
 * Presenter of the navigation drawer, shared by the whole app: screens open, close and lock the
 * drawer through it. The drawer is the child of the DrawerLayout that holds the attached
 * {@link DrawerScreenView}; while none is attached, opening and closing do nothing and a lock mode
 * waits to be applied on attach.
 */
public class DrawerPresenter extends ScreenViewPresenter<DrawerScreenView> {

    @Nullable
    private DrawerLayout drawerLayout;
    @Nullable
    private View drawer;

    /** Last lock mode asked for, applied again whenever a drawer view attaches. */
    private int lockMode = DrawerLayout.LOCK_MODE_UNLOCKED;

    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Callbacks that arrive after the view is gone are dropped.
            DrawerScreenView screenView = getView();
            if (screenView != null) {
                DrawerPresenter.this.onDrawerOpened(screenView, drawerView);
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            DrawerScreenView screenView = getView();
            if (screenView != null) {
                DrawerPresenter.this.onDrawerClosed(screenView, drawerView);
            }
        }
    };

    @Override
    protected void onAttachedToWindow(@NonNull DrawerScreenView screenView) {
        super.onAttachedToWindow(screenView);
        View child = screenView;
        ViewParent parent = screenView.getParent();
        // Walks up until the parent is a DrawerLayout. In DrawerLayout > FrameLayout > screen
        // view, the FrameLayout becomes the drawer; a direct child is its own drawer.
        while (parent instanceof View && !(parent instanceof DrawerLayout)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        // Without a DrawerLayout above, both fields stay null and every drawer call does nothing.
        if (parent instanceof DrawerLayout) {
            drawerLayout = (DrawerLayout) parent;
            drawer = child;
            drawerLayout.addDrawerListener(drawerListener);
            // Applies a lock mode that was asked for while no view was attached.
            drawerLayout.setDrawerLockMode(lockMode, drawer);
        }
    }

    @Override
    protected void onDetachedFromWindow(@NonNull DrawerScreenView screenView) {
        super.onDetachedFromWindow(screenView);
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(drawerListener);
        }
        // Cleared so that open, close and isDrawerOpen do nothing after detach.
        drawerLayout = null;
        drawer = null;
    }

    /**
     * Closes an open drawer before anything else handles the back press.
     */
    @Override
    protected boolean onBackPressed(@NonNull DrawerScreenView screenView) {
        if (isDrawerOpen()) {
            closeDrawer();
            return true;
        }
        return super.onBackPressed(screenView);
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            // drawer is set together with drawerLayout, so it is non-null here.
            drawerLayout.openDrawer(drawer);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawer);
        }
    }

    /**
     * @param lockMode a DrawerLayout LOCK_MODE_ value
     */
    public void setDrawerLockMode(int lockMode) {
        // Stored even while detached, so the next attach applies it.
        this.lockMode = lockMode;
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(lockMode, drawer);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawer);
    }

    /**
     * The drawer has opened fully.
     */
    public void onDrawerOpened(@NonNull DrawerScreenView screenView, View drawer) {
    }

    /**
     * The drawer has closed fully.
     */
    public void onDrawerClosed(@NonNull DrawerScreenView screenView, View drawer) {
    }
}
