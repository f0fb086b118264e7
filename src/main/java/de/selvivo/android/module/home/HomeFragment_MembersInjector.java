/*
 * Fills the injected fields of an existing HomeFragment, for Dagger's MembersInjector interface,
 * which covers fragments built by the platform rather than by a factory. injectMembers reads each
 * provider once and assigns in a fixed order: uiMessagesHandler, application and preferences
 * through BaseAppFragment_MembersInjector first, then HomeFragment's own fields. The static inject
 * methods write HomeFragment's package-private fields directly, which only code in this package
 * may do, and HomeFragment_Factory reuses them for newly constructed instances. There are two
 * providers each for SelvivoApplication and AppSharedPreferences because separate fields of those
 * types are filled through the base injector and on HomeFragment.
 */
package de.selvivo.android.module.home;

import dagger.MembersInjector;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.settings.SettingsFragment;
import de.selvivo.android.module.spaced_repetition.SpacedRepetitionQuizOverviewFragment;
import de.selvivo.android.ui.BaseAppFragment_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;
import de.selvivo.android.utils.UIMessagesHandler;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Providers are held rather than values, so they are asked again on each injectMembers call.
   */
  private final Provider<UIMessagesHandler> uiMessagesHandlerProvider;

  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  private final Provider<SettingsFragment> settingsFragmentProvider;

  private final Provider<EmptyHomeFragment> emptyHomeFragmentProvider;

  private final Provider<AssignmentsFragment> assignmentsFragmentProvider;

  private final Provider<SpacedRepetitionQuizOverviewFragment>
      spacedRepetitionHomeQuizOverviewFragmentProvider;

  private final Provider<HomeContentFragment> homeContentFragmentProvider;

  private final Provider<SelvivoApplication> applicationProvider2;

  private final Provider<AppSharedPreferences> prefrencesProvider;

  private final Provider<FirebaseAnalyticsTracker> trackerProvider;

  public HomeFragment_MembersInjector(
      Provider<UIMessagesHandler> uiMessagesHandlerProvider,
      Provider<SelvivoApplication> applicationProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SettingsFragment> settingsFragmentProvider,
      Provider<EmptyHomeFragment> emptyHomeFragmentProvider,
      Provider<AssignmentsFragment> assignmentsFragmentProvider,
      Provider<SpacedRepetitionQuizOverviewFragment>
          spacedRepetitionHomeQuizOverviewFragmentProvider,
      Provider<HomeContentFragment> homeContentFragmentProvider,
      Provider<SelvivoApplication> applicationProvider2,
      Provider<AppSharedPreferences> prefrencesProvider,
      Provider<FirebaseAnalyticsTracker> trackerProvider) {
    this.uiMessagesHandlerProvider = uiMessagesHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsFragmentProvider = settingsFragmentProvider;
    this.emptyHomeFragmentProvider = emptyHomeFragmentProvider;
    this.assignmentsFragmentProvider = assignmentsFragmentProvider;
    this.spacedRepetitionHomeQuizOverviewFragmentProvider =
        spacedRepetitionHomeQuizOverviewFragmentProvider;
    this.homeContentFragmentProvider = homeContentFragmentProvider;
    this.applicationProvider2 = applicationProvider2;
    this.prefrencesProvider = prefrencesProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; arguments are positional and must
   * follow the constructor's order.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<UIMessagesHandler> uiMessagesHandlerProvider,
      Provider<SelvivoApplication> applicationProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SettingsFragment> settingsFragmentProvider,
      Provider<EmptyHomeFragment> emptyHomeFragmentProvider,
      Provider<AssignmentsFragment> assignmentsFragmentProvider,
      Provider<SpacedRepetitionQuizOverviewFragment>
          spacedRepetitionHomeQuizOverviewFragmentProvider,
      Provider<HomeContentFragment> homeContentFragmentProvider,
      Provider<SelvivoApplication> applicationProvider2,
      Provider<AppSharedPreferences> prefrencesProvider,
      Provider<FirebaseAnalyticsTracker> trackerProvider) {
    return new HomeFragment_MembersInjector(
        uiMessagesHandlerProvider,
        applicationProvider,
        preferencesProvider,
        settingsFragmentProvider,
        emptyHomeFragmentProvider,
        assignmentsFragmentProvider,
        spacedRepetitionHomeQuizOverviewFragmentProvider,
        homeContentFragmentProvider,
        applicationProvider2,
        prefrencesProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Base class fields go first, so HomeFragment's own fields are assigned after its superclass
    // state is in place.
    BaseAppFragment_MembersInjector.injectUiMessagesHandler(
        instance, uiMessagesHandlerProvider.get());
    BaseAppFragment_MembersInjector.injectApplication(
        instance, applicationProvider.get());
    BaseAppFragment_MembersInjector.injectPreferences(
        instance, preferencesProvider.get());
    injectSettingsFragment(instance, settingsFragmentProvider.get());
    injectEmptyHomeFragment(instance, emptyHomeFragmentProvider.get());
    injectAssignmentsFragment(instance, assignmentsFragmentProvider.get());
    injectSpacedRepetitionHomeQuizOverviewFragment(instance,
        spacedRepetitionHomeQuizOverviewFragmentProvider.get());
    injectHomeContentFragment(instance, homeContentFragmentProvider.get());
    // applicationProvider2 and prefrencesProvider fill HomeFragment's own fields, not the ones set
    // above through BaseAppFragment_MembersInjector.
    injectApplication(instance, applicationProvider2.get());
    injectPrefrences(instance, prefrencesProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Each static helper is a plain assignment with no check, so a null argument is stored as it is.
   */
  public static void injectSettingsFragment(
      HomeFragment instance, SettingsFragment settingsFragment) {
    instance.settingsFragment = settingsFragment;
  }

  public static void injectEmptyHomeFragment(
      HomeFragment instance, EmptyHomeFragment emptyHomeFragment) {
    instance.emptyHomeFragment = emptyHomeFragment;
  }

  public static void injectAssignmentsFragment(
      HomeFragment instance, AssignmentsFragment assignmentsFragment) {
    instance.assignmentsFragment = assignmentsFragment;
  }

  public static void injectSpacedRepetitionHomeQuizOverviewFragment(
      HomeFragment instance,
      SpacedRepetitionQuizOverviewFragment spacedRepetitionHomeQuizOverviewFragment) {
    instance.spacedRepetitionHomeQuizOverviewFragment = spacedRepetitionHomeQuizOverviewFragment;
  }

  public static void injectHomeContentFragment(HomeFragment instance,
      HomeContentFragment homeContentFragment) {
    instance.homeContentFragment = homeContentFragment;
  }

  /**
   * Writes the application field declared in HomeFragment itself.
   */
  public static void injectApplication(HomeFragment instance, SelvivoApplication application) {
    instance.application = application;
  }

  /**
   * Writes HomeFragment's prefrences field, which is kept apart from the preferences value
   * injected through BaseAppFragment_MembersInjector.
   */
  public static void injectPrefrences(HomeFragment instance, AppSharedPreferences prefrences) {
    instance.prefrences = prefrences;
  }

  /**
   * A null tracker is stored as it is; HomeFragment checks for null before using it.
   */
  public static void injectTracker(HomeFragment instance, FirebaseAnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
