/*
 * Fills the injected fields of a HomeActivity from twelve providers, which are passed in through
 * create() or the constructor and kept for the injector's lifetime. injectMembers first sets five
 * fields through the static setters of RequestedOrientationActivity_MembersInjector, then sets the
 * seven fields HomeActivity declares itself through the static setters below. Each call asks every
 * provider for a value once, so a provider that builds new objects gives each activity its own
 * fragments and tab lists. Any setter can also be called alone to set one field without a
 * provider.
 */
package de.selvivo.android.module.usercontents;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.module.search.WhiteLabelSearchResultFragment;
import de.selvivo.android.module.settings.SettingsFragment;
import de.selvivo.android.ui.RequestedOrientationActivity_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;

import java.util.List;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<ModuleMediator> moduleMediatorProvider;

  /**
   * Feeds the field set by RequestedOrientationActivity_MembersInjector.injectPreferences, while
   * appSharedPreferencesProvider feeds HomeActivity's own appSharedPreferences field. Whether the
   * two return the same object depends on the bindings behind them.
   */
  private final Provider<AppSharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApplicationDownloadManager> applicationDownloadManagerProvider;

  /**
   * A second SelvivoApplication provider, used only for HomeActivity's own application field. The
   * first provider feeds the base-class field.
   */
  private final Provider<SelvivoApplication> applicationProvider2;

  private final Provider<AppSharedPreferences> appSharedPreferencesProvider;

  private final Provider<WhiteLabelSearchResultFragment> wlSearchResultFragmentProvider;

  private final Provider<SettingsFragment> settingsFragmentProvider;

  /**
   * The three tab lists come from separate providers and are stored as given, with no check here
   * that their lengths agree.
   */
  private final Provider<List<String>> tabTitlesProvider;

  private final Provider<List<Integer>> tabImagesProvider;

  private final Provider<List<Fragment>> tabFragmentsProvider;

  /**
   * The argument order must match create() and the fields. Two parameters share the type
   * SelvivoApplication and two share AppSharedPreferences, so swapping either pair still
   * compiles.
   */
  public HomeActivity_MembersInjector(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<SelvivoApplication> applicationProvider2,
      Provider<AppSharedPreferences> appSharedPreferencesProvider,
      Provider<WhiteLabelSearchResultFragment> wlSearchResultFragmentProvider,
      Provider<SettingsFragment> settingsFragmentProvider,
      Provider<List<String>> tabTitlesProvider,
      Provider<List<Integer>> tabImagesProvider,
      Provider<List<Fragment>> tabFragmentsProvider) {
    this.applicationProvider = applicationProvider;
    this.moduleMediatorProvider = moduleMediatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationDownloadManagerProvider = applicationDownloadManagerProvider;
    this.applicationProvider2 = applicationProvider2;
    this.appSharedPreferencesProvider = appSharedPreferencesProvider;
    this.wlSearchResultFragmentProvider = wlSearchResultFragmentProvider;
    this.settingsFragmentProvider = settingsFragmentProvider;
    this.tabTitlesProvider = tabTitlesProvider;
    this.tabImagesProvider = tabImagesProvider;
    this.tabFragmentsProvider = tabFragmentsProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, so the same same-type pairs
   * can be swapped without a compile error.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<SelvivoApplication> applicationProvider2,
      Provider<AppSharedPreferences> appSharedPreferencesProvider,
      Provider<WhiteLabelSearchResultFragment> wlSearchResultFragmentProvider,
      Provider<SettingsFragment> settingsFragmentProvider,
      Provider<List<String>> tabTitlesProvider,
      Provider<List<Integer>> tabImagesProvider,
      Provider<List<Fragment>> tabFragmentsProvider) {
    return new HomeActivity_MembersInjector(applicationProvider, moduleMediatorProvider, preferencesProvider, sharedPreferencesProvider, applicationDownloadManagerProvider, applicationProvider2, appSharedPreferencesProvider, wlSearchResultFragmentProvider, settingsFragmentProvider, tabTitlesProvider, tabImagesProvider, tabFragmentsProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    RequestedOrientationActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    RequestedOrientationActivity_MembersInjector.injectModuleMediator(instance, moduleMediatorProvider.get());
    RequestedOrientationActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectApplicationDownloadManager(instance, applicationDownloadManagerProvider.get());
    // Calls get() separately from applicationProvider, so the two application fields hold the same
    // object only if the bindings return one.
    injectApplication(instance, applicationProvider2.get());
    injectAppSharedPreferences(instance, appSharedPreferencesProvider.get());
    injectWlSearchResultFragment(instance, wlSearchResultFragmentProvider.get());
    injectSettingsFragment(instance, settingsFragmentProvider.get());
    injectTabTitles(instance, tabTitlesProvider.get());
    injectTabImages(instance, tabImagesProvider.get());
    injectTabFragments(instance, tabFragmentsProvider.get());
  }

  /**
   * Each static setter assigns the field directly, so these HomeActivity fields must stay visible
   * from this package. No setter checks for null.
   */
  public static void injectApplication(HomeActivity instance, SelvivoApplication application) {
    instance.application = application;
  }

  public static void injectAppSharedPreferences(HomeActivity instance,
      AppSharedPreferences appSharedPreferences) {
    instance.appSharedPreferences = appSharedPreferences;
  }

  public static void injectWlSearchResultFragment(HomeActivity instance,
      WhiteLabelSearchResultFragment wlSearchResultFragment) {
    instance.wlSearchResultFragment = wlSearchResultFragment;
  }

  public static void injectSettingsFragment(HomeActivity instance,
      SettingsFragment settingsFragment) {
    instance.settingsFragment = settingsFragment;
  }

  /**
   * Stores the list by reference, so later changes to that list are seen through the activity's
   * field.
   */
  public static void injectTabTitles(HomeActivity instance, List<String> tabTitles) {
    instance.tabTitles = tabTitles;
  }

  public static void injectTabImages(HomeActivity instance, List<Integer> tabImages) {
    instance.tabImages = tabImages;
  }

  public static void injectTabFragments(HomeActivity instance, List<Fragment> tabFragments) {
    instance.tabFragments = tabFragments;
  }
}
