/*
 * Dagger member injector for HomeMedActivity. It holds one Provider per injected field, and
 * injectMembers takes a value from each provider and writes it into the activity. Fields declared
 * by the superclass are filled first through RequestedOrientationActivity_MembersInjector, then
 * the activity's own fields through the static inject methods below. Where both classes declare a
 * field of the same type, such as the application or the module mediator, each field has its own
 * provider. The static methods assign package-private fields directly, so this class must stay in
 * the activity's package.
 */
package de.selvivo.android.module.home;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.module.bookmatcher.BookmatcherFragment;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.module.qbank.QbankFragment;
import de.selvivo.android.module.search.MedicalSearchResultFragment;
import de.selvivo.android.module.settings.SettingsFragment;
import de.selvivo.android.ui.RequestedOrientationActivity_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;

import java.util.List;

import javax.inject.Named;
import javax.inject.Provider;

public final class HomeMedActivity_MembersInjector implements MembersInjector<HomeMedActivity> {
  /**
   * The first five providers feed fields declared in the superclass and are handed to
   * RequestedOrientationActivity_MembersInjector.
   */
  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<ModuleMediator> moduleMediatorProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApplicationDownloadManager> applicationDownloadManagerProvider;

  /**
   * Feeds HomeMedActivity's own application field, separately from applicationProvider.
   */
  private final Provider<SelvivoApplication> homeApplicationProvider;

  private final Provider<AppSharedPreferences> appSharedPreferencesProvider;

  private final Provider<HomeFragment> homeFragmentProvider;

  private final Provider<BookmatcherFragment> bookmatcherFragmentProvider;

  private final Provider<QbankFragment> qBankFragmentProvider;

  private final Provider<ModuleMediator> homeModuleMediatorProvider;

  private final Provider<MedicalSearchResultFragment> medicalSearchResultFragmentProvider;

  private final Provider<SettingsFragment> settingsFragmentProvider;

  /**
   * The three tab-list providers are used at injection, but initBottomNavigationData replaces all
   * three lists with new ones during onCreate.
   */
  private final Provider<List<String>> tabTitlesProvider;

  private final Provider<List<Integer>> tabImagesProvider;

  private final Provider<List<Fragment>> tabFragmentsProvider;

  /**
   * Feeds HomeMedActivity's own download manager field; applicationDownloadManagerProvider feeds
   * the superclass one.
   */
  private final Provider<ApplicationDownloadManager> homeApplicationDownloadManagerProvider;

  private final Provider<FirebaseAnalyticsTracker> trackerProvider;

