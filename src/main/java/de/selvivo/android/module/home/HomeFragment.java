/*
 * Hosts the home tab's screens as child fragments in one container and keeps the action bar in
 * step with whichever screen is on top. Home content is swapped in with replace and gets no back
 * stack entry. Settings, assignments, bookmarks, downloads and the spaced repetition overview are
 * added on top through the child back stack, when the settings menu item or an EventBus event asks
 * for them. Three flags record which of settings, quiz overview or downloads was opened, and
 * onPrepareOptionsMenu and onBackPressed read them to choose the title, the up arrow and whether
 * the settings item shows. Title changes happen only while the home bottom tab is selected.
 */
package de.selvivo.android.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.R;
import de.selvivo.android.module.bookmarks.BookmarksFragment;
import de.selvivo.android.module.bookmarks.events.ShowBookmarksEvent;
import de.selvivo.android.module.home.events.ShowDownloadedLecturesEvent;
import de.selvivo.android.module.home.events.SpacedRepetitionSuccessfullyResetEvent;
import de.selvivo.android.module.settings.SettingsFragment;
import de.selvivo.android.module.spaced_repetition.ShowHomeSpacedQuizOverviewEvent;
import de.selvivo.android.module.spaced_repetition.SpacedRepetitionQuizOverviewFragment;
import de.selvivo.android.ui.BaseAppFragment;
import de.selvivo.android.ui.BottomTabBaseActivity;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseAppFragment {
    private View rootView;
    /**
     * Looked up in onPrepareOptionsMenu, so it stays null until the menu is first prepared; every
     * other use checks it for null first.
     */
    private MenuItem settingsMenuItem;

    @Inject
    HomeContentFragment homeContentFragment;

    @Inject
    SettingsFragment settingsFragment;

    @Inject
    EmptyHomeFragment emptyHomeFragment;

    /**
     * Replaced with a fresh instance in onShowAssignments, so the injected instance is only the
     * value held before the first such event.
     */
    @Inject
    AssignmentsFragment assignmentsFragment;

    @Inject
    SpacedRepetitionQuizOverviewFragment spacedRepetitionHomeQuizOverviewFragment;

    @Inject
    SelvivoApplication application;

    @Inject
    AppSharedPreferences prefrences;

    @Inject
    FirebaseAnalyticsTracker tracker;

    @BindView(R.id.progress_bar_assignments)
    ProgressBar progressBar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set by showSettings and cleared by showHomeContent; while true, onBackPressed both pops and
     * restores home content instead of only popping.
     */
    private boolean settingsShown = false;
    /**
     * Set when the spaced repetition overview is pushed; cleared together with offlineCardShown
     * whenever onBackPressed pops a back stack entry, whichever entry that is.
     */
    private boolean quizOverviewShown;
    /**
     * Set when downloaded lectures are pushed and read only to pick the downloads title in
     * onPrepareOptionsMenu.
     */
    private boolean offlineCardShown;

    /**
     * Inject Constructor.
     */
    @Inject
    public HomeFragment() {
    }

    /**
     * @see Fragment#onCreate(Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the framework does not call onCreateOptionsMenu and onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_home, container,
                false);

        ((SelvivoApplication)getActivity().getApplication()).component().inject(this);

        // Binds progressBar and toolbar from rootView; toolbar has to be bound before it is made
        // the support action bar below.
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDetach. The @Subscribe handlers use EventBus's default
        // thread mode and run on the posting thread, so their fragment transactions expect events
        // to be posted from the main thread.
        EventBus.getDefault().register(this);

        // Clearing the flags here makes init() below always take the home-content branch when the
        // view is created.
        settingsShown = false;
        quizOverviewShown = false;
        offlineCardShown = false;

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        // Runs after the toolbar has become the support action bar, since showHomeContent changes
        // the action bar's title and up arrow.
        init();

        // Records, as a user property, whether the stored user id has a real subscription; skipped
        // when no tracker was injected.
        if (tracker != null) {
            tracker.setUserPropertySubscribed(
                    prefrences.hasUserRealSubscription(
                            prefrences.getUserUid()
                    )
            );
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        menuInflater.inflate(R.menu.context_search, menu);
    }

    /**
     * Initializes the fragment to a stable state.
     */
    private void init() {
        if (settingsShown) {
            showSettings();
        } else {
            showHomeContent();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        settingsMenuItem = menu.findItem(R.id.action_settings);

        // Checked in priority order: settings, quiz overview, downloads, any other back stack
        // entry, then the plain home screen; nothing changes while another bottom tab is selected.
        if(((BottomTabBaseActivity) getActivity()).getSelectedItem() == HomeMedActivity.BOTTOM_TAB_HOME) {
            if (settingsShown) {
                settingsMenuItem.setVisible(false);
                getActionBar().setDisplayHomeAsUpEnabled(true);
                getActionBar().setTitle(getResources().getString(R.string.action_settings));

            } else if (quizOverviewShown) {
                settingsMenuItem.setVisible(false);
                getActionBar().setDisplayHomeAsUpEnabled(true);
                getActionBar().setTitle(getResources().getString(R.string.label_spaced_repetition));

            } else if (offlineCardShown){
                settingsMenuItem.setVisible(false);
                getActionBar().setDisplayHomeAsUpEnabled(true);
                getActionBar().setTitle(getResources().getString(R.string.title_downloads));

            } else if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                // Assignments and bookmarks keep the title and up arrow that their show methods set.
                settingsMenuItem.setVisible(false);

            } else {
                settingsMenuItem.setVisible(true);
                getActionBar().setDisplayHomeAsUpEnabled(false);
                getActionBar().setTitle(getResources().getString(R.string.action_home));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through the same path as the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_settings:
                showSettings();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true when it handled the press by popping a child entry. Returns false when settings
     * is not shown and the child back stack is empty, leaving the press to the caller.
     */
    public boolean onBackPressed() {
        // Settings closes by popping its back stack entry and swapping home content into the
        // container.
        if (settingsShown) {
            getChildFragmentManager().popBackStackImmediate();
            showHomeContent();
            return true;
        }
        else if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // The immediate pop makes the count read next already reflect the removal. Example:
            // bookmarks over downloads gives a count of 2; after the pop it is 1, so the home
            // title is not restored.
            getChildFragmentManager().popBackStackImmediate();

            //check if we are on the default screen and change the title
            if(getChildFragmentManager().getBackStackEntryCount() == 0 &&
                    ((BottomTabBaseActivity) getActivity()).getSelectedItem() == HomeMedActivity.BOTTOM_TAB_HOME) {
                getActionBar().setDisplayHomeAsUpEnabled(false);
                getActionBar().setTitle(getResources().getString(R.string.action_home));

                if(settingsMenuItem != null)
                    settingsMenuItem.setVisible(true);
            }

            // Both flags are cleared on any pop, not only when the overview or downloads entry was
            // the one removed.
            quizOverviewShown = false;
            offlineCardShown = false;
            return true;
        }

        return false;
    }

    /**
     * replace removes whatever fragments are in the container and adds no back stack entry.
     * commitAllowingStateLoss lets the transaction run even after the state has been saved, at the
     * cost of it not being restored.
     */
    private void showHomeContent() {
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, homeContentFragment)
                .commitAllowingStateLoss();

        if(((BottomTabBaseActivity) getActivity()).getSelectedItem() == HomeMedActivity.BOTTOM_TAB_HOME) {
            getActionBar().setDisplayHomeAsUpEnabled(false);
            getActionBar().setTitle(getResources().getString(R.string.action_home));

            if(settingsMenuItem != null)
                settingsMenuItem.setVisible(true);
        }

        settingsShown = false;
    }

    private void showSettings() {

        // Adding a fragment instance that is already added throws, so a repeated call only updates
        // the title, the menu item and the flag.
        if (!settingsFragment.isAdded()) {
            // add rather than replace keeps the home content underneath, and the back stack entry
            // is what onBackPressed pops.
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, settingsFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
        if(((BottomTabBaseActivity) getActivity()).getSelectedItem() == HomeMedActivity.BOTTOM_TAB_HOME) {
            getActionBar().setTitle(getResources().getString(R.string.action_settings));
            getActionBar().setDisplayHomeAsUpEnabled(true);

            if (settingsMenuItem != null)
                settingsMenuItem.setVisible(false);
        }

        settingsShown = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Undoes the register in onCreateView so the bus keeps no reference to a detached
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onShowAssignments(ShowAssignmentsEvent event) {
        // Each event gets a new fragment that carries its own response in its arguments, and the
        // field's earlier value is discarded.
        assignmentsFragment = new AssignmentsFragment();

        Bundle args = new Bundle();
        // The response travels as a Serializable argument under
        // AssignmentsFragment.EXTRA_RESPONSE.
        args.putSerializable(AssignmentsFragment.EXTRA_RESPONSE, event.getAssignmentsResponse());

        assignmentsFragment.setArguments(args);

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, assignmentsFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();

        if(((BottomTabBaseActivity) getActivity()).getSelectedItem() == HomeMedActivity.BOTTOM_TAB_HOME) {
            getActionBar().setTitle(getResources().getString(R.string.assignments));
            getActionBar().setDisplayHomeAsUpEnabled(true);

            if (settingsMenuItem != null)
                settingsMenuItem.setVisible(false);
        }
    }

    @Subscribe
    public void onShowQuizOverview(ShowHomeSpacedQuizOverviewEvent event) {
        // Built anew from the event's response for each event, overwriting the injected instance.
        spacedRepetitionHomeQuizOverviewFragment = SpacedRepetitionQuizOverviewFragment.createInstance(
                "spaced-repetition",
                0L,
                event.getRepQuizOverviewResponse(),
                true
        );

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, spacedRepetitionHomeQuizOverviewFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();

        if(((BottomTabBaseActivity) getActivity()).getSelectedItem() == HomeMedActivity.BOTTOM_TAB_HOME) {
            getActionBar().setTitle(getResources().getString(R.string.label_spaced_repetition));
            getActionBar().setDisplayHomeAsUpEnabled(true);

            if (settingsMenuItem != null)
                settingsMenuItem.setVisible(false);
        }

        // Makes onPrepareOptionsMenu choose the spaced repetition title and lets a reset event
        // close the overview.
        quizOverviewShown = true;
    }

    /**
     * Closes the spaced repetition overview by triggering onBackPressed
     * if the overview is currently shown.
     */
    @Subscribe
    public void onSpacedRepetitionSuccessfullyResetEvent(SpacedRepetitionSuccessfullyResetEvent event) {
        if (quizOverviewShown) {
            // onBackPressed pops whichever entry is on top of the child back stack.
            onBackPressed();
        }
    }

    @Subscribe
    public void onShowBookmarks(ShowBookmarksEvent event) {
        BookmarksFragment bookmarksFragment = new BookmarksFragment();

        // Bookmarks get an empty arguments Bundle rather than none.
        bookmarksFragment.setArguments(new Bundle());

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, bookmarksFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();

        if(((BottomTabBaseActivity) getActivity()).getSelectedItem() == HomeMedActivity.BOTTOM_TAB_HOME) {
            getActionBar().setTitle(getResources().getString(R.string.title_bookmarks));
            getActionBar().setDisplayHomeAsUpEnabled(true);

            if (settingsMenuItem != null)
                settingsMenuItem.setVisible(false);
        }
    }

    @Subscribe
    public void onShowDownloadedLecturesEvent(ShowDownloadedLecturesEvent event) {
        DownloadedLecturesFragment downloadedLecturesFragment = new DownloadedLecturesFragment();

        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, downloadedLecturesFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();

        if(((BottomTabBaseActivity) getActivity()).getSelectedItem() == HomeMedActivity.BOTTOM_TAB_HOME) {
            getActionBar().setTitle(getResources().getString(R.string.title_downloads));
            getActionBar().setDisplayHomeAsUpEnabled(true);

            if (settingsMenuItem != null)
                settingsMenuItem.setVisible(false);
        }

        // The downloads title is chosen in onPrepareOptionsMenu until the next pop clears this
        // flag.
        offlineCardShown = true;
    }
}
