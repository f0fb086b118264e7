/*
 * Builds B2BMediator instances for the injection graph. Each get() creates the object with the
 * empty constructor. It then pulls one value from each of the nine providers and writes it into
 * the matching field through the static setters of B2BMediator_MembersInjector. Providers are
 * asked again on every call, so whether two mediators share a module depends on how that module is
 * bound.
 */
package de.selvivo.android;

import dagger.internal.Factory;

import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.viewmodules.AuthenticationModule;
import de.selvivo.android.viewmodules.CourseModule;
import de.selvivo.android.viewmodules.HomeModule;
import de.selvivo.android.viewmodules.LectureModule;
import de.selvivo.android.viewmodules.LogoutModule;
import de.selvivo.android.viewmodules.SearchModule;
import de.selvivo.android.viewmodules.SettingsModule;

import javax.inject.Provider;

public final class B2BMediator_Factory implements Factory<B2BMediator> {
  /**
   * One provider per injected field of B2BMediator; adding or removing a field there means adding
   * or removing a provider here, in the constructor, in create and in get.
   */
  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<AuthenticationModule> authenticationModuleProvider;

  private final Provider<HomeModule> homeModuleProvider;

  private final Provider<CourseModule> courseModuleProvider;

  private final Provider<LectureModule> lectureModuleProvider;

  private final Provider<SettingsModule> settingsModuleProvider;

  private final Provider<SearchModule> searchModuleProvider;

  private final Provider<LogoutModule> logoutModuleProvider;

  private final Provider<AppSharedPreferences> appSharedPreferencesProvider;

  /**
   * Stores the providers without calling them; nothing is created until get() runs.
   */
  public B2BMediator_Factory(
      Provider<SelvivoApplication> applicationProvider,
      Provider<AuthenticationModule> authenticationModuleProvider,
      Provider<HomeModule> homeModuleProvider,
      Provider<CourseModule> courseModuleProvider,
      Provider<LectureModule> lectureModuleProvider,
      Provider<SettingsModule> settingsModuleProvider,
      Provider<SearchModule> searchModuleProvider,
      Provider<LogoutModule> logoutModuleProvider,
      Provider<AppSharedPreferences> appSharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.authenticationModuleProvider = authenticationModuleProvider;
    this.homeModuleProvider = homeModuleProvider;
    this.courseModuleProvider = courseModuleProvider;
    this.lectureModuleProvider = lectureModuleProvider;
    this.settingsModuleProvider = settingsModuleProvider;
    this.searchModuleProvider = searchModuleProvider;
    this.logoutModuleProvider = logoutModuleProvider;
    this.appSharedPreferencesProvider = appSharedPreferencesProvider;
  }

  @Override
  public B2BMediator get() {
    // Fields are set only after construction, so the instance stays incomplete until the last
    // setter below has run.
    B2BMediator instance = newInstance();
    // Order follows the provider list; each setter writes one field directly, so no setter depends
    // on another.
    B2BMediator_MembersInjector.injectApplication(instance, applicationProvider.get());
    B2BMediator_MembersInjector.injectAuthenticationModule(instance, authenticationModuleProvider.get());
    B2BMediator_MembersInjector.injectHomeModule(instance, homeModuleProvider.get());
    B2BMediator_MembersInjector.injectCourseModule(instance, courseModuleProvider.get());
    B2BMediator_MembersInjector.injectLectureModule(instance, lectureModuleProvider.get());
    B2BMediator_MembersInjector.injectSettingsModule(instance, settingsModuleProvider.get());
    B2BMediator_MembersInjector.injectSearchModule(instance, searchModuleProvider.get());
    B2BMediator_MembersInjector.injectLogoutModule(instance, logoutModuleProvider.get());
    B2BMediator_MembersInjector.injectAppSharedPreferences(instance, appSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static B2BMediator_Factory create(
      Provider<SelvivoApplication> applicationProvider,
      Provider<AuthenticationModule> authenticationModuleProvider,
      Provider<HomeModule> homeModuleProvider,
      Provider<CourseModule> courseModuleProvider,
      Provider<LectureModule> lectureModuleProvider,
      Provider<SettingsModule> settingsModuleProvider,
      Provider<SearchModule> searchModuleProvider,
      Provider<LogoutModule> logoutModuleProvider,
      Provider<AppSharedPreferences> appSharedPreferencesProvider) {
    return new B2BMediator_Factory(
        applicationProvider,
        authenticationModuleProvider,
        homeModuleProvider,
        courseModuleProvider,
        lectureModuleProvider,
        settingsModuleProvider,
        searchModuleProvider,
        logoutModuleProvider,
        appSharedPreferencesProvider);
  }

  /**
   * Returns a mediator whose injected fields are all still null; use get() or a members injector
   * before calling any routing method.
   */
  public static B2BMediator newInstance() {
    return new B2BMediator();
  }
}
