/*
 * Fills a QuizOverviewActivity's injected members using five providers, one for each base-class
 * member set below. QuizOverviewActivity adds no injected fields of its own, so injectMembers only
 * delegates to RequestedOrientationActivity_MembersInjector. Each provider's get() is called once
 * per injection, in the same order as the constructor parameters.
 */
package de.selvivo.android.module.lecture.quiz;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.ui.RequestedOrientationActivity_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Provider;

public final class QuizOverviewActivity_MembersInjector
    implements MembersInjector<QuizOverviewActivity> {
  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<ModuleMediator> moduleMediatorProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApplicationDownloadManager> applicationDownloadManagerProvider;

  /**
   * Providers are stored, not resolved, so nothing is obtained until injectMembers runs.
   */
  public QuizOverviewActivity_MembersInjector(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.moduleMediatorProvider = moduleMediatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationDownloadManagerProvider = applicationDownloadManagerProvider;
  }

  /**
   * Shorthand for the constructor with the same parameter order. Keep the two in line if a
   * dependency is added.
   */
  public static MembersInjector<QuizOverviewActivity> create(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider) {
    return new QuizOverviewActivity_MembersInjector(applicationProvider, moduleMediatorProvider, preferencesProvider, sharedPreferencesProvider, applicationDownloadManagerProvider);
  }

  /**
   * Values are fetched from their providers at injection time, in this order: application, module
   * mediator, preferences, shared preferences, download manager.
   */
  @Override
  public void injectMembers(QuizOverviewActivity instance) {
    RequestedOrientationActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    RequestedOrientationActivity_MembersInjector.injectModuleMediator(instance, moduleMediatorProvider.get());
    RequestedOrientationActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectApplicationDownloadManager(instance, applicationDownloadManagerProvider.get());
  }
}
