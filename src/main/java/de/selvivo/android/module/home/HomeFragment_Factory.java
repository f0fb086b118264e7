/*
 * Creates a HomeFragment and fills its injected fields, for Dagger's Factory interface. get()
 * calls the no-argument constructor through newInstance and then assigns each field from its
 * provider. The three fields handled by BaseAppFragment_MembersInjector come first, then
 * HomeFragment's own fields through HomeFragment_MembersInjector. Each get() call builds a new
 * fragment and asks every provider for a value once. The constructor and create take the same
 * eleven providers in the same order, and callers pass them by position.
 */
package de.selvivo.android.module.home;

import dagger.internal.Factory;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.settings.SettingsFragment;
import de.selvivo.android.module.spaced_repetition.SpacedRepetitionQuizOverviewFragment;
import de.selvivo.android.ui.BaseAppFragment_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;
import de.selvivo.android.utils.UIMessagesHandler;

import javax.inject.Provider;

public final class HomeFragment_Factory implements Factory<HomeFragment> {
  /**
   * Final and set only in the constructor, so a factory always draws from the providers it was
   * built with.
   */
  private final Provider<UIMessagesHandler> uiMessagesHandlerProvider;

  /**
   * Feeds the application value passed to BaseAppFragment_MembersInjector; applicationProvider2
   * feeds the field of that name declared in HomeFragment.
   */
  private final Provider<SelvivoApplication> applicationProvider;

  /**
   * Used for BaseAppFragment_MembersInjector.injectPreferences; prefrencesProvider feeds
   * HomeFragment's own prefrences field.
   */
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

  public HomeFragment_Factory(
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

  @Override
  public HomeFragment get() {
    // Constructing first and injecting afterwards means the fragment's injected fields are still
    // null inside its constructor.
    HomeFragment instance = newInstance();
    // Superclass fields are set before HomeFragment's own fields, in the same order as
    // injectMembers in HomeFragment_MembersInjector.
    BaseAppFragment_MembersInjector.injectUiMessagesHandler(
        instance, uiMessagesHandlerProvider.get());
    BaseAppFragment_MembersInjector.injectApplication(
        instance, applicationProvider.get());
    BaseAppFragment_MembersInjector.injectPreferences(
        instance, preferencesProvider.get());
    HomeFragment_MembersInjector.injectSettingsFragment(
        instance, settingsFragmentProvider.get());
    HomeFragment_MembersInjector.injectEmptyHomeFragment(
        instance, emptyHomeFragmentProvider.get());
    HomeFragment_MembersInjector.injectAssignmentsFragment(
        instance, assignmentsFragmentProvider.get());
    HomeFragment_MembersInjector.injectSpacedRepetitionHomeQuizOverviewFragment(
        instance, spacedRepetitionHomeQuizOverviewFragmentProvider.get());
    HomeFragment_MembersInjector.injectHomeContentFragment(
        instance, homeContentFragmentProvider.get());
    // Targets the application field declared in HomeFragment itself, not the one set above through
    // BaseAppFragment_MembersInjector.
    HomeFragment_MembersInjector.injectApplication(
        instance, applicationProvider2.get());
    HomeFragment_MembersInjector.injectPrefrences(
        instance, prefrencesProvider.get());
    HomeFragment_MembersInjector.injectTracker(
        instance, trackerProvider.get());
    return instance;
  }

  /**
   * Static entry point equal to calling the constructor with the same arguments in the same order.
   */
  public static HomeFragment_Factory create(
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
    return new HomeFragment_Factory(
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

  /**
   * Returns an uninjected fragment; get() is the path that also fills its fields.
   */
  public static HomeFragment newInstance() {
    return new HomeFragment();
  }
}
