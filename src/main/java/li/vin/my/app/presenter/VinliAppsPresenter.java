/*
 * Shows the apps returned by the session manager as cards and lets the user revoke one. Attaching
 * the view sets up the action bar, starts a load and closes the drawer; the load's observer
 * rewrites the description and rebuilds every card, tagging each revoke button with its app and
 * wiring it to one shared click listener. A click asks for confirmation, then calls revokeApp and
 * reloads the list after a true or false result. There is one subscription field per kind of
 * request, and each is cancelled on detach and before a new request of the same kind, so at most
 * one of each is live.
 */
package li.vin.my.app.presenter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.List;

import li.vin.appcore.ViewGroupLoader;
import li.vin.appcore.mortarflow.presenter.ActionBarPresenter;
import li.vin.appcore.mortarflow.presenter.DrawerPresenter;
import li.vin.appcore.screenview.ScreenViewPresenter;
import li.vin.my.Log;
import li.vin.my.R;
import li.vin.my.ViewUtil;
import li.vin.my.app.net.SessionManager;
import li.vin.my.app.net.VinliApp;
import li.vin.my.app.view.VinliAppsView;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class VinliAppsPresenter extends ScreenViewPresenter<VinliAppsView> {

    static final String TAG = VinliAppsPresenter.class.getSimpleName();

    final SessionManager sessionManager;
    private final ActionBarPresenter actionBarPresenter;
    private final DrawerPresenter drawerPresenter;
    final String vinliAppId;

    /**
     * Set by the confirmation handler inside onRevokeClick and cleared by revokeAppObserver and on
     * detach.
     */
    Subscription revokeAppSubscription;

    VinliAppsPresenter(SessionManager sessionManager, ActionBarPresenter actionBarPresenter, DrawerPresenter drawerPresenter, String vinliAppId) {
        this.sessionManager = sessionManager;
        this.actionBarPresenter = actionBarPresenter;
        this.drawerPresenter = drawerPresenter;
        this.vinliAppId = vinliAppId;
    }

    @Override
    protected void onAttachedToWindow(@NonNull VinliAppsView view) {
        super.onAttachedToWindow(view);
        actionBarPresenter.startConfiguration()
                .up()
                .titleTypeface(getString(R.string.opensans_semibold))
                .title(getString(R.string.my_apps))
                .commit();
        // refreshApps does nothing without a view, so it must run after super has attached the
        // view.
        refreshApps();
        drawerPresenter.closeDrawer();
    }

    @Override
    protected void onDetachedFromWindow(@NonNull VinliAppsView view) {
        super.onDetachedFromWindow(view);
        // Cancelling both requests keeps their observers from firing after the view has left the
        // window.
        cleanupGetAppsSubscription();
        cleanupRevokeAppSubscription();
    }

    private Subscription getAppsSubscription;

    final void refreshApps() {
        // A call with no view attached is silently dropped; the next attach loads again.
        if (hasView()) {
            cleanupGetAppsSubscription();
            // Results are moved to the main thread because onNext edits views; the request is
            // wrapped by ViewGroupLoader with the outer layout and the view_loader layout.
            getAppsSubscription = ViewGroupLoader.wrapAndGo(sessionManager.getApps()
                    .standardNetworkRetry()
                    .buildRequest(), getView().getOuterLayout(), R.layout.view_loader, 0L, 1000L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getAppsObserver);
        }
    }

    final void cleanupGetAppsSubscription() {
        if (getAppsSubscription != null) {
            if (!getAppsSubscription.isUnsubscribed()) getAppsSubscription.unsubscribe();
            getAppsSubscription = null;
        }
    }

    final void cleanupRevokeAppSubscription() {
        if (revokeAppSubscription != null) {
            if (!revokeAppSubscription.isUnsubscribed()) revokeAppSubscription.unsubscribe();
            revokeAppSubscription = null;
        }
    }

    /**
     * Shared by every load; completion and error both clear the subscription field so a later
     * refresh starts from null.
     */
    private final Observer<List<VinliApp>> getAppsObserver = new Observer<List<VinliApp>>() {
        @Override
        public void onCompleted() {
            Log.i(TAG, "getAppsObserver onCompleted");
            cleanupGetAppsSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "getAppsObserver onError", e);
            cleanupGetAppsSubscription();
            toastShort("Unable to retrieve apps.");
        }

        @Override
        public void onNext(List<VinliApp> vinliApps) {
            Log.i(TAG, "getAppsObserver onNext " + vinliApps);
            final VinliAppsView vinliAppsView = getView();
            if (vinliAppsView != null) {
                // Example: 0 apps gives the empty text, 1 gives the single text, and 3 gives the
                // formatted text with 3, before the loop below may change the count.
                if (vinliApps.isEmpty()) {
                    vinliAppsView.getDescription().setText(getString(R.string.vinli_apps_desc_empty));
                } else if (vinliApps.size() == 1) {
                    vinliAppsView.getDescription().setText(getString(R.string.vinli_apps_desc_single));
                } else {
                    vinliAppsView.getDescription().setText(String.format(getString(R.string.vinli_apps_desc), vinliApps.size()));
                }
                // Old cards lose their app tag and listener before removal, so a confirmation
                // still open for one of them finds no tag and no parent and does nothing.
                for (int i=0; i < vinliAppsView.getCardContainer().getChildCount(); i++) {
                    final View cardView = vinliAppsView.getCardContainer().getChildAt(i);
                    cardView.findViewById(R.id.revokeButton).setTag(null);
                    cardView.findViewById(R.id.revokeButton).setOnClickListener(null);
                }
                vinliAppsView.getCardContainer().removeAllViews();
                for (VinliApp vinliApp : vinliApps) {
                    // This app itself gets no card and is not counted.
                    if (vinliAppId.equals(vinliApp.getId())) {
                        // Example: 3 apps including this one show a count of 2; if this app is the
                        // only one, the single text is replaced by the formatted text with 0.
                        vinliAppsView.getDescription().setText(String.format(getString(R.string.vinli_apps_desc), vinliApps.size()-1));
                    } else {
                        // Inflated without attaching so the card can be filled first, then added
                        // by the addView call below.
                        final View cardView = LayoutInflater.from(vinliAppsView.getContext()).inflate(R.layout.item_vinli_app, vinliAppsView.getCardContainer(), false);
                        cardView.findViewById(R.id.revokeButton).setTag(vinliApp);
                        cardView.findViewById(R.id.revokeButton).setOnClickListener(onRevokeClick);
                        ((TextView) cardView.findViewById(R.id.title)).setText(vinliApp.getName() == null ? "Untitled App" : vinliApp.getName());
                        ((TextView) cardView.findViewById(R.id.summary)).setText(vinliApp.getDescription() == null ? "" : vinliApp.getDescription());
                        final String iconUrl = vinliApp.getIcon();
                        // With a null icon the image view keeps its layout default; otherwise the
                        // placeholder shows while loading and stays on error.
                        if (iconUrl != null) {
                            Picasso.with(vinliAppsView.getContext()).load(iconUrl).fit().centerInside().placeholder(R.drawable.vinli_app_icon_ph).error(R.drawable.vinli_app_icon_ph).into(((ImageView) cardView.findViewById(R.id.icon)));
                        }
                        vinliAppsView.getCardContainer().addView(cardView);
                    }
                }
            }
        }
    };

    /**
     * Both a true and a false result reload the list, but an error only shows a toast and leaves
     * the cards as they are.
     */
    final Observer<Boolean> revokeAppObserver = new Observer<Boolean>() {
        @Override
        public void onCompleted() {
            Log.i(TAG, "revokeAppObserver onCompleted");
            cleanupRevokeAppSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.i(TAG, "revokeAppObserver onError", e);
            cleanupRevokeAppSubscription();
            toastShort("Unable to revoke app.");
        }

        @Override
        public void onNext(Boolean revoked) {
            Log.i(TAG, "revokeAppObserver onNext " + revoked);
            if (revoked) {
                toastShort("App revoked.");
            } else {
                toastShort("Unable to revoke app.");
            }
            refreshApps();
        }
    };

    /**
     * One listener serves every revoke button; the app it acts on comes from the clicked button's
     * tag.
     */
    final View.OnClickListener onRevokeClick = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final VinliAppsView v = getView();
            // Clicks with no view attached, or on a button whose tag was cleared by a rebuild, are
            // ignored.
            if (v != null && (VinliApp) view.getTag() != null) {
                // The dialog's subscriber holds the button only weakly, so a card removed while
                // the dialog is open is not kept in memory by it.
                final WeakReference<View> viewReference = new WeakReference<View>(view);
                ViewUtil.yesNoAlert(v.getContext(), R.style.AlertDialogTheme, "Revoke App", "Are you sure you want to revoke this app? Doing so may cause instability. A complete reinstallation of the app may be required to return it to normal functionality after revoking its access.")
                        .single()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                // The list may have been rebuilt while the dialog was open, so the
                                // view, the button's parent and its tag are all checked again
                                // before revoking.
                                if (getView() != null) {
                                    final View view = viewReference.get();
                                    if (view != null && view.getParent() != null) {
                                        final VinliApp vinliApp = (VinliApp) view.getTag();
                                        if (vinliApp != null) {
                                            // Any earlier revoke is cancelled so only the latest
                                            // request reaches revokeAppObserver.
                                            cleanupRevokeAppSubscription();
                                            revokeAppSubscription = sessionManager.revokeApp(vinliApp).observeOn(AndroidSchedulers.mainThread()).subscribe(revokeAppObserver);
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    };

}
