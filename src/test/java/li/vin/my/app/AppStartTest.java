/*
 * Robolectric tests that drive AppMainActivity through its first screens against a StubServer
 * holding one account. They check which screen Flow has on top, the latest toast, the session
 * manager's current session and what the server recorded. Each test resets the app's statics,
 * starts a fresh server and points the app at it before launching. Teardown unwinds the activity
 * only if a test launched it. Most tests share one path: toSignIn marks the tutorial as seen,
 * launches and opens sign-in from the drawer, then signIn types the credentials and taps the
 * button, leaving each test to assert the outcome.
 */
package li.vin.my.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.Collections;

import flow.Flow;

import li.vin.appcore.mortarflow.android.OttoService;
import li.vin.my.app.event.CycleAlertsNowEvent;
import li.vin.my.app.gcm.MyInstanceIDListenerService;
import li.vin.my.app.net.Tests;
import li.vin.my.app.presenter.AppSplashPresenter;
import li.vin.my.app.screen.CreateAccountConfScreen;
import li.vin.my.app.screen.DevicesScreen;
import li.vin.my.app.screen.ForgotPasswordScreen;
import li.vin.my.app.screen.MainScreen;
import li.vin.my.app.screen.SignInScreen;
import li.vin.my.app.view.DrawerView;
import li.vin.my.app.view.SplashView;
import li.vin.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start through AppMainActivity as the launcher creates it, against the stand-in server:
 * splash, sign-in, account, forgot password, drawer and back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Started anew in start for each test and shut down in stop, so an account, push token or
     * alert added in one test never reaches another.
     */
    private StubServer server;
    /**
     * Stays null until launch runs, which is why stop checks it before unwinding the activity.
     */
    private ActivityController<AppMainActivity> controller;

    @Before
    public void start() throws Exception {
        // Statics are reset here as well as in stop, so the first test of a run starts from the
        // same state as the rest.
        AppRun.resetStatics();
        server = StubServer.start();
        // The sign-in tests use this email and password; aWrongPasswordShowsTheErrorAndStays
        // depends on "wrong-pass" differing from it.
        server.createAccount("ann@example.com", "secret12", "Ann", "Lee", "5555550101");
        // pointAt is given the server after StubServer.start has returned, so the app is pointed
        // at a running server.
        AppRun.pointAt(server);
    }

    @After
    public void stop() throws Exception {
        // Unwinds in the reverse of setup's order: pause, then stop, then destroy.
        if (controller != null) controller.pause().stop().destroy();
        server.shutdown();
        AppRun.resetStatics();
    }

    private AppMainActivity launch() {
        // ActivityController.setup takes the activity through create, start and resume; the
        // controller is kept in the field so stop can destroy it.
        controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        AppRun.settle(1000);
        return controller.get();
    }

    /** A first start: the tutorial shows over the main screen; its sign-in leads to sign-in. */
    @Test
    public void withoutASessionTheSplashLeadsToSignIn() {
        // There is no neverShowTutorialAgain call here, unlike toSignIn, so a first start shows
        // the splash with its sign-in and sign-up buttons.
        AppMainActivity activity = launch();
        AppRun.settle(1000);
        SplashView splash = AppRun.find(activity, SplashView.class);
        assertNotNull(splash);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_sign_in_sign_up_container).getVisibility());

        // Tapping the splash's sign-in pushes SignInScreen and removes SplashView from the
        // activity's views.
        AppRun.click(activity, R.id.splash_sign_in_button);
        assertTrue(AppRun.top(activity) instanceof SignInScreen);
        assertNull(AppRun.find(activity, SplashView.class));
    }

    @Test
    public void signingInWithAnAccountShowsTheMainScreen() {
        AppMainActivity activity = toSignIn();
        signIn(activity, "ann@example.com", "secret12");

        Object top = AppRun.top(activity);
        assertTrue(top instanceof MainScreen);
        // A history of size one means sign-in replaced the history with MainScreen rather than
        // pushing it over SignInScreen, so back cannot return to the sign-in form.
        assertEquals(1, Flow.get(activity).getHistory().size());
        assertEquals("ann@example.com", activity.sessionManager.currentSession().getEmail());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndStays() {
        AppMainActivity activity = toSignIn();
        signIn(activity, "ann@example.com", "wrong-pass");

        // On a failed sign-in the toast carries this exact text, the form stays on top and no
        // session is kept.
        assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof SignInScreen);
        assertNull(activity.sessionManager.currentSession());
    }

    @Test
    public void creatingAnAccountRefusesAnEmptyFieldThenLeadsOn() {
        AppMainActivity activity = toSignIn();
        // Every field except the first name is filled and the terms box is ticked, so the first
        // tap on create tests only the empty first-name check.
        AppRun.click(activity, R.id.sign_in_sign_up_button);
        AppRun.type(activity, R.id.create_account_last_name, "Roe");
        AppRun.type(activity, R.id.create_account_email, "bo@example.com");
        AppRun.type(activity, R.id.create_account_phone_number, "2145550123");
        AppRun.type(activity, R.id.create_account_password, "secret12");
        AppRun.click(activity, R.id.create_account_agree_tccheck);

        AppRun.click(activity, R.id.create_account_create_button);
        assertEquals(activity.getString(R.string.please_provide_first_name), ShadowToast.getTextOfLatestToast());
        // The refused form stays: no CreateAccountConfScreen has been pushed.
        assertFalse(AppRun.top(activity) instanceof CreateAccountConfScreen);

        AppRun.type(activity, R.id.create_account_first_name, "Bo");
        AppRun.click(activity, R.id.create_account_create_button);
        assertTrue(AppRun.top(activity) instanceof CreateAccountConfScreen);
        // Creating the account also signs in: the session holds the new email.
        assertEquals("bo@example.com", activity.sessionManager.currentSession().getEmail());
    }

    @Test
    public void forgotPasswordSendsItsRequest() {
        AppMainActivity activity = toSignIn();
        AppRun.click(activity, R.id.sign_in_forgot_pass_button);
        assertTrue(AppRun.top(activity) instanceof ForgotPasswordScreen);

        AppRun.type(activity, R.id.email, "ann@example.com");
        AppRun.click(activity, R.id.reset);
        // The server records the reset request for this email, and after the toast the app returns
        // to SignInScreen.
        assertTrue(server.passwordResetRequested("ann@example.com"));
        assertEquals("Password reset email sent.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.top(activity) instanceof SignInScreen);
    }

    @Test
    public void theDrawerOpensAndItsSignOutReturnsToSignIn() {
        AppMainActivity activity = toSignIn();
        signIn(activity, "ann@example.com", "secret12");
        DrawerView drawer = AppRun.find(activity, DrawerView.class);
        // The drawer is opened through its presenter rather than by a swipe, and AppRun.frames
        // runs before isDrawerOpen is checked.
        drawer.getPresenter().openDrawer();
        AppRun.frames(activity, 1000);
        assertTrue(drawer.getPresenter().isDrawerOpen());
        // While signed in, the drawer shows its user container; after sign-out it shows its guest
        // container instead.
        assertEquals(View.VISIBLE, drawer.getUserContainer().getVisibility());

        AppRun.click(activity, R.id.sign_out);
        assertNull(activity.sessionManager.currentSession());
        // Sign-out clears the session but leaves MainScreen on top; sign-in is only reached
        // through the guest container's button.
        assertTrue(AppRun.top(activity) instanceof MainScreen);
        assertEquals(View.VISIBLE, drawer.getGuestContainer().getVisibility());

        AppRun.click(activity, R.id.sign_in);
        assertTrue(AppRun.top(activity) instanceof SignInScreen);
    }

    /**
     * Signed in, the device's push token reaches the server; the drawer's sign-out deletes it there,
     * and the next sign-in sends it again.
     */
    @Test
    public void signedInThePushTokenReachesTheServerUntilSignOut() {
        AppMainActivity activity = toSignIn();
        signIn(activity, "ann@example.com", "secret12");
        // The token is fetched in the background, so waitFor polls for up to 10000 ms before the
        // server's list is compared with it.
        assertTrue(DeviceRun.waitFor(() -> MyInstanceIDListenerService.getCurrentGcmToken(activity) != null, 10000));
        // Exactly one token is stored for the account, and it is this device's own.
        assertEquals(Collections.singletonList(MyInstanceIDListenerService.getCurrentGcmToken(activity)),
                server.pushTokens("ann@example.com"));

        AppRun.find(activity, DrawerView.class).getPresenter().openDrawer();
        AppRun.frames(activity, 1000);
        AppRun.click(activity, R.id.sign_out);
        // Deleting the token on the server also happens in the background, so the test polls until
        // the list is empty.
        assertTrue(DeviceRun.waitFor(() -> server.pushTokens("ann@example.com").isEmpty(), 10000));

        AppRun.click(activity, R.id.sign_in);
        signIn(activity, "ann@example.com", "secret12");
        // Size one after the second sign-in shows that the token was sent again and was not stored
        // twice.
        assertTrue(DeviceRun.waitFor(() -> server.pushTokens("ann@example.com").size() == 1, 10000));
    }

    @Test
    public void backOnAPushedScreenReturnsToTheOneBefore() {
        AppMainActivity activity = toSignIn();
        AppRun.click(activity, R.id.sign_in_forgot_pass_button);
        assertTrue(AppRun.top(activity) instanceof ForgotPasswordScreen);

        // Each back press pops one pushed screen: ForgotPasswordScreen back to SignInScreen, then
        // SignInScreen back to MainScreen.
        activity.onBackPressed();
        AppRun.settle(1000);
        assertTrue(AppRun.top(activity) instanceof SignInScreen);
        activity.onBackPressed();
        AppRun.settle(1000);
        assertTrue(AppRun.top(activity) instanceof MainScreen);
    }

    /**
     * The account's gating alert shows once signed in; its button leads to where it is acted on,
     * and once a screen has done that, the next cycle takes it off the session.
     */
    @Test
    public void aGatingAlertShowsUntilWhatItAsksIsDone() {
        // The alert's type, "deletion", is the one that handleAlertType is given further down.
        server.addAlert("ann@example.com", "deletion", "Remove your device", "Finish removing it.", "Go", null);
        AppMainActivity activity = toSignIn();
        signIn(activity, "ann@example.com", "secret12");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.visibleTexts(dialog.getWindow().getDecorView()).contains("Remove your device"));
        // The alert's positive button, labelled "Go", leads to DevicesScreen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(1000);
        assertTrue(AppRun.top(activity) instanceof DevicesScreen);

        // Marks the "deletion" type as handled. Posting CycleAlertsNowEvent on the activity's Otto
        // bus then starts the next cycle, which removes the alert from the session.
        AppMainActivity.handleAlertType("deletion");
        OttoService.getOttoService(activity).getBus().post(new CycleAlertsNowEvent());
        AppRun.settle(3000);
        // Fresh user info is fetched from the server and awaited, and it must hold no gating
        // alerts.
        assertTrue(Tests.await(activity.sessionManager.getCurrentUserInfo().buildRequest()).getGatingAlerts().isEmpty());
        // The same dialog is still the latest one, so the cycle did not show the alert again.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** Past the tutorial, the drawer's sign-in. */
    private AppMainActivity toSignIn() {
        // Marks the tutorial as seen for the application, so the launch goes straight to
        // MainScreen with no SplashView.
        AppSplashPresenter.neverShowTutorialAgain(RuntimeEnvironment.getApplication());
        AppMainActivity activity = launch();
        AppRun.settle(1000);
        assertNull(AppRun.find(activity, SplashView.class));
        assertTrue(AppRun.top(activity) instanceof MainScreen);
        AppRun.click(activity, R.id.sign_in);
        assertTrue(AppRun.top(activity) instanceof SignInScreen);
        return activity;
    }

    /**
     * Only types and taps; it neither waits nor asserts, so each caller checks the result it
     * expects.
     */
    private static void signIn(AppMainActivity activity, String email, String password) {
        AppRun.type(activity, R.id.sign_in_email_edit, email);
        AppRun.type(activity, R.id.sign_in_pass_edit, password);
        AppRun.click(activity, R.id.sign_in_sign_in_button);
    }
}
