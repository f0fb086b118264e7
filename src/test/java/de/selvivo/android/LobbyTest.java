/*
 * Drives the assignment lobby against a stub server and signs a user in before every test. Each
 * case can rewrite the server's test assignment 31, then opens the lobby with an intent carrying
 * an assignment id and an AssignmentContent. It waits for the spinner to go, then reads the status
 * text, icon, button, warning and info views. The table-driven tests loop over rows of inputs and
 * expected results and label each assertion with its row, so a failure names the case. Other cases
 * cover a start time reached while the screen is open, the offline banner and API errors shown in
 * a snackbar.
 */
package de.selvivo.android;

import static de.selvivo.android.StartTest.idleUntil;
import static de.selvivo.android.StartTest.launchAndSignIn;
import static de.selvivo.android.StartTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.selvivo.android.app.core.data.lobby.AssignmentContent;
import de.selvivo.android.app.presentation.lobby.LobbyActivity;
import de.selvivo.android.module.lecture.quiz.QuizActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J28: the test lobby, opened as an assignment row opens it, shows the server's test assignment. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {

    /**
     * Date literals that already carry their JSON quotes, so they can be put into a format string
     * as they are, and a null row value prints there as the bare JSON null.
     */
    private static final String PAST = "\"2020-01-01T08:00:00\"", FUTURE = "\"2099-01-01T08:00:00\"";

    /**
     * Supplies the stub server whose data serve edits in place.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every lobby below is opened with this user signed in.
        launchAndSignIn("anna", "anna-pass");
    }

    /** Replaces the server's test assignment 31 with {@code json}. */
    private void serve(String json) {
        JsonObject assignment = JsonParser.parseString(json).getAsJsonObject();
        // Whatever the JSON holds, the id is forced to 31 so a lobby opened with id 31 finds it;
        // fields the JSON leaves out are simply absent, which the optional-fields test relies on.
        assignment.addProperty("id", 31);
        // Slot 0 is replaced, not appended, so repeated calls inside a loop still leave a single
        // assignment.
        stub.server().data().getAsJsonArray("testAssignments").set(0, assignment);
    }

    /**
     * Opens the lobby the way an assignment row would, with the id as an int extra and an
     * AssignmentContent extra; only singleAttempt varies between callers, and the other content
     * values are fixed.
     */
    private static Activity open(int id, boolean singleAttempt) throws InterruptedException {
        AssignmentContent content = new AssignmentContent(7, "Cardiology", "qbank_test", "cardiology", 20, "", "",
                singleAttempt, 0, 1);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LobbyActivity.class)
                .putExtra("assignmentId", id).putExtra("assignment", content);
        Activity lobby = Robolectric.buildActivity(LobbyActivity.class, intent).setup().get();
        // Blocks until the progress bar is GONE, so the assertions after open read a loaded
        // screen; the overlay spinner view must be hidden as well.
        idleUntil(() -> lobby.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, lobby.findViewById(R.id.progressBarView).getVisibility());
        return lobby;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void lobbyShowsTheAssignmentAndResumesTheTest() throws Exception {
        // Uses assignment 31 as the server holds it, opened as single attempt, which is why the
        // one-attempt info label is expected.
        Activity lobby = open(31, true);

        assertEquals("In progress", text(lobby, R.id.assignmentStatus));
        assertEquals(View.VISIBLE, shown(lobby, R.id.date));
        assertEquals("Time limit: 1h 30min", text(lobby, R.id.timeLimits));
        assertEquals(View.VISIBLE, shown(lobby, R.id.pausedAllowed));
        assertEquals(View.GONE, shown(lobby, R.id.tutorMode));
        assertEquals(lobby.getString(R.string.label_test_assignment_paused_test), text(lobby, R.id.warningTextView));
        assertEquals(lobby.getString(R.string.label_test_assignment_one_attempt), text(lobby, R.id.infoTextView));
        assertEquals(View.GONE, shown(lobby, R.id.noInternetConnectionView));
        TextView button = lobby.findViewById(R.id.primaryButton);
        assertEquals("Resume test", button.getText().toString());

        // Clicking resume must start the quiz for the same assignment with action resume, and
        // building QuizActivity from that intent checks that it can be set up from those extras.
        button.performClick();
        Intent quiz = nextStarted();
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(31, quiz.getIntExtra("assignmentId", 0));
        assertEquals("resume", quiz.getStringExtra("action"));
        Robolectric.buildActivity(QuizActivity.class, quiz).setup();
    }

    @Test
    public void statusAndActionSetIconTextAndButton() throws Exception {
        // status, action, start, end | status text, icon, button text ("" = hidden), enabled, warning
        Object[][] table = {
                {"completed", "start", null, null, "Completed", R.drawable.ic_assignment_completed, "Start test", true, 0},
                {"in-progress", "restart", PAST, FUTURE, "In progress", R.drawable.ic_assignment_in_progress,
                        "Restart test", true, R.string.label_test_assignment_restart},
                {"overdue", "resume", null, PAST, "Overdue", R.drawable.ic_assignment_not_in_progress,
                        "Resume test", true, R.string.label_test_assignment_paused_test},
                {"not-on-track", "start", FUTURE, null, "Not on track", R.drawable.ic_assignment_not_on_track,
                        "Start test", false, 0},
                {"not-attempted", "disabled", null, null, "Not attempted", R.drawable.ic_assignment_not_attempted,
                        "", false, 0},
                {"archived", "start", null, PAST, "Not attempted", R.drawable.ic_assignment_not_attempted,
                        "Start test", false, 0},
        };
        // Each row rewrites the assignment and opens a fresh lobby. The rows show that a future
        // start date disables the button, a disabled action hides it, and an archived assignment
        // shows the not-attempted text and icon.
        for (Object[] row : table) {
            // For the first row this serves
            // {"status":"completed","action":"start","start_date":null,"end_date":null}.
            serve(String.format("{\"status\":\"%s\",\"action\":\"%s\",\"start_date\":%s,\"end_date\":%s}", row[0], row[1], row[2], row[3]));
            Activity lobby = open(31, false);
            // The status/action pair becomes the assertion message so a failure points at its row.
            String at = row[0] + "/" + row[1];
            assertEquals(at, row[4], text(lobby, R.id.assignmentStatus));
            ImageView icon = lobby.findViewById(R.id.assignmentStatusImgResource);
            // The icon is compared by the resource id its drawable was created from, read through
            // the Robolectric shadow.
            assertEquals(at, row[5], shadowOf(icon.getDrawable()).getCreatedFromResId());
            TextView button = lobby.findViewById(R.id.primaryButton);
            // An empty expected button text means the button must be GONE, and its label is then
            // not checked.
            assertEquals(at, row[6].equals("") ? View.GONE : View.VISIBLE, button.getVisibility());
            if (!row[6].equals("")) {
                assertEquals(at, row[6], button.getText().toString());
            }
            assertEquals(at, row[7], button.isEnabled());
            // Zero in the warning column means the warning view must be GONE; any other value is
            // the string resource the warning must show.
            int warning = (Integer) row[8];
            assertEquals(at, warning == 0 ? View.GONE : View.VISIBLE, shown(lobby, R.id.warningTextView));
            if (warning != 0) {
                assertEquals(at, lobby.getString(warning), text(lobby, R.id.warningTextView));
            }
        }
    }

    @Test
    public void buttonIsEnabledWhenTheStartTimeIsReached() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // The start time is two seconds ahead, written in the fixtures' date pattern, so the
        // button must begin disabled.
        serve("{\"action\":\"start\",\"start_date\":\"" + format.format(new Date(System.currentTimeMillis() + 2000)) + "\"}");
        Activity lobby = open(31, false);
        View button = lobby.findViewById(R.id.primaryButton);
        assertEquals(false, button.isEnabled());

        // Both wall-clock time and the main looper are moved 2.1 s ahead, past the 2 s offset,
        // before waiting for the button to become enabled.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        idleUntil(button::isEnabled);
    }

    @Test
    public void singleAttemptMessages() throws Exception {
        // single attempt, attempts left, action | error shown, info text (null = hidden)
        Object[][] table = {
                {true, 0, "start", true, null},
                {true, 1, "start", false, "You have one attempt for this test."},
                {true, 3, "start", false, "You have 3 attempts for this test."},
                {true, 3, "disabled", false, null},
                {false, 0, "start", false, null},
        };
        // Only action and available_attempts come from the server; single attempt comes from the
        // intent content. For example {true, 3, start} expects the 3-attempts info text, while
        // {true, 0, start} expects the error view and no info.
        for (Object[] row : table) {
            serve("{\"action\":\"" + row[2] + "\",\"available_attempts\":" + row[1] + "}");
            Activity lobby = open(31, (Boolean) row[0]);
            String at = row[0] + "/" + row[1] + "/" + row[2];
            assertEquals(at, (Boolean) row[3] ? View.VISIBLE : View.GONE, shown(lobby, R.id.errorTextView));
            assertEquals(at, row[4] == null ? View.GONE : View.VISIBLE, shown(lobby, R.id.infoTextView));
            if (row[4] != null) {
                assertEquals(at, row[4], text(lobby, R.id.infoTextView));
            }
        }
    }

    @Test
    public void optionalFieldsAreHiddenAndTheOfflineBannerShown() throws Exception {
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        // Clearing the active network makes the device look offline to ConnectivityManager before
        // the lobby opens.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // An empty object leaves assignment 31 with only its id, so none of the optional fields
        // below has a value.
        serve("{}");
        Activity lobby = open(31, false);
        for (int id : new int[] {R.id.date, R.id.startDate, R.id.endDate, R.id.timeLimits, R.id.tutorMode,
                R.id.hiddenResults, R.id.pausedAllowed, R.id.assignmentStatus, R.id.assignmentStatusText}) {
            // The view's resource entry name is the failure message, so the message names the view
            // that stayed visible.
            assertEquals(lobby.getResources().getResourceEntryName(id), View.GONE, shown(lobby, id));
        }
        assertEquals(View.VISIBLE, shown(lobby, R.id.noInternetConnectionView));
    }

    @Test
    public void apiErrorsShowASnackbar() throws Exception {
        // An id the test never serves must still end in a snackbar rather than a loaded screen.
        Activity unknown = open(99, false);
        assertNotNull(unknown.findViewById(com.google.android.material.R.id.snackbar_text));

        // A due_date that is not a date must show up in the snackbar text; it is matched as a
        // substring because the rest of the message is not fixed here.
        serve("{\"due_date\":\"soon\"}");
        TextView snackbar = open(31, false).findViewById(com.google.android.material.R.id.snackbar_text);
        assertTrue(snackbar.getText().toString(), snackbar.getText().toString().contains("soon"));
    }
}
