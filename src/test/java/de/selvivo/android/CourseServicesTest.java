/*
 * Runs the course and lecture services against the stub server after signing in a test user, and
 * checks both the value each service hands its callback and what it leaves in Realm or on the
 * server. The await helper starts a service with a callback, idles the main looper until that
 * callback fires and returns its value. Several tests first seed Realm or re-route a stub path,
 * and those that need stored lectures fetch course 501 first so its tree exists.
 */
package de.selvivo.android;

import static de.selvivo.android.service.response.ResponseStatusCode.CONTENT_ACCESSIBLE;
import static de.selvivo.android.service.response.ResponseStatusCode.NO_CONTENT_ACCESSIBLE;
import static de.selvivo.android.service.response.ResponseStatusCode.NO_CONTENT_ACCESSIBLE_SERVER_ACCESS_BLOCKED;
import static de.selvivo.android.service.response.ResponseStatusCode.NO_SERVER_RESPONSE;
import static de.selvivo.android.service.response.ResponseStatusCode.SERVER_INTERNAL_ERROR;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;

import de.selvivo.android.model.Comment;
import de.selvivo.android.model.Course;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.model.Question;
import de.selvivo.android.module.authentication.LogoutActivity;
import de.selvivo.android.module.course.CourseActivity;
import de.selvivo.android.module.course.service.ActiveContentService;
import de.selvivo.android.module.course.service.AddCoursesService;
import de.selvivo.android.module.course.service.AddSubscriptionForCoursesService;
import de.selvivo.android.module.course.service.CoursesContentService;
import de.selvivo.android.module.course.service.FilesSizesService;
import de.selvivo.android.module.course.service.GetCourseExamService;
import de.selvivo.android.module.lecture.service.DownloadDmlsService;
import de.selvivo.android.module.lecture.service.LectureCommentsService;
import de.selvivo.android.module.lecture.service.LectureDlmsService;
import de.selvivo.android.module.lecture.service.LectureNotesService;
import de.selvivo.android.module.lecture.service.LectureQuestionsService;
import de.selvivo.android.module.lecture.service.LectureService;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.response.ResponseStatusCode;
import de.selvivo.stubserver.StubServer;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6–J15: the course and lecture services, started by execute(...), against the stub server as "anna". */
@RunWith(RobolectricTestRunner.class)
public class CourseServicesTest {

    /**
     * A marker for no callback yet, kept apart from null because some services deliver null, e.g.
     * the exam of course 503 or a subscription without an id.
     */
    private static final Object NONE = new Object();

    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final SelvivoApplication app = ApplicationProvider.getApplicationContext();
    /**
     * Created fresh for each test for the services that take an activity instead of the
     * application.
     */
    private Activity activity;

    /**
     * Runs before each test, so every test starts signed in with a fully set-up CourseActivity.
     */
    @Before
    public void signIn() throws Exception {
        stub.signIn("anna", "anna-pass");
        activity = Robolectric.buildActivity(CourseActivity.class).setup().get();
    }

    /** Starts a service with a callback and idles the main looper until the callback has its result. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Consumer<CommunicationService<T>> start) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local variable.
        Object[] result = {NONE};
        start.accept(r -> result[0] = r);
        StartTest.idleUntil(() -> result[0] != NONE);
        // Fails with "no callback" when idling ended before any result arrived.
        assertNotSame("no callback", NONE, result[0]);
        // Unchecked: T comes from the caller, so a wrong type shows up as a ClassCastException
        // where the value is used.
        return (T) result[0];
    }

    private ResponseStatusCode addCourses(String id) throws InterruptedException {
        // The service takes a list, so the single id is wrapped in a one-element list.
        return await(cb -> new AddCoursesService(cb, app).execute(List.of(id)));
    }

    private ResponseStatusCode subscribe(String id) throws InterruptedException {
        return await(cb -> new AddSubscriptionForCoursesService(cb, app).execute(id));
    }

    /**
     * uri is a pattern with %s; the tests pair each pattern with a stub route of the same shape,
     * e.g. broken/%s.json with /broken/{id}.json.
     */
    private ResponseStatusCode content(String uri, String id) throws InterruptedException {
        Course course = await(cb -> new CoursesContentService(cb, activity, uri).execute(id));
        return course.getRequestStatusCode();
    }