  /**
   * Only stores the providers: no get() is called before injectMembers, so no dependency is
   * obtained here. Parameter order must match create, because create passes its arguments
   * positionally.
   */
  public HomeMedActivity_MembersInjector(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<SelvivoApplication> homeApplicationProvider,
      Provider<AppSharedPreferences> appSharedPreferencesProvider,
      Provider<HomeFragment> homeFragmentProvider,
      Provider<BookmatcherFragment> bookmatcherFragmentProvider,
      Provider<QbankFragment> qBankFragmentProvider,
      Provider<ModuleMediator> homeModuleMediatorProvider,
      Provider<MedicalSearchResultFragment> medicalSearchResultFragmentProvider,
      Provider<SettingsFragment> settingsFragmentProvider,
      Provider<List<String>> tabTitlesProvider,
      Provider<List<Integer>> tabImagesProvider,
      Provider<List<Fragment>> tabFragmentsProvider,
      Provider<ApplicationDownloadManager> homeApplicationDownloadManagerProvider,
      Provider<FirebaseAnalyticsTracker> trackerProvider) {
    this.applicationProvider = applicationProvider;
    this.moduleMediatorProvider = moduleMediatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationDownloadManagerProvider = applicationDownloadManagerProvider;
    this.homeApplicationProvider = homeApplicationProvider;
    this.appSharedPreferencesProvider = appSharedPreferencesProvider;
    this.homeFragmentProvider = homeFragmentProvider;
    this.bookmatcherFragmentProvider = bookmatcherFragmentProvider;
    this.qBankFragmentProvider = qBankFragmentProvider;
    this.homeModuleMediatorProvider = homeModuleMediatorProvider;
    this.medicalSearchResultFragmentProvider = medicalSearchResultFragmentProvider;
    this.settingsFragmentProvider = settingsFragmentProvider;
    this.tabTitlesProvider = tabTitlesProvider;
    this.tabImagesProvider = tabImagesProvider;
    this.tabFragmentsProvider = tabFragmentsProvider;
    this.homeApplicationDownloadManagerProvider = homeApplicationDownloadManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Forwards every argument unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<HomeMedActivity> create(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<SelvivoApplication> homeApplicationProvider,
      Provider<AppSharedPreferences> appSharedPreferencesProvider,
      Provider<HomeFragment> homeFragmentProvider,
      Provider<BookmatcherFragment> bookmatcherFragmentProvider,
      Provider<QbankFragment> qBankFragmentProvider,
      Provider<ModuleMediator> homeModuleMediatorProvider,
      Provider<MedicalSearchResultFragment> medicalSearchResultFragmentProvider,
      Provider<SettingsFragment> settingsFragmentProvider,
      Provider<List<String>> tabTitlesProvider,
      Provider<List<Integer>> tabImagesProvider,
      Provider<List<Fragment>> tabFragmentsProvider,
      Provider<ApplicationDownloadManager> homeApplicationDownloadManagerProvider,
      Provider<FirebaseAnalyticsTracker> trackerProvider) {
    return new HomeMedActivity_MembersInjector(applicationProvider, moduleMediatorProvider, preferencesProvider, sharedPreferencesProvider, applicationDownloadManagerProvider, homeApplicationProvider, appSharedPreferencesProvider, homeFragmentProvider, bookmatcherFragmentProvider, qBankFragmentProvider, homeModuleMediatorProvider, medicalSearchResultFragmentProvider, settingsFragmentProvider, tabTitlesProvider, tabImagesProvider, tabFragmentsProvider, homeApplicationDownloadManagerProvider, trackerProvider);
  }

  /**
   * Calls get() once on each of the 18 providers per call. Whether that yields a new object or a
   * shared one depends on how each binding is scoped, not on this class. Superclass fields are
   * written before the activity's own fields.
   */
  @Override
  public void injectMembers(HomeMedActivity instance) {
    // These five calls fill fields the superclass declares, using the static methods of its
    // injector.
    RequestedOrientationActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    RequestedOrientationActivity_MembersInjector.injectModuleMediator(instance, moduleMediatorProvider.get());
    RequestedOrientationActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectApplicationDownloadManager(instance, applicationDownloadManagerProvider.get());
    // From here on, each call writes a field declared in HomeMedActivity.
    injectApplication(instance, homeApplicationProvider.get());
    injectAppSharedPreferences(instance, appSharedPreferencesProvider.get());
    injectHomeFragment(instance, homeFragmentProvider.get());
    injectBookmatcherFragment(instance, bookmatcherFragmentProvider.get());
    injectQBankFragment(instance, qBankFragmentProvider.get());
    injectModuleMediator(instance, homeModuleMediatorProvider.get());
    injectMedicalSearchResultFragment(instance, medicalSearchResultFragmentProvider.get());
    injectSettingsFragment(instance, settingsFragmentProvider.get());
    injectTabTitles(instance, tabTitlesProvider.get());
    injectTabImages(instance, tabImagesProvider.get());
    injectTabFragments(instance, tabFragmentsProvider.get());
    injectApplicationDownloadManager(instance, homeApplicationDownloadManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Each static inject method writes one field with no checks, so a null from a provider is stored
   * as null.
   */
  public static void injectApplication(HomeMedActivity instance, SelvivoApplication application) {
    instance.application = application;
  }

  public static void injectAppSharedPreferences(HomeMedActivity instance,
      AppSharedPreferences appSharedPreferences) {
    // Must be set before onCreate reads user_uid and the QOTD flag from it.
    instance.appSharedPreferences = appSharedPreferences;
  }

  public static void injectHomeFragment(HomeMedActivity instance, HomeFragment homeFragment) {
    // HomeMedActivity.onBackPressed asks this fragment first when the home tab is selected.
    instance.homeFragment = homeFragment;
  }

  public static void injectBookmatcherFragment(HomeMedActivity instance,
      BookmatcherFragment bookmatcherFragment) {
    instance.bookmatcherFragment = bookmatcherFragment;
  }

  public static void injectQBankFragment(HomeMedActivity instance, QbankFragment qBankFragment) {
    instance.qBankFragment = qBankFragment;
  }

  @Named("b2b")
  public static void injectModuleMediator(HomeMedActivity instance,
      ModuleMediator moduleMediator) {
    instance.moduleMediator = moduleMediator;
  }

  public static void injectMedicalSearchResultFragment(HomeMedActivity instance,
      MedicalSearchResultFragment medicalSearchResultFragment) {
    instance.medicalSearchResultFragment = medicalSearchResultFragment;
  }

  public static void injectSettingsFragment(HomeMedActivity instance,
      SettingsFragment settingsFragment) {
    // initBottomNavigationData adds this fragment as the second bottom tab, so it has to be set
    // before onCreate builds the tabs.
    instance.settingsFragment = settingsFragment;
  }

  public static void injectTabTitles(HomeMedActivity instance, List<String> tabTitles) {
    // The injected list is stored as given, but onCreate later assigns a new list to the field, so
    // the tabs are built from that new list.
    instance.tabTitles = tabTitles;
  }

  public static void injectTabImages(HomeMedActivity instance, List<Integer> tabImages) {
    instance.tabImages = tabImages;
  }

  public static void injectTabFragments(HomeMedActivity instance, List<Fragment> tabFragments) {
    instance.tabFragments = tabFragments;
  }

  public static void injectApplicationDownloadManager(HomeMedActivity instance,
      ApplicationDownloadManager applicationDownloadManager) {
    instance.applicationDownloadManager = applicationDownloadManager;
  }

  public static void injectTracker(HomeMedActivity instance, FirebaseAnalyticsTracker tracker) {
    // onQotdResultEvent uses the tracker to record a question-of-the-day open.
    instance.tracker = tracker;
  }
}
