/*
 * Shows a quiz overview in a container layout, picking the fragment from the arg_fragment_intance
 * string extra. The choices are FinalExamFragment, LectureQuizOverviewFragment, or by default a
 * RegularQuizOverviewFragment for a lecture id parsed from arg_lecture_uid. A fragment is added
 * only on first creation, while the sync content change is notified on every onCreate. Back, and
 * the up button routed to it, goes first to a QuestionFragment tagged fragment_course if one
 * exists and refuses back.
 */
package de.selvivo.android.module.lecture.quiz;

import android.os.Bundle;
import android.view.MenuItem;

import de.selvivo.android.R;
import de.selvivo.android.config.sync.SyncAdapter;
import de.selvivo.android.module.quiz.RegularQuizOverviewFragment;
import de.selvivo.android.ui.RequestedOrientationActivity;

public class QuizOverviewActivity extends RequestedOrientationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Enables the home button so onOptionsItemSelected receives android.R.id.home.
        getSupportActionBar().setHomeButtonEnabled(true);

        // Skipped on recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            String fragmentString = getIntent().getStringExtra("arg_fragment_intance");

            // Any value other than the two named ones takes the default branch.
            switch (fragmentString) {
                case "final_exam_view":

                    FinalExamFragment finalExamFragment = new FinalExamFragment();
                    finalExamFragment.setArguments(getIntent().getExtras());
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, finalExamFragment)
                            .commit();

                    break;

                case "old_quiz_view":
                    LectureQuizOverviewFragment fragment = new LectureQuizOverviewFragment();
                    fragment.setArguments(getIntent().getExtras());
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, fragment)
                            .commit();
                    break;

                default:
                    Long lectureUid = null;
                    try {
                        // Example: "42" gives 42L, while "4x" leaves lectureUid null.
                        lectureUid = Long.valueOf(getIntent().getExtras().getString("arg_lecture_uid"));
                    } catch (NumberFormatException e) {
                        // missing or non-numeric id is passed on as null
                    }
                    RegularQuizOverviewFragment regularQuizFragment = RegularQuizOverviewFragment.createInstance(
                            "lecture",
                            lectureUid
                    );

                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, regularQuizFragment)
                            .commit();
            }
        }

        // Refresh synced content
        getContentResolver().notifyChange(SyncAdapter.CONTENT_URI, null);

    }

    @Override
    public void onBackPressed() {
        // findFragmentByTag returns null when nothing carries the tag, and normal back handling
        // then applies.
        QuestionFragment questionFragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag("fragment_course");

        if (questionFragment != null &&
                !questionFragment.isBackPressedAllowed()) {
            questionFragment.performBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up is handled like back, and the item is then still passed to super.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