    private ResponseStatusCode lecture(int id) throws InterruptedException {
        Lecture lecture = await(cb -> new LectureService(cb, app, false).execute(id));
        return lecture.getRequestStatusCode();
    }

    /**
     * Takes the next started intent and requires LogoutActivity with IS_FORCED_LOGOUT set to true.
     */
    private static void assertForcedLogout() {
        Intent logout = StartTest.nextStarted();
        assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());
        assertTrue(logout.getBooleanExtra(LogoutActivity.IS_FORCED_LOGOUT, false));
    }

    @Test
    public void addCoursesMapsTheReplyToAStatus() throws Exception {
        // 501 is accepted and 999 is not, going by the stub server's data.
        assertEquals(CONTENT_ACCESSIBLE, addCourses("501"));
        assertEquals(NO_CONTENT_ACCESSIBLE, addCourses("999"));
        // A 200 reply whose status is PENDING still maps to no access, so the body's status, not
        // only the HTTP code, decides.
        stub.server().route("POST", "/personal-area/courses/try.json", true, c -> c.reply(200, Map.of("status", "PENDING")));
        assertEquals(NO_CONTENT_ACCESSIBLE, addCourses("501"));
        // A 500 reply maps to SERVER_INTERNAL_ERROR rather than to no access.
        stub.server().route("POST", "/personal-area/courses/try.json", true, c -> c.reply(500, StubServer.error("down")));
        assertEquals(SERVER_INTERNAL_ERROR, addCourses("501"));
    }

    @Test
    public void trialSubscriptionAddsTheCourse() throws Exception {
        assertEquals(CONTENT_ACCESSIBLE, subscribe("502"));
        // The trial is checked on the server side: the user with uId 1001 must list 502 among its
        // trial courses.
        assertTrue(stub.server().find("users", "uId", "1001").getAsJsonArray("trialCourses").contains(new JsonPrimitive("502")));
        assertEquals(NO_CONTENT_ACCESSIBLE, subscribe("999"));
        // A null course id gives the callback a null status rather than an error status.
        assertNull(subscribe(null));
    }

    @Test
    public void courseExamIsParsedOrNull() throws Exception {
        Course exam = await(cb -> new GetCourseExamService(cb, app).execute("501"));
        assertEquals("Anatomy Basics exam", exam.getTitle());
        assertEquals(11, exam.getQuestions().get(0).getId());
        // Course 503 has no exam, so the callback gets null, which await tells apart from no
        // callback through NONE.
        Course none = await(cb -> new GetCourseExamService(cb, app).execute("503"));
        assertNull(none);
    }

    @Test
    public void accessibleContentReflagsTheUserCourses() throws Exception {
        // Seeds course 503 as flagged in the accessible area, so the checks below show that the
        // reply clears a flag for a course it does not list.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                Course old = new Course();
                old.setUId("503");
                RealmList<Course> stored = new RealmList<>();
                Course.updateCourses(List.of(old), stored);
                stored.get(0).setInAccessibleArea(true);
            });
        }
        Course reply = await(cb -> new ActiveContentService(cb, activity).execute());
        assertEquals(CONTENT_ACCESSIBLE, reply.getRequestStatusCode());
        try (Realm realm = Realm.getDefaultInstance()) {
            // After the reply 501 is flagged, 503 is cleared and lecture 45 from the reply is
            // stored with its title.
            assertTrue(Course.getCourse(realm, "501").isInAccessibleArea());
            assertFalse(Course.getCourse(realm, "503").isInAccessibleArea());
            assertEquals("Femur", Lecture.getLecture(realm, "45").getTitle());
        }
        // With expired sessions the same call maps to no access.
        stub.server().expireSessions();
        reply = await(cb -> new ActiveContentService(cb, activity).execute());
        assertEquals(NO_CONTENT_ACCESSIBLE, reply.getRequestStatusCode());
    }

    @Test
    public void courseContentIsStoredOrMappedToAStatus() throws Exception {
        // The course tree is stored: 501's second lecture and the first lecture of its first
        // sub-course both come from the reply.
        assertEquals(CONTENT_ACCESSIBLE, content("courses/%s.json", "501"));
        try (Realm realm = Realm.getDefaultInstance()) {
            Course stored = Course.getCourse(realm, "501");
            assertEquals("Spine", stored.getLectures().get(1).getTitle());
            assertEquals("45", stored.getCourses().get(0).getLectures().get(0).getUId());
        }
        assertEquals(NO_CONTENT_ACCESSIBLE, content("courses/%s.json", "503"));
        stub.server().route("GET", "/broken/{id}.json", true, c -> c.html(200, "<html>"));
        // An HTML page with status 200 counts as blocked server access, not as plain no access.
        assertEquals(NO_CONTENT_ACCESSIBLE_SERVER_ACCESS_BLOCKED, content("broken/%s.json", "501"));
        // None of the cases above starts an activity, so none of them forces a logout.
        assertNull(StartTest.nextStarted());
    }

    @Test
    public void courseContentUnauthorizedOrEmptyForcesLogout() throws Exception {
        // An empty 200 body, like an expired session below, maps to NO_SERVER_RESPONSE and starts
        // a forced logout.
        stub.server().route("GET", "/empty/{id}.json", true, c -> c.html(200, ""));
        assertEquals(NO_SERVER_RESPONSE, content("empty/%s.json", "501"));
        assertForcedLogout();
        stub.server().expireSessions();
        assertEquals(NO_SERVER_RESPONSE, content("courses/%s.json", "501"));
        assertForcedLogout();
    }

    @Test
    public void fileSizesAreStoredOnTheLecturesOfTheCourseTree() throws Exception {
        // Fetches course 501 first, since the sizes are written onto the lectures of the stored
        // course tree.
        content("courses/%s.json", "501");
        Boolean done = await(cb -> new FilesSizesService(cb, activity).execute("501"));
        assertTrue(done);
        try (Realm realm = Realm.getDefaultInstance()) {
            // Example: lecture 42 gets size 250000 and product id 42; lecture 45 sits in a
            // sub-course and still gets its size.
            assertEquals(250000, Lecture.getLecture(realm, "42").getFileSize());
            assertEquals("42", Lecture.getLecture(realm, "42").getProductId());
            assertEquals(120000, Lecture.getLecture(realm, "43").getFileSize());
            assertEquals(80000, Lecture.getLecture(realm, "45").getFileSize());
        }
    }

    @Test
    public void lectureIsMergedIntoTheStoreOrMappedToAStatus() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Seeds lecture 42 with title old and file size 5000 to see which fields the server
            // reply overwrites.
            realm.executeTransaction(r -> Course.updateLocalLecture(
                    new Gson().fromJson("{\"uId\":\"42\",\"title\":\"old\",\"fileSize\":5000}", Lecture.class)));
        }
        assertEquals(CONTENT_ACCESSIBLE, lecture(42));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Skull", Lecture.getLecture(realm, "42").getTitle());
            // The title comes from the server while the local file size of 5000 is kept.
            assertEquals(5000, Lecture.getLecture(realm, "42").getFileSize());
        }
        assertEquals(NO_CONTENT_ACCESSIBLE, lecture(999));
        // The lecture route now serves HTML, which maps to blocked server access.
        stub.server().route("GET", "/lectures/{id}", true, c -> c.html(200, "<html>"));
        assertEquals(NO_CONTENT_ACCESSIBLE_SERVER_ACCESS_BLOCKED, lecture(42));
    }

    @Test
    public void lectureListsAreReplacedByTheServers() throws Exception {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Seeds one stale comment, note and learning material, ids 99, 98 and 97, to show that
            // the server's lists replace them.
            realm.executeTransaction(r -> Course.updateLocalLecture(new Gson().fromJson(
                    "{\"uId\":\"42\",\"comments\":[{\"id\":99}],\"notes\":[{\"id\":98}],\"learnMaterials\":[{\"id\":97}]}",
                    Lecture.class)));
        }
        // The type witness Void sets T because the result is not assigned; a Void result can only
        // be null, which await accepts as long as the callback fired.
        CourseServicesTest.<Void>await(cb -> new LectureCommentsService(cb, app).execute("42"));
        CourseServicesTest.<Void>await(cb -> new LectureNotesService(cb, app).execute("42"));
        CourseServicesTest.<Void>await(cb -> new LectureDlmsService(cb, app).execute("42"));
        try (Realm realm = Realm.getDefaultInstance()) {
            Lecture lecture = Lecture.getLecture(realm, "42");
            assertEquals("Clear video", lecture.getComments().get(0).getText());
            assertTrue(lecture.getComments().get(0).isSynchronized());
            assertEquals("Learn the sutures", lecture.getNotes().get(0).getText());
            assertTrue(lecture.getNotes().get(0).isSynchronized());
            // The three materials come from the server, and each URL is built on the stub's base
            // URL.
            assertEquals(3, lecture.getLearnMaterials().size());
            assertEquals(stub.baseUrl() + "dlms/1/download.json", lecture.getLearnMaterials().get(0).getUrl());
            // Exactly one comment and one note remain, so the server lists replace the local ones
            // instead of being appended.
            assertEquals(List.of(1, 1), List.of(lecture.getComments().size(), lecture.getNotes().size()));
            // The stale comment is gone from Realm itself, not only unlinked from the lecture.
            assertNull(realm.where(Comment.class).equalTo("id", 99).findFirst());
        }
    }

    @Test
    public void questionsAreStoredOnTheLectureAndTheExamCourse() throws Exception {
        // Fetches course 501 first so its exam questions have a stored course to attach to.
        content("courses/%s.json", "501");
        // As the checks below show, the call with false stores its questions on lecture 42 and the
        // call with true stores them on course 501.
        List<Question> questions = await(cb -> new LectureQuestionsService(cb, app, "42", "lectures/%s/questions", false).execute("42"));
        assertEquals(1, questions.get(0).getId());
        List<Question> exam = await(cb -> new LectureQuestionsService(cb, app, "501", "course/exam/%s/questions.json", true).execute("501"));
        assertEquals(11, exam.get(0).getId());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, Lecture.getLecture(realm, "42").getQuestions().get(0).getId());
            assertEquals(11, Course.getCourse(realm, "501").getQuestions().get(0).getId());
        }
    }

    @Test
    public void dlmsDownloadIsPolledUntilReadyErrorOrLimit() throws Exception {
        long start = SystemClock.uptimeMillis();
        assertEquals(stub.baseUrl() + "files/dlm-1.pdf", download(1));
        // Three polls leave two gaps, so at least 2000 ms of uptime must pass when polls are a
        // second apart.
        assertTrue("a second between the 3 polls", SystemClock.uptimeMillis() - start >= 2000);
        // Materials 2 and 3 both end in null: 2 after its second poll, 3 after 40 polls.
        assertNull(download(2));
        assertNull(download(3));
        assertEquals(3, polled(1));
        assertEquals(2, polled(2));
        assertEquals(40, polled(3));
    }

    private String download(int dlm) throws InterruptedException {
        return await(cb -> new DownloadDmlsService(cb, app).execute(stub.baseUrl() + "dlms/" + dlm + "/download.json"));
    }

    private int polled(int dlm) {
        // Reads the stub's poll counter for material dlm, kept at index dlm - 1 in lecture 42's
        // dlms array, e.g. dlm 1 at index 0.
        return stub.server().find("lectures", "uId", "42").getAsJsonArray("dlms").get(dlm - 1).getAsJsonObject().get("polled").getAsInt();
    }
}
