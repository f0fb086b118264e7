/*
 * Covers the main screen and its Home tab. The tests check what signing in sets up (sync account,
 * badge, question-of-the-day link), the Home tab's stack of child screens, paging and editing of
 * assignments, the binding of assignment rows and library cards, and the sort order of home items.
 * Most tests sign in through the login screen against the stub server and then build the main
 * screen. EventBus posts, each followed by idling the main looper, move the Home tab between its
 * screens. Every activity built through start is torn down after the test, and the static Home tab
 * index is reset.
 */
package de.selvivo.android.module.home;

import static de.selvivo.android.StartTest.idleUntil;
import static de.selvivo.android.StartTest.nextStarted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.selvivo.android.R;
import de.selvivo.android.RealmConfig;
import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.StubServerRule;
import de.selvivo.android.app.presentation.lobby.LobbyActivity;
import de.selvivo.android.dao.model.assignments.AssignmentsResponse;
import de.selvivo.android.dao.model.assignments.Item;
import de.selvivo.android.model.Category;
import de.selvivo.android.model.Course;
import de.selvivo.android.module.authentication.LoginActivity;
import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.module.bookmarks.BookmarksFragment;
import de.selvivo.android.module.bookmarks.events.ShowBookmarksEvent;
import de.selvivo.android.module.course.CourseActivity;
import de.selvivo.android.module.home.events.ShowDownloadedLecturesEvent;
import de.selvivo.android.module.home.events.SpacedRepetitionSuccessfullyResetEvent;
import de.selvivo.android.module.lecture.LectureActivity;
import de.selvivo.android.module.medicalcourse.OpenSelfAssignmentViewEvent;
import de.selvivo.android.module.medicalcourse.RemoveSelfAssignmentViewEvent;
import de.selvivo.android.module.medicalcourse.SelfAssignmentFragment;
import de.selvivo.android.module.medicalcourse.UpdateAssignmentStatusEvent;
import de.selvivo.android.module.qbank.QOTDWebviewActivity;
import de.selvivo.android.module.settings.SettingsFragment;
import de.selvivo.android.module.spaced_repetition.ShowHomeSpacedQuizOverviewEvent;
import de.selvivo.android.module.spaced_repetition.SpacedRepetitionQuizOverviewFragment;
import de.selvivo.android.service.api.events.SelectLibraryTab;
import de.selvivo.android.utils.AppSharedPreferences;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** J19–J24: main screen, Home tab, assignments list and rows, library cards, home item order. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Sync authority that the main screen registers for the signed-in account.
     */
    private static final String AUTHORITY = "de.selvivo.android.kalaidos.provider";

    private final SelvivoApplication app = ApplicationProvider.getApplicationContext();
    /**
     * Controllers of every activity built by start, so tearDown can destroy them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    @Rule
    public final StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() {
        // User 1001's Realm is selected and emptied before each test signs in.
        RealmConfig.setDefaultRealmForUser("1001");
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // Pausing, stopping and destroying, in that order, takes each activity through the
            // rest of its lifecycle callbacks.
            c.pause().stop().destroy();
        }
        // BOTTOM_TAB_HOME is static and homeTab sets it to 0. Resetting it keeps a later test from
        // inheriting that setting.
        HomeMedActivity.BOTTOM_TAB_HOME = -1;
    }

    private Intent started(Class<?> type) {
        // Consumes the next started intent and fails unless it targets the given class.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> type) {
        // Built without an intent, so the activity gets Robolectric's default one.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        started.add(controller);
        return controller.get();
    }

    /** Signs anna in through the sign-in screen and opens the main screen. */
    private HomeMedActivity signIn() throws InterruptedException {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_username)).setText("anna");
        ((EditText) login.findViewById(R.id.login_password)).setText("anna-pass");
        login.findViewById(R.id.login_action_sign_in).performClick();
        // Waits until the login screen finishes, then discards the intent it started, because
        // start builds the main screen separately.
        idleUntil(login::isFinishing);
        nextStarted();
        return start(HomeMedActivity.class);
    }

    /** The main screen with the Home tab (the only screen that shows HomeFragment) selected. */
    private HomeFragment homeTab() throws InterruptedException {
        // Set before signIn builds the main screen, since this selects the Home tab.
        HomeMedActivity.BOTTOM_TAB_HOME = 0;
        HomeMedActivity main = signIn();
        // Loading the fragment posts a transaction, and idling commits it so homeFragment has its
        // view and child stack.
        main.loadFragment(main.homeFragment);
        idle();
        return main.homeFragment;
    }

    private JsonArray annasAssignments() {
        // The server keeps assignments keyed by user id. The returned array is the live one, so
        // changing it changes what the server serves.
        return stub.server().data().getAsJsonObject("assignments").getAsJsonArray("1001");
    }

    @Test
    public void mainScreenSetsUpSyncBadgeForcedLogoutAndQotdDeepLink() throws Exception {
        start(HomeMedActivity.class);
        // Without a signed-in user, the main screen starts a forced logout at once, flagged by the
        // IS_FORCED_LOGOUT extra.
        assertTrue(started(LogoutActivity.class).getBooleanExtra(LogoutActivity.IS_FORCED_LOGOUT, false));

        // Set before sign-in so the signed-in main screen opens the question of the day.
        new AppSharedPreferences(app).setOpenQotdDeeplink(true);
        HomeMedActivity main = signIn();
        Account account = AccountManager.get(app).getAccountsByType("de.selvivo.android.kalaidos")[0];
        assertEquals("anna", account.name);
        assertTrue(ContentResolver.getSyncAutomatically(account, AUTHORITY));
        // A periodic sync every 3600 seconds, which is hourly, plus one sync request made right
        // away.
        assertEquals(3600, ContentResolver.getPeriodicSyncs(account, AUTHORITY).get(0).period);
        assertEquals(1, ShadowContentResolver.getStatus(account, AUTHORITY).syncRequests);
        // Walks from the bottom navigation to its first item view. The last child of that view is
        // checked as the badge and is hidden here.
        ViewGroup homeItem = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(0)).getChildAt(0);
        assertEquals(View.GONE, homeItem.getChildAt(homeItem.getChildCount() - 1).getVisibility());

        // The deep link is started after a later step, so the test peeks at the queue without
        // consuming the intent, and started reads it afterwards.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(stub.baseUrl() + "qotd/today.html", started(QOTDWebviewActivity.class).getStringExtra("url"));
        // The preference is cleared once the link has been opened.
        assertFalse(new AppSharedPreferences(app).getOpenQotdDeeplink());
    }

    private static ActionBar bar(Fragment fragment) {
        return ((AppCompatActivity) fragment.getActivity()).getSupportActionBar();
    }

    private static void assertBar(HomeFragment home, int title, boolean up) {
        assertEquals(home.getString(title), bar(home).getTitle().toString());
        // Pushed screens show up navigation, and the settings action is visible only when up is
        // not shown.
        assertEquals(up, (bar(home).getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Toolbar toolbar = home.getView().findViewById(R.id.toolbar);
        assertEquals(!up, toolbar.getMenu().findItem(R.id.action_settings).isVisible());
    }

    private static Fragment shown(HomeFragment home) {
        List<Fragment> children = home.getChildFragmentManager().getFragments();
        // The last fragment in the child manager is the one on top of the Home tab's stack.
        return children.get(children.size() - 1);
    }

    private static void post(Object event) {
        // Subscribers react during post, and idling commits the fragment transactions they start.
        EventBus.getDefault().post(event);
        idle();
    }

    @Test
    public void homeTabPushesItsScreensAndBackPops() throws Exception {
        HomeFragment home = homeTab();
        HomeMedActivity main = (HomeMedActivity) home.getActivity();
        assertTrue(shown(home) instanceof HomeContentFragment);
        assertBar(home, R.string.action_home, false);

        post(new ShowBookmarksEvent());
        assertTrue(shown(home) instanceof BookmarksFragment);
        assertBar(home, R.string.title_bookmarks, true);
        // Selecting android.R.id.home from the options panel pops back to the home content.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(shown(home) instanceof HomeContentFragment);
        assertBar(home, R.string.action_home, false);

        post(new ShowDownloadedLecturesEvent());
        assertTrue(shown(home) instanceof DownloadedLecturesFragment);
        assertBar(home, R.string.title_downloads, true);
        post(new ShowHomeSpacedQuizOverviewEvent(null));
        assertTrue(shown(home) instanceof SpacedRepetitionQuizOverviewFragment);
        // The spaced repetition title appears only after the options menu is rebuilt, so the menu
        // is invalidated and the looper idled before the bar is checked.
        main.invalidateOptionsMenu();
        idle();
        assertBar(home, R.string.label_spaced_repetition, true);
        // A successful reset pops one level, back to the downloads screen rather than to the home
        // content.
        post(new SpacedRepetitionSuccessfullyResetEvent());
        assertTrue(shown(home) instanceof DownloadedLecturesFragment);
        // Back from downloads reaches the home content, since bookmarks was popped earlier and
        // spaced repetition by the reset.
        main.onBackPressed();
        assertTrue(shown(home) instanceof HomeContentFragment);
        assertBar(home, R.string.action_home, false);

        ((Toolbar) home.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        idle();
        assertTrue(shown(home) instanceof SettingsFragment);
        assertBar(home, R.string.action_settings, true);
        main.onBackPressed();
        idle();
        assertTrue(shown(home) instanceof HomeContentFragment);
        assertBar(home, R.string.action_home, false);
        // Every pushed screen has been popped, leaving the back stack empty.
        assertEquals(0, home.getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void assignmentsLoadInPagesEditRemoveGoOfflineAndCloseWhenEmpty() throws Exception {
        // Adds ten copies of the third assignment with ids 100 to 109, so the user's total grows
        // from 3 to 13.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = annasAssignments().get(2).getAsJsonObject().deepCopy();
            copy.addProperty("userAssignmentId", 100 + i);
            annasAssignments().add(copy);
        }
        HomeFragment home = homeTab();
        // The event carries only the total of 13 and no items; the list loads its rows itself.
        AssignmentsResponse first = new Gson().fromJson("{meta:{totalItemsCount:13},items:[]}", AssignmentsResponse.class);
        post(new ShowAssignmentsEvent(first));
        AssignmentsFragment list = (AssignmentsFragment) shown(home);
        RecyclerView rows = list.assignmentsRecycler;
        assertEquals(home.getString(R.string.assignments), bar(home).getTitle().toString());
        assertEquals("13 assignments", list.headerSubtitle.getText().toString());
        // The first page holds 10 rows.
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);

        // Scrolling far past the end asks for the next page, which brings the remaining 3 rows.
        list.nestedScrollView.scrollTo(0, 100_000);
        idleUntil(() -> rows.getAdapter().getItemCount() == 13);

        // The overflow menu of row 1 offers edit and remove.
        View menu = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.assignment_menu);
        menu.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.edit, 0);
        idle();
        SelfAssignmentFragment edit = (SelfAssignmentFragment) list.getChildFragmentManager().findFragmentByTag("tag");
        // Editing opens the self-assignment fragment scoped to course 501.
        assertEquals("course", edit.requireArguments().getString("scope"));
        assertEquals(501, edit.requireArguments().getInt("arg_course_uid"));

        menu.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.remove, 0);
        // Confirming the removal deletes the assignment on the server and reloads the list, which
        // leaves 12 rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(12, annasAssignments().size());
        // The refreshed total (12) ends paging: scrolling to the end asks for no page past it.
        list.nestedScrollView.scrollTo(0, 0);
        list.nestedScrollView.scrollTo(0, 100_000);
        // The progress bar stays hidden because no further page is requested.
        assertEquals(View.GONE, list.progressBarView.getVisibility());

        // Removing an id the server does not have ends in the no-internet toast.
        EventBus.getDefault().post(new RemoveSelfAssignmentViewEvent(999));
        idleUntil(() -> home.getString(R.string.no_internet_connection).equals(ShadowToast.getTextOfLatestToast()));

        // Null network info makes the app see itself as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Both opening the self-assignment view and removing an assignment show the
        // online-required dialog when offline. reset drops the previous dialog, so each check
        // reads the dialog of its own post.
        for (Object offline : new Object[] {new OpenSelfAssignmentViewEvent("course", 501, 2, null), new RemoveSelfAssignmentViewEvent(12)}) {
            ShadowAlertDialog.reset();
            EventBus.getDefault().post(offline);
            assertEquals(home.getString(R.string.message_self_assign_task_when_online),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }

        // Empties the server's list in place. The status update then finds no assignments, the
        // list screen closes, and the back stack is left empty.
        annasAssignments().asList().clear();
        EventBus.getDefault().post(new UpdateAssignmentStatusEvent());
        idleUntil(() -> home.getChildFragmentManager().getBackStackEntryCount() == 0);
        assertTrue(shown(home) instanceof HomeContentFragment);
    }

    /** A row of the adapter, created in and bound for the host as the list would. */
    private static <H extends RecyclerView.ViewHolder> H row(RecyclerView.Adapter<H> adapter, Activity host, int position) {
        // The activity's content view serves as the parent for inflation, and view type 0 is used
        // for every row.
        H holder = adapter.createViewHolder(host.findViewById(android.R.id.content), 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static int resId(Drawable drawable) {
        // Robolectric records the resource id each drawable was created from, so icons are
        // compared by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void assignmentRowsBindByTypeStatusAndAssignerAndRouteClicks() throws Exception {
        // Stored before binding, so the rows can tell the signed-in user's own assignments from
        // ones assigned by others.
        new AppSharedPreferences(app).writePreference("user_uid", "1001");
        JsonArray json = annasAssignments().deepCopy();
        // Adds two rows of the secure and proctored exam types, with ids 14 and 15, giving five
        // items in all.
        json.addAll(JsonParser.parseString("[{userAssignmentId:14,content:[{id:78,type:'secure_qbank_exam'}]},"
                + "{userAssignmentId:15,content:[{id:79,type:'proctored_exam'}]}]").getAsJsonArray());
        List<Item> items = Arrays.asList(new Gson().fromJson(json, Item[].class));
        Activity host = start(Activity.class);
        // The third argument limits the count: 3 shows three of the five items, and null shows all
        // five.
        assertEquals(3, new AssignmentsAdapter(host, items, 3, true).getItemCount());
        AssignmentsAdapter adapter = new AssignmentsAdapter(host, items, null, true);
        assertEquals(5, adapter.getItemCount());

        AssignmentsViewHolder lecture = row(adapter, host, 0);
        assertEquals("Assigned by Eva Roth", lecture.assignerTextView.getText().toString());
        assertEquals("Due 05/31/2030", lecture.dueDateTextView.getText().toString());
        assertEquals(View.VISIBLE, lecture.isMandatoryView.getVisibility());
        // The first row shows progress 40 and the in-progress status icon.
        assertEquals(40, lecture.linearProgressBar.getProgress());
        assertEquals(R.drawable.ic_play_arrow_24px, resId(lecture.iconImageView.getDrawable()));
        assertEquals(R.drawable.ic_assignment_in_progress, resId(lecture.statusImageView.getBackground()));
        // A row assigned by someone else names the assigner and has no menu; the user's own row
        // has a menu and no assigner line.
        assertEquals(View.GONE, lecture.menuImage.getVisibility());
        AssignmentsViewHolder own = row(adapter, host, 1);
        assertEquals(View.GONE, own.assignerTextView.getVisibility());
        assertEquals(View.VISIBLE, own.menuImage.getVisibility());
        assertEquals(R.drawable.ic_assignment_not_attempted, resId(own.statusImageView.getBackground()));
        AssignmentsViewHolder qbank = row(adapter, host, 2);
        assertEquals(R.drawable.ic_qbank_24px, resId(qbank.iconImageView.getDrawable()));
        assertEquals(R.drawable.ic_assignment_completed, resId(qbank.statusImageView.getBackground()));
        AssignmentsViewHolder secure = row(adapter, host, 3);
        AssignmentsViewHolder proctored = row(adapter, host, 4);
        assertEquals(View.VISIBLE, secure.securedExamStateView.getVisibility());
        assertEquals(View.VISIBLE, proctored.proctoredExamStateView.getVisibility());

        lecture.itemView.performClick();
        assertEquals("301", started(LectureActivity.class).getStringExtra("arg_lecture_uid"));
        own.itemView.performClick();
        assertEquals("501", started(CourseActivity.class).getStringExtra("arg_course_uid"));
        qbank.itemView.performClick();
        // A qbank row opens the lobby with assignment id 13.
        assertEquals(13, started(LobbyActivity.class).getIntExtra("assignmentId", 0));
        secure.itemView.performClick();
        // Secure and proctored exams only show an info dialog. No activity is started for them, as
        // the final null from nextStarted confirms.
        assertEquals(host.getString(R.string.dialog_qbank_label_secured_exam), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        proctored.itemView.performClick();
        assertEquals(host.getString(R.string.dialog_qbank_label_proctored_exam), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(nextStarted());
    }

    /**
     * Counts SelectLibraryTab posts. The class and its method are public so EventBus can call the
     * subscriber.
     */
    public static class TabSelection {
        int posted;

        @Subscribe
        public void onSelectLibraryTab(SelectLibraryTab event) {
            posted++;
        }
    }

    @Test
    public void libraryCardsShowByTypeStoreTheSelectionAndOpenCourses() throws Exception {
        // Four items: a category, a catalog, a course whose SVG logo is served by the stub server,
        // and a course without a logo.
        List<de.selvivo.android.dao.model.courses.Item> items = Arrays.asList(new Gson().fromJson(
                "[{id:5,title:'Surgery',type:'category'},{id:6,title:'Med school',type:'catalog'},"
                        + "{id:42,title:'Anatomy',type:'course',logo:'" + stub.baseUrl() + "logos/anatomy.svg'},"
                        + "{id:43,title:'Histology',type:'course'}]",
                de.selvivo.android.dao.model.courses.Item[].class));
        Activity host = start(Activity.class);
        LibraryContentCardAdapter adapter = new LibraryContentCardAdapter(host, items);
        CurriculumViewHolder category = row(adapter, host, 0);
        // A category row uses the plain icon and hides the SVG view.
        assertEquals(View.VISIBLE, category.iconImageView.getVisibility());
        assertEquals(View.GONE, category.svgImageview.getVisibility());
        CurriculumViewHolder logo = row(adapter, host, 2);
        assertEquals(View.GONE, logo.iconImageView.getVisibility());
        // The logo is loaded asynchronously from the stub server, so the test polls until it has
        // been decoded into a PictureDrawable.
        idleUntil(() -> logo.svgImageview.getDrawable() instanceof PictureDrawable);
        CurriculumViewHolder fallback = row(adapter, host, 3);
        // A course without a logo falls back to the playlist icon, with extra-small padding.
        assertEquals(R.drawable.ic_playlist_video_24px, resId(fallback.svgImageview.getDrawable()));
        assertEquals(host.getResources().getDimensionPixelSize(R.dimen.space_extra_small), fallback.svgImageview.getPaddingLeft());

        TabSelection tabs = new TabSelection();
        EventBus.getDefault().register(tabs);
        // Clicking the category and then the catalog posts one SelectLibraryTab each, 2 in all,
        // and stores each id in preferences.
        category.itemView.performClick();
        row(adapter, host, 1).itemView.performClick();
        EventBus.getDefault().unregister(tabs);
        assertEquals(2, tabs.posted);
        AppSharedPreferences preferences = new AppSharedPreferences(app);
        assertEquals(5, preferences.getInt("param_selected_category", 0));
        assertEquals(6, preferences.getInt("param_selected_catalog", 0));
        Realm realm = Realm.getDefaultInstance();
        // The clicked category is also saved to Realm with its title.
        assertEquals("Surgery", realm.where(Category.class).equalTo("id", 5).findFirst().getTitle());

        logo.itemView.performClick();
        // Clicking a course opens it by id and saves the course to Realm.
        assertEquals("42", started(CourseActivity.class).getStringExtra("arg_course_uid"));
        assertNotNull(realm.where(Course.class).equalTo("uId", "42").findFirst());
    }

    @Test
    public void homeItemsSortAscendingByType() {
        List<HomeItem> items = new ArrayList<>(Arrays.asList(new HomeItem(3), new HomeItem(1), new HomeItem(2), new HomeItem(1)));
        // Sorts by itemType ascending. Collections.sort is stable, so the two items of type 1 keep
        // their order.
        java.util.Collections.sort(items);
        assertEquals(Arrays.asList(1, 1, 2, 3), items.stream().map(i -> i.itemType).collect(java.util.stream.Collectors.toList()));
        // compareTo with an argument that is not a HomeItem returns 0 instead of throwing.
        assertEquals(0, new HomeItem(1).compareTo("not a home item"));
    }
}
