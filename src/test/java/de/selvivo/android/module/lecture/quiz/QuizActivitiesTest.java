/*
 * Launches QuizActivity and QuizOverviewActivity under Robolectric with intents that carry course
 * uid "c1" plus one selecting extra. It then checks which fragment each screen attaches, what
 * arguments the fragment receives, and whether SyncAdapter.CONTENT_URI was notified through the
 * content resolver. The helpers build and fully set up an activity, find the fragment in
 * R.id.container, and scan the shadow resolver's recorded notifications. In the first test the
 * sync account "anna" is created before the old-quiz launch, and exactly one sync request for it
 * is expected afterwards. Each test ends by checking that back and the home menu item finish the
 * screens.
 */
package de.selvivo.android.module.lecture.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import de.selvivo.android.R;
import de.selvivo.android.config.sync.GenericAccountService;
import de.selvivo.android.config.sync.SyncAdapter;
import de.selvivo.android.config.sync.SyncUtils;
import de.selvivo.android.module.quiz.RegularQuestionFragment;
import de.selvivo.android.module.quiz.RegularQuizOverviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** J18: the quiz screens show the fragment their extras choose; back and up leave them. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivitiesTest {

    /**
     * Every intent gets course_uid "c1". The extra is put as a boolean when value is a Boolean and
     * is otherwise cast to String, so any other type throws ClassCastException. setup() runs the
     * activity through create, start, resume and visible before returning it.
     */
    private static <T extends AppCompatActivity> T start(Class<T> type, String key, Object value) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), type).putExtra("course_uid", "c1");
        if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else {
            intent.putExtra(key, (String) value);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * True when any URI the shadow resolver recorded as notified equals SyncAdapter.CONTENT_URI;
     * the order and number of notifications are ignored.
     */
    private static boolean notified(Activity activity) {
        return shadowOf(activity.getContentResolver()).getNotifiedUris().stream()
                .anyMatch(n -> n.uri.equals(SyncAdapter.CONTENT_URI));
    }

    @Test
    public void quizActivityShowsTheFragmentItsExtrasChoose() {
        QuizActivity regular = start(QuizActivity.class, "final_exam_view", true);
        // Here the fragment is looked up by its tag, not by the container id that shown uses.
        Fragment fragment = regular.getSupportFragmentManager().findFragmentByTag("fragment_course");
        assertTrue(fragment instanceof RegularQuestionFragment);
        assertEquals("c1", fragment.getArguments().getString("course_uid"));
        // The fragment's root view is expected to be a TextView showing the question title string.
        assertEquals(regular.getString(R.string.title_question), ((TextView) fragment.getView()).getText().toString());
        // The regular launch must not notify the sync URI, unlike the old-quiz launch that
        // follows.
        assertFalse(notified(regular));

        SyncUtils.CreateSyncAccount(regular, "anna");
        QuizActivity old = start(QuizActivity.class, "use_old_quiz", true);
        fragment = old.getSupportFragmentManager().findFragmentByTag("fragment_course");
        assertTrue(fragment instanceof QuestionFragment);
        assertEquals("c1", fragment.getArguments().getString("course_uid"));
        assertTrue(notified(old));
        // The request count comes from the shadow resolver's static sync status for the account
        // and the authority of the sync URI.
        assertEquals(1, ShadowContentResolver.getStatus(GenericAccountService.GetAccount("anna"),
                SyncAdapter.CONTENT_URI.getAuthority()).syncRequests);

        old.onBackPressed();
        assertTrue(old.isFinishing());
        shadowOf(regular).clickMenuItem(android.R.id.home);
        assertTrue(regular.isFinishing());
    }

    @Test
    public void quizOverviewShowsTheViewItsExtraNames() {
        QuizOverviewActivity exam = start(QuizOverviewActivity.class, "arg_fragment_intance", "final_exam_view");
        assertTrue(shown(exam) instanceof FinalExamFragment);
        assertEquals("c1", shown(exam).getArguments().getString("course_uid"));
        assertTrue(notified(exam));

        QuizOverviewActivity old = start(QuizOverviewActivity.class, "arg_fragment_intance", "old_quiz_view");
        assertTrue(shown(old) instanceof LectureQuizOverviewFragment);

        // The same Intent is reused: putExtra changes it in place, so the later launch still
        // carries "lecture" and only its lecture uid is replaced.
        Intent lecture = new Intent(exam, QuizOverviewActivity.class).putExtra("arg_lecture_uid", "42");
        QuizOverviewActivity regular = Robolectric.buildActivity(QuizOverviewActivity.class,
                lecture.putExtra("arg_fragment_intance", "lecture")).setup().get();
        assertTrue(shown(regular) instanceof RegularQuizOverviewFragment);
        assertEquals("lecture", shown(regular).getArguments().getString(RegularQuizOverviewFragment.ARG_TYPE));
        // The string extra "42" reaches the fragment arguments as the long 42.
        assertEquals(42L, shown(regular).getArguments().getLong(RegularQuizOverviewFragment.ARG_LECTURE_UID));

        QuizOverviewActivity noNumber = Robolectric.buildActivity(QuizOverviewActivity.class,
                lecture.putExtra("arg_lecture_uid", "intro")).setup().get();
        // With "intro", which is not a number, the lecture uid key is left out of the arguments
        // entirely.
        assertFalse(shown(noNumber).getArguments().containsKey(RegularQuizOverviewFragment.ARG_LECTURE_UID));

        exam.onBackPressed();
        assertTrue(exam.isFinishing());
        shadowOf(old).clickMenuItem(android.R.id.home);
        assertTrue(old.isFinishing());
    }
}
