/*
 * Fills the injected fields of an already-constructed B2BMediator. injectMembers asks each of the
 * nine providers for a value and hands it to a static setter. B2BMediator_Factory calls those same
 * setters after creating an instance. The setters write the package-private fields directly, so
 * this class must stay in the same package as B2BMediator.
 */
package de.selvivo.android;

import dagger.MembersInjector;

import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.viewmodules.AuthenticationModule;
import de.selvivo.android.viewmodules.CourseModule;
import de.selvivo.android.viewmodules.HomeModule;
import de.selvivo.android.viewmodules.LectureModule;
import de.selvivo.android.viewmodules.LogoutModule;
import de.selvivo.android.viewmodules.SearchModule;
import de.selvivo.android.viewmodules.SettingsModule;

import javax.inject.Provider;

/**
 * Implements MembersInjector so injection code can fill a B2BMediator it did not construct itself.
 */
public final class B2BMediator_MembersInjector implements MembersInjector<B2BMediator> {
  /**
   * Held as providers rather than values, so each injectMembers call fetches its instances at that
   * moment.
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
   * Only stores the providers; none is called until injectMembers runs.
   */
  public B2BMediator_MembersInjector(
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

  /**
   * Returns the injector typed as MembersInjector<B2BMediator>, the interface that injection code
   * works with.
   */
  public static MembersInjector<B2BMediator> create(
      Provider<SelvivoApplication> applicationProvider,
      Provider<AuthenticationModule> authenticationModuleProvider,
      Provider<HomeModule> homeModuleProvider,
      Provider<CourseModule> courseModuleProvider,
      Provider<LectureModule> lectureModuleProvider,
      Provider<SettingsModule> settingsModuleProvider,
      Provider<SearchModule> searchModuleProvider,
      Provider<LogoutModule> logoutModuleProvider,
      Provider<AppSharedPreferences> appSharedPreferencesProvider) {
    return new B2BMediator_MembersInjector(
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

  @Override
  public void injectMembers(B2BMediator instance) {
    // Each provider's get() runs once per call, in the same order as B2BMediator_Factory.get, and
    // any existing field values on the instance are overwritten.
    injectApplication(instance, applicationProvider.get());
    injectAuthenticationModule(instance, authenticationModuleProvider.get());
    injectHomeModule(instance, homeModuleProvider.get());
    injectCourseModule(instance, courseModuleProvider.get());
    injectLectureModule(instance, lectureModuleProvider.get());
    injectSettingsModule(instance, settingsModuleProvider.get());
    injectSearchModule(instance, searchModuleProvider.get());
    injectLogoutModule(instance, logoutModuleProvider.get());
    injectAppSharedPreferences(instance, appSharedPreferencesProvider.get());
  }

  /**
   * Static so the factory can set this field without an injector instance; the argument is stored
   * as given, null included.
   */
  public static void injectApplication(B2BMediator instance, SelvivoApplication application) {
    instance.application = application;
  }

  public static void injectAuthenticationModule(B2BMediator instance,
      AuthenticationModule authenticationModule) {
    instance.authenticationModule = authenticationModule;
  }

  /**
   * Each setter replaces exactly one field and nothing else; the mediator's routing methods read
   * these fields at call time.
   */
  public static void injectHomeModule(B2BMediator instance, HomeModule homeModule) {
    instance.homeModule = homeModule;
  }

  /**
   * Assigns to the field named courseModule, whose type is CourseModule. Renaming the field means
   * renaming this setter to match.
   */
  public static void injectCourseModule(B2BMediator instance, CourseModule courseModule) {
    instance.courseModule = courseModule;
  }

  public static void injectLectureModule(B2BMediator instance, LectureModule lectureModule) {
    instance.lectureModule = lectureModule;
  }

  public static void injectSettingsModule(B2BMediator instance, SettingsModule settingsModule) {
    instance.settingsModule = settingsModule;
  }

  public static void injectSearchModule(B2BMediator instance, SearchModule searchModule) {
    instance.searchModule = searchModule;
  }

  public static void injectLogoutModule(B2BMediator instance, LogoutModule logoutModule) {
    // logoutModule builds the intent that logout starts, for both forced and normal logouts.
    instance.logoutModule = logoutModule;
  }

  public static void injectAppSharedPreferences(B2BMediator instance,
      AppSharedPreferences appSharedPreferences) {
    // Last field set by injectMembers; once it is written, every injected field of the mediator is
    // filled.
    instance.appSharedPreferences = appSharedPreferences;
  }
}
