/*
 * Drives the app's launch path end to end under Robolectric. The launcher opens the main screen,
 * which, for a signed-out user, starts the logout screen, which starts sign-in, and a successful
 * sign-in starts the main screen again. Robolectric only records started activities and never runs
 * them, so each hop reads the next started intent, checks its target class and builds that
 * activity by hand. The stub server rule runs around each test, so sign-in reaches a local server
 * and starts from an empty Realm store. The static helpers idleUntil and nextStarted are also used
 * by other test classes.
 */
package de.selvivo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.selvivo.android.module.authentication.LoginActivity;
import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.module.home.HomeMedActivity;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher sends a signed-out user to sign-in, who signs in and lands on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The rule applies per test method, so each method gets its own server and an empty store, and
     * nothing carries over from one method to the next.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    /** Idles the main looper until {@code done} holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls instead of idling once, because replies from the server arrive on other threads
        // and are posted to the main looper later. Each round sleeps 20 ms and then runs whatever
        // has been queued. The condition is checked before the first sleep, so a condition that
        // already holds returns at once.
        long deadline = System.currentTimeMillis() + 10_000;
        boolean met;
        while (!(met = done.getAsBoolean()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // met holds the result of the last check, so the assertion fails only if the condition was
        // still false when the deadline passed.
        assertTrue("not met within 10 s", met);
    }

    public static Intent nextStarted() {
        // Returns the next intent recorded by the shadow application, or null when none is queued.
        // Each call consumes one intent, so callers must read them in the order the activities
        // were started.
        return shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    /** Runs the launcher as a signed-out user and signs in through the sign-in screen. */
    static HomeMedActivity launchAndSignIn(String username, String password) throws InterruptedException {
        SelvivoApplication app = ApplicationProvider.getApplicationContext();
        // Resolves the launcher intent from the manifest, so the test fails if a different
        // activity becomes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeMedActivity.class.getName(), launch.getComponent().getClassName());

        // setup runs the activity through create, start and resume. With no signed-in user, the
        // main screen starts the logout screen, and that start is only recorded.
        Robolectric.buildActivity(HomeMedActivity.class, launch).setup();
        Intent logout = nextStarted();
        assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());

        Robolectric.buildActivity(LogoutActivity.class, logout).setup();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Activity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_username)).setText(username);
        ((EditText) loginActivity.findViewById(R.id.login_password)).setText(password);
        loginActivity.findViewById(R.id.login_action_sign_in).performClick();
        // Sign-in talks to the stub server asynchronously. The login screen finishes after it has
        // started the next screen, so finishing is the signal that the next intent can be read.
        idleUntil(loginActivity::isFinishing);

        Intent home = nextStarted();
        assertEquals(HomeMedActivity.class.getName(), home.getComponent().getClassName());
        // Returns a new main-screen instance built from the intent the login screen started. The
        // instance built from the launcher intent is not used again.
        return Robolectric.buildActivity(HomeMedActivity.class, home).setup().get();
    }

    @Test
    public void signedOutUserSignsInAndReachesTheMainScreen() throws Exception {
        HomeMedActivity main = launchAndSignIn("anna", "anna-pass");

        SelvivoApplication app = ApplicationProvider.getApplicationContext();
        assertNotNull(app.getLoggedInUser());
        assertEquals("anna", app.getLoggedInUser().getUsername());
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        // The bottom navigation shows two tabs here: the medical career tab first and settings
        // second.
        assertEquals(2, tabs.getMenu().size());
        assertEquals(main.getString(R.string.title_medical_career), tabs.getMenu().getItem(0).getTitle().toString());
        assertEquals(main.getString(R.string.action_settings), tabs.getMenu().getItem(1).getTitle().toString());
    }
}
