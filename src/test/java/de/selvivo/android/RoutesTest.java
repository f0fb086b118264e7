/*
 * Checks that two ModuleMediator implementations start the expected screens and pass their extras
 * along. Each mediator is read by reflection from an object that holds one: the regular one from a
 * LogoutActivity injected by the application component, the b2b one from a new SelvivoRetryPolicy.
 * Each route is run and the next started intent is taken. Its target class and NEW_TASK flag are
 * checked before extras are compared. Routes a mediator rejects are expected to throw, and the
 * trial-course route is checked against the user record stored on the stub server.
 */
package de.selvivo.android;

import static de.selvivo.android.StartTest.idleUntil;
import static de.selvivo.android.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import de.selvivo.android.app.presentation.billing.SubscriptionActivity;
import de.selvivo.android.module.authentication.LoginActivity;
import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.module.authentication.RegisterActivity;
import de.selvivo.android.module.authentication.SliderActivity;
import de.selvivo.android.module.authentication.VerifyEmailOptionsActivity;
import de.selvivo.android.module.course.CourseActivity;
import de.selvivo.android.module.home.HomeMedActivity;
import de.selvivo.android.module.lecture.LectureActivity;
import de.selvivo.android.module.search.SearchActivity;
import de.selvivo.android.module.settings.SettingsActivity;
import de.selvivo.android.service.api.SelvivoRetryPolicy;
import de.selvivo.android.ui.RequestedOrientationActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J2, J3, J4: the component's mediators start their screens; trial courses then confirmation. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final SelvivoApplication app = ApplicationProvider.getApplicationContext();

    /**
     * Reads the private field called name that is declared on owner, which may be a superclass of
     * the target's class, and casts its value to ModuleMediator; a missing field throws
     * NoSuchFieldException.
     */
    static ModuleMediator injected(Class<?> owner, Object target, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return (ModuleMediator) field.get(target);
    }

    private ModuleMediator regular() throws Exception {
        // The activity is never started; it only serves as a holder whose injected moduleMediator
        // field, declared on RequestedOrientationActivity, is read back.
        LogoutActivity holder = new LogoutActivity();
        app.component().inject(holder);
        return injected(RequestedOrientationActivity.class, holder, "moduleMediator");
    }

    private static ModuleMediator b2b() throws Exception {
        // No component injection happens here; the mediator is whatever the constructor stored in
        // that field.
        return injected(SelvivoRetryPolicy.class, new SelvivoRetryPolicy(1, 0, 1f), "moduleMediator");
    }

    /** Runs the route and checks it starts {@code screen} in a new task; returns the intent. */
    private static Intent starts(Class<?> screen, ThrowingRunnable route) throws Throwable {
        route.run();
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Every route must set NEW_TASK, and the screen name is the failure message.
        assertTrue(screen.getName(), (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return started;
    }

    private static void assertThrowAll(Class<? extends Throwable> type, ThrowingRunnable... routes) {
        for (ThrowingRunnable route : routes) {
            // Each route must throw the given type on its own, and the first one that does not
            // ends the loop with a failure.
            assertThrows(type, route);
        }
    }

    @Test
    public void regularRoutesStartTheirScreens() throws Throwable {
        ModuleMediator m = regular();
        Bundle extras = new Bundle();
        extras.putString("courseId", "501");
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        // An opt-out value is planted first so the logout route can be seen removing it.
        settings.edit().putBoolean("tracking_opt_out", true).commit();

        starts(HomeMedActivity.class, m::showMainScreen);
        starts(LoginActivity.class, m::showAuthentication);
        starts(LoginActivity.class, m::showLogin);
        starts(RegisterActivity.class, m::showRegistration);
        // unlockContent without arguments opens subscriptions, while its Bundle overload further
        // down must throw.
        starts(SubscriptionActivity.class, m::unlockContent);
        assertEquals("501", starts(SliderActivity.class, () -> m.showOnbording(extras)).getStringExtra("courseId"));
        assertEquals("501", starts(CourseActivity.class, () -> m.openCourse(extras)).getStringExtra("courseId"));
        assertEquals("501", starts(LectureActivity.class, () -> m.openLecture(extras)).getStringExtra("courseId"));
        assertEquals("501", starts(SearchActivity.class, () -> m.openSearch(extras)).getStringExtra("courseId"));
        assertEquals("501", starts(SubscriptionActivity.class, () -> m.openPaymentWall(extras)).getStringExtra("courseId"));
        // openSettings and showFeedbackView both open SettingsActivity and differ only in the
        // fragment extra.
        assertEquals("settings", starts(SettingsActivity.class, m::openSettings).getStringExtra("arg_fragment_intance"));
        assertEquals("feedback", starts(SettingsActivity.class, () -> m.showFeedbackView(app, "feedback"))
                .getStringExtra("arg_fragment_intance"));
        // A forced logout must carry the forced flag, remove the opt-out key and store analytics
        // tracking as false; reading with a default of true proves a false was actually written.
        assertTrue(starts(LogoutActivity.class, () -> m.logout(true)).getBooleanExtra(LogoutActivity.IS_FORCED_LOGOUT, false));
        assertFalse(settings.contains("tracking_opt_out"));
        assertFalse(settings.getBoolean("analytics_tracking_enabled", true));
        assertThrowAll(IllegalAccessError.class, () -> m.unlockContent(extras), m::showBookmatcherBookPage,
                () -> m.openBookmarkList(extras));
    }

    @Test
    public void trialCoursesAreAddedThenTheConfirmationOpens() throws Exception {
        StartTest.launchAndSignIn("anna", "anna-pass");
        ModuleMediator m = regular();

        // A bundle with no course list must start nothing.
        m.showConfirmationScreen(new Bundle());
        assertNull(shadowOf(app).peekNextStartedActivity());

        Bundle parameters = new Bundle();
        // Two course ids, which must be stored as the user's trial courses before email
        // verification opens.
        parameters.putStringArrayList("courses", new ArrayList<>(List.of("501", "503")));
        m.showConfirmationScreen(parameters);
        // The next screen appears only after the server round trip, so the test waits for a
        // started activity.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(VerifyEmailOptionsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(app.getLoggedInUser().hasActiveContent());
        // The user record must hold both ids as strings, in the order they were sent.
        assertEquals("[\"501\",\"503\"]", stub.server().find("users", "uId", "1001").get("trialCourses").toString());
    }

    @Test
    public void b2bRoutesAsWritten() throws Throwable {
        ModuleMediator m = b2b();
        Bundle extras = new Bundle();
        extras.putString("lectureId", "7");

        starts(HomeMedActivity.class, m::showMainScreen);
        starts(LoginActivity.class, m::showAuthentication);
        starts(LoginActivity.class, m::showLogin);
        assertEquals("7", starts(CourseActivity.class, () -> m.openCourse(extras)).getStringExtra("lectureId"));
        assertEquals("7", starts(LectureActivity.class, () -> m.openLecture(extras)).getStringExtra("lectureId"));
        assertEquals("settings", starts(SettingsActivity.class, m::openSettings).getStringExtra("arg_fragment_intance"));
        assertTrue(starts(LogoutActivity.class, () -> m.logout(true)).getBooleanExtra(LogoutActivity.IS_FORCED_LOGOUT, false));
        // A logout through this mediator must also write check_offline as true; the false default
        // shows the key was set.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("check_offline", false));

        Activity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        m.showFeedbackView(screen, "feedback");
        // Feedback starts an intent that wraps the mail intent under EXTRA_INTENT, and the wrapped
        // intent's mailto data is checked.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@selvivo.example", mail.getDataString());
        // With checkActivities on, starting an intent that no app resolves fails, so the same
        // feedback call must now show the no-email toast.
        shadowOf(app).checkActivities(true);
        m.showFeedbackView(screen, "feedback");
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());

        // Registration opens a web page; with no app registered to view it, the call shows the
        // no-browser toast and starts nothing.
        m.showRegistration();
        assertEquals(app.getString(R.string.no_browser_app_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        // A resolver entry for the registration URL makes a browser available, so the next call
        // must start a VIEW intent for that URL.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.ws_registration))), browser);
        m.showRegistration();
        assertEquals(app.getString(R.string.ws_registration), nextStarted().getDataString());

        // For this mediator each of these routes throws IllegalAccessError, and the confirmation
        // route with a bundle throws IllegalArgumentException.
        assertThrowAll(IllegalAccessError.class, () -> m.showOnbording(extras), () -> m.openPaymentWall(extras),
                () -> m.openSearch(extras), () -> m.unlockContent(extras), m::unlockContent,
                m::showBookmatcherBookPage, () -> m.openBookmarkList(extras));
        assertThrows(IllegalArgumentException.class, () -> m.showConfirmationScreen(extras));
    }
}
