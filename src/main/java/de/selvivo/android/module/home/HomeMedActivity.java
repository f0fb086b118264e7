/*
 * Hosts the signed-in home screen. onCreate injects dependencies, points the default Realm at the
 * stored user and registers periodic sync for that user's account. It then builds a bottom bar
 * whose item ids are indices into tabFragments, and on selection swaps the matching fragment into
 * fragment_container. A question-of-the-day flag in preferences starts an API fetch in onCreate.
 * The answer arrives as a QotdResultEvent, which reaches this activity only between onResume and
 * onPause, while it is registered with EventBus.
 */
package de.selvivo.android.module.home;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.R;
import de.selvivo.android.RealmConfig;
import de.selvivo.android.config.sync.GenericAccountService;
import de.selvivo.android.config.sync.SyncUtils;
import de.selvivo.android.model.User;
import de.selvivo.android.module.bookmatcher.BookmatcherFragment;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.module.qbank.QOTDWebviewActivity;
import de.selvivo.android.module.qbank.QbankFragment;
import de.selvivo.android.module.search.MedicalSearchResultFragment;
import de.selvivo.android.module.settings.SettingsFragment;
import de.selvivo.android.module.structure.VideoLibraryFragment;
import de.selvivo.android.service.api.ApiService;
import de.selvivo.android.service.api.events.QotdResultEvent;
import de.selvivo.android.ui.BottomTabBaseActivity;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeMedActivity extends BottomTabBaseActivity {

    public static final String LOG_TAG = HomeMedActivity.class.getSimpleName();

    /**
     * Each of these stays -1 unless initBottomNavigationData assigns it. Menu item ids start at 0,
     * so -1 matches no item.
     */
    public static int BOTTOM_TAB_HOME = -1;
    public static int BOTTOM_TAB_LIBRARY = -1;
    public static int BOTTOM_TAB_BOOKMATCHER = -1;
    public static int BOTTOM_TAB_QBANK = -1;
    public static int BOTTOM_TAB_SEARCH = -1;
    public static int BOTTOM_TAB_SETTINGS = -1;

    @Inject
    SelvivoApplication application;
    @Inject
    @Named("b2b")
    ModuleMediator moduleMediator;
    @Inject
    AppSharedPreferences appSharedPreferences;
    @Inject
    HomeFragment homeFragment;
    @Inject
    ApplicationDownloadManager applicationDownloadManager;
    @Inject
    BookmatcherFragment bookmatcherFragment;
    @Inject
    QbankFragment qBankFragment;
    @Inject
    MedicalSearchResultFragment medicalSearchResultFragment;
    @Inject
    SettingsFragment settingsFragment;    @Inject
    List<String> tabTitles;
    @Inject
    List<Integer> tabImages;
    @Inject
    List<Fragment> tabFragments;
    @Inject
    FirebaseAnalyticsTracker tracker;

    /**
     * Set only by openQotdIfNeeded and cleared once the deep-linked question opens, so a later
     * QotdResultEvent does not open the screen a second time.
     */
    private boolean isDeepLink;
    /**
     * Created anew in each initBottomNavigationData call, unlike the injected fragments.
     */
    Fragment libraryFragment;

    /**
     * Attached to the first bottom item by addNotificationForHomeTab; it stays null if the menu
     * view was not found.
     */
    private View badge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((SelvivoApplication) getApplication()).component().inject(this);
        ButterKnife.bind(this);

        String uid = appSharedPreferences.getString("user_uid", "");
        // Selects the per-user default Realm before any fragment calls Realm.getDefaultInstance().
        RealmConfig.setDefaultRealmForUser(uid);
        
        // A missing user triggers logout here, but onCreate still goes on with the remaining
        // steps.
        initSyncUtils();
        initBottomNavigationData();
        setupBottomNavigation();
        // Runs after setupBottomNavigation because the badge goes into the first menu item's view,
        // which exists only once the items have been added.
        addNotificationForHomeTab();

        openQotdIfNeeded();
    }


    /**
     * Without a logged-in user this logs out. Otherwise it creates a sync account named after the
     * username, schedules a periodic sync on the provider authority, enables automatic sync and
     * requests one immediate refresh.
     */
    private void initSyncUtils() {
        User user = application.getLoggedInUser();
        if (user == null) {
            moduleMediator.logout(true);
        } else {
            SyncUtils.CreateSyncAccount(this, (user != null ? user.getUsername() : getString(R.string.app_name)));
            Account account = GenericAccountService.GetAccount(user.getUsername());
            // addPeriodicSync takes seconds, so 60 * 60 = 3600 seconds means one sync per hour.
            long SYNC_INTERVAL = 60 * 60;

            ContentResolver.addPeriodicSync(account, "de.selvivo.android.kalaidos.provider", Bundle.EMPTY, SYNC_INTERVAL);
            ContentResolver.setSyncAutomatically(account, "de.selvivo.android.kalaidos.provider", true);

            SyncUtils.TriggerRefresh();

        }
    }

    /**
     * Replaces the injected tab lists with new ones holding two tabs: index 0 is the library and
     * index 1 is settings. The three lists must stay aligned by index, because
     * setupBottomNavigation reads the title, icon and fragment at the same i.
     */
    public void initBottomNavigationData() {
        tabImages = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // The library opens on the mission saved under param_selected_mission, or 0 if none is
        // stored.
        libraryFragment = VideoLibraryFragment.newInstance(appSharedPreferences.getInt("param_selected_mission", 0), 0);
        tabFragments.add(libraryFragment);

        tabImages.add(R.drawable.ic_user_contents);
        tabTitles.add(getString(R.string.title_medical_career));
        BOTTOM_TAB_LIBRARY = 0;

        tabFragments.add(settingsFragment);
        tabImages.add(R.drawable.ic_settings_24dp);
        tabTitles.add(getString(R.string.action_settings));
        BOTTOM_TAB_SETTINGS = 1;

        // A bar with only one tab is hidden.
        if(tabFragments.size() == 1) {
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one menu item per fragment with item id i, so a selected item id indexes tabFragments
     * directly. Selecting the item that is already selected does nothing, and returning true marks
     * the item as selected. The fragment at index 0 is loaded directly at the end, whatever item
     * the bar shows.
     */
    private void setupBottomNavigation() {
        for (int i = 0; i < tabFragments.size(); i++) {
            bottomNavigationView.getMenu().add(0, i, 0, tabTitles.get(i)).setIcon(tabImages.get(i));
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            if (bottomNavigationView.getSelectedItemId() != item.getItemId()) {
                loadFragment(tabFragments.get(item.getItemId()));
            }
            return true;
        });

        bottomNavigationView.setSelectedItemId(BOTTOM_TAB_HOME);
        loadFragment(tabFragments.get(0));
    }

    /**
     * Replaces whatever fills fragment_container, and a null fragment is ignored. commit()
     * schedules the change rather than running it at once.
     */
    protected void loadFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fManager = getSupportFragmentManager();
        if (fManager != null) {
            FragmentTransaction fragmentTransaction = fManager.beginTransaction();
            if (fragmentTransaction != null) {
                fragmentTransaction.replace(R.id.fragment_container, fragment);
                fragmentTransaction.commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        toggleNotificationForHomeTab();
        // Registering here and unregistering in onPause limits QotdResultEvent delivery to the
        // resumed state.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_med;
    }

    /**
     * The preference is read only in onCreate; the fetched result comes back through
     * onQotdResultEvent.
     */
    private void openQotdIfNeeded() {
        if (appSharedPreferences.getOpenQotdDeeplink()) {
            isDeepLink = true;
            ApiService.startActionGetQotd(this);
        }
    }


    @Subscribe
    @SuppressWarnings("unused")
    public void onQotdResultEvent(QotdResultEvent event) {
        // Opens the web view only when the event carries a question, the preference still asks for
        // it and this activity started the fetch. Both flags are then cleared, so the question
        // opens once.
        if (event.getQOTD() != null && appSharedPreferences.getOpenQotdDeeplink() && isDeepLink) {
            tracker.trackQotdOpenEvent(this);
            startActivity(QOTDWebviewActivity.createIntent(this, event.getQOTD().getUrl()));
            appSharedPreferences.setOpenQotdDeeplink(false);
            isDeepLink=false;
        }
    }

    @Override
    public void onBackPressed() {
        // On the home tab, HomeFragment can consume back by returning true; every other path falls
        // back to default handling.
        if (bottomNavigationView.getSelectedItemId() == BOTTOM_TAB_QBANK) {
            super.onBackPressed();
        } else if (bottomNavigationView.getSelectedItemId() == BOTTOM_TAB_HOME) {
            if (homeFragment.onBackPressed()) {
                return;
            }
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void toggleNotificationForHomeTab() {
        // Hides the badge whenever a user is logged in; nothing in this class makes it visible
        // again.
        if (application.getLoggedInUser() != null) {
            badge.setVisibility(View.GONE);
        }
    }

    @SuppressLint("RestrictedApi")
    private void addNotificationForHomeTab() {
        // The bar's first child is taken as the menu view and that view's first child as the first
        // item. badge_view is inflated without being attached to the bar, then added to that item.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        if (menuView != null) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(0);
            badge = LayoutInflater.from(this).inflate(R.layout.badge_view, bottomNavigationView, false);
            itemView.addView(badge);
        }
    }
}
