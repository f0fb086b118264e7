/*
 * Hosts one quiz question screen inside a container layout. The use_old_quiz intent extra chooses
 * between QuestionFragment and RegularQuestionFragment, and all intent extras are passed on to the
 * chosen fragment. Both fragments are placed under the tag fragment_course. onBackPressed uses
 * that tag to find the old fragment and let it handle back itself while it forbids leaving. The
 * tracker, mediator and preferences are filled by the application component during onCreate.
 */
package de.selvivo.android.module.lecture.quiz;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.R;
import de.selvivo.android.config.sync.SyncAdapter;
import de.selvivo.android.config.sync.SyncUtils;
import de.selvivo.android.module.quiz.RegularQuestionFragment;
import de.selvivo.android.ui.RequestedOrientationActivity;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class QuizActivity extends RequestedOrientationActivity {

    @Inject
    FirebaseAnalyticsTracker tracker;

    @Inject
    @Named("b2b")
    ModuleMediator mediator;

    @Inject
    AppSharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        ((SelvivoApplication)getApplication()).component().inject(this);

        // The extra defaults to false, so an intent without it gets RegularQuestionFragment.
        boolean old_quiz_view = getIntent().getBooleanExtra("use_old_quiz", false);
        getIntent().getBooleanExtra("final_exam_view", false);

        // On recreation the fragment manager restores the fragment already in the container. This
        // guard avoids adding a second one and counting the quiz start twice.
        if (savedInstanceState == null) {

            tracker.trackQuizStartEvent(this);

            if (old_quiz_view) {
                QuestionFragment questionFragment = new QuestionFragment();
                questionFragment.setArguments(getIntent().getExtras());

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, questionFragment, "fragment_course")
                        .commit();

                // Refresh synced content
                getContentResolver().notifyChange(SyncAdapter.CONTENT_URI, null);
                // Only the old-fragment branch notifies observers of SyncAdapter.CONTENT_URI and
                // triggers a sync; the other branch does neither.
                SyncUtils.TriggerRefresh();
            } else {
                RegularQuestionFragment questionFragment = RegularQuestionFragment.createInstance(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, questionFragment, "fragment_course")
                        .commit();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up button is treated like the back key, so the fragment's back
            // handling below applies to it too. The item is still passed to super afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        preferences.hasUserAccess();

        // While the old question fragment disallows back, it handles the press itself, as in
        // QuizOverviewActivity.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("fragment_course");
        // instanceof is false both for null and for RegularQuestionFragment, so in those cases the
        // normal back behaviour runs.
        if (fragment instanceof QuestionFragment && !((QuestionFragment) fragment).isBackPressedAllowed()) {
            ((QuestionFragment) fragment).performBack();
            return;
        }
        super.onBackPressed();
    }
}
