/*
 * Exercises the patient notes screen and its view model against the stub server, choosing the
 * signed-in user per test to get either stored notes or an empty list. Screen tests build the
 * activity and wait until the list, empty view or banner reaches the expected state. They then
 * click rows, menu items or buttons and check the navigation destination and its noteId argument.
 * View model tests inject the model through the application component, trigger an edit, save or
 * load, and wait on its LiveData. They then read the server's stored notes to confirm the write.
 */
package de.selvivo.android;

import static de.selvivo.android.StartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.android.volley.ServerError;
import com.google.gson.JsonArray;

import de.selvivo.android.app.core.data.patientnotes.PatientNoteData;
import de.selvivo.android.app.presentation.patientnotes.PatientNotesActivity;
import de.selvivo.android.app.presentation.patientnotes.PatientNotesViewModel;
import de.selvivo.stubserver.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

/** J27: patient notes screen (list, delete, navigation, offline banner) and view model edit/save against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PatientNotesTest {

    @Rule
    public final StubServerRule stub = new StubServerRule();
    /**
     * The application's component() is used below to inject view models that the tests build by
     * hand.
     */
    private final SelvivoApplication app = ApplicationProvider.getApplicationContext();

    private static PatientNotesActivity open() {
        return Robolectric.buildActivity(PatientNotesActivity.class).setup().get();
    }

    private static NavController nav(PatientNotesActivity activity) {
        // The controller comes from the primary navigation fragment, so its current destination
        // reflects clicks handled inside the hosted fragments.
        return ((NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()).getNavController();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JsonArray annasNotes() {
        // The notes stored under key 1001 in the stub data, read directly so assertions see what
        // the server kept rather than what the screen shows.
        return stub.server().data().getAsJsonObject("patientNotes").getAsJsonArray("1001");
    }

    @Test
    public void listShowsLongDatesAndARowOpensItsNote() throws Exception {
        stub.signIn("anna", "anna-pass");
        PatientNotesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list is ready once it holds two rows; the expected dates use the long month-name
        // format, with the March 2024 note above the November 2023 one.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("March 14, 2024", text(list.getChildAt(0), R.id.date));
        assertEquals("Internal Medicine", text(list.getChildAt(0), R.id.clerkship));
        assertEquals("November 2, 2023", text(list.getChildAt(1), R.id.date));
        assertEquals(View.GONE, activity.findViewById(R.id.no_patient_notes_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noInternetConnectionView).getVisibility());

        // Clicking the second row must navigate to the note fragment with noteId 2; the notes
        // field fills later, hence the second wait.
        list.getChildAt(1).performClick();
        idleUntil(() -> activity.findViewById(R.id.patient_note_notes) != null);
        assertEquals(R.id.patientNoteDataFragment, nav(activity).getCurrentDestination().getId());
        assertEquals(2, nav(activity).getCurrentBackStackEntry().getArguments().getInt("noteId"));
        TextView notes = activity.findViewById(R.id.patient_note_notes);
        idleUntil(() -> notes.getText().length() > 0);
        assertEquals("Appendectomy follow-up", notes.getText().toString());
    }

    @Test
    public void deleteFromTheRowMenuReloadsTheList() throws Exception {
        stub.signIn("anna", "anna-pass");
        PatientNotesActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == 2);

        // The overflow button opens a PopupMenu, and its click listener is fired directly with
        // menu item 1.
        list.getChildAt(0).findViewById(R.id.card_header_button_overflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        // After the delete the list must reload to one row, the older note, and the server store
        // must shrink to one entry too.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("November 2, 2023", text(list.getChildAt(0), R.id.date));
        assertEquals(1, annasNotes().size());
    }

    @Test
    public void emptyListShowsTheAddButtonWhichOpensANewNote() throws Exception {
        // This user has no stored notes, so the empty view appears instead of rows.
        stub.signIn("ben", "ben-pass");
        PatientNotesActivity activity = open();
        View empty = activity.findViewById(R.id.no_patient_notes_view);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.add_note_empty_view).performClick();
        idleUntil(() -> activity.findViewById(R.id.patient_note_notes) != null);
        assertEquals(R.id.patientNoteDataFragment, nav(activity).getCurrentDestination().getId());
        // Adding from the empty view opens the same fragment with noteId 0 rather than an existing
        // note's id.
        assertEquals(0, nav(activity).getCurrentBackStackEntry().getArguments().getInt("noteId"));
    }

    @Test
    public void offlineShowsTheBanner() throws Exception {
        // With no active network the banner must become visible; this case needs no sign-in.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        PatientNotesActivity activity = open();
        View banner = activity.findViewById(R.id.noInternetConnectionView);
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void viewModelEditsAndSavesNotes() throws Exception {
        stub.signIn("anna", "anna-pass");
        PatientNotesViewModel vm = new PatientNotesViewModel();
        // The view model is constructed directly, so it gets its dependencies by being injected
        // through the application component.
        app.component().inject(vm);

        PatientNoteData note = new PatientNoteData();
        note.setId(1);
        note.setNotes("Stable angina");
        // Editing note id 1 must overwrite its notes on the server; noteCreated turning true marks
        // completion for both edit and save.
        vm.editPatientNote(note);
        idleUntil(() -> Boolean.TRUE.equals(vm.getNoteCreated().getValue()));
        assertEquals("Stable angina", annasNotes().get(0).getAsJsonObject().get("notes").getAsString());

        // Reset to false so the next wait sees the save finish, not the earlier edit.
        vm.getNoteCreated().setValue(false);
        PatientNoteData created = new PatientNoteData();
        created.setNote_date("01/05/2025");
        created.setClerkship(2);
        vm.savePatientNote(created);
        idleUntil(() -> Boolean.TRUE.equals(vm.getNoteCreated().getValue()));
        // The new note lands at index 2, after the user's two existing notes.
        assertEquals("01/05/2025", annasNotes().get(2).getAsJsonObject().get("note_date").getAsString());
        // The notes stay out of the device log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("Stable angina") || log.msg.contains("01/05/2025")));
    }

    @Test
    public void serverErrorReachesApiErrorAndEndsLoading() throws Exception {
        stub.signIn("anna", "anna-pass");
        // GET requests to /patient-notes are answered with a 500 so the load fails.
        stub.server().route("GET", "/patient-notes", true, c -> c.reply(500, StubServer.error("down")));
        PatientNotesViewModel vm = new PatientNotesViewModel();
        app.component().inject(vm);

        vm.getPatientNotes();
        // Loading is true right after the call; once the error arrives, loading must be false and
        // no data must be set.
        assertTrue(vm.isLoading().getValue());
        idleUntil(() -> vm.getApiError().getValue() != null);
        assertTrue(vm.getApiError().getValue() instanceof ServerError);
        assertFalse(vm.isLoading().getValue());
        assertNull(vm.getData().getValue());
    }
}
