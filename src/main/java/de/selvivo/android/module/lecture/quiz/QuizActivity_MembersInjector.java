/*
 * Fills a QuizActivity's injected fields from eight providers, calling get() on each once per
 * injectMembers call. The five members inherited from RequestedOrientationActivity are set first
 * through that class's own injector, then the activity's mediator, preferences and tracker.
 * ModuleMediator and AppSharedPreferences each come from two separate providers, one for the base
 * class and one for the activity. This lets a component bind them differently, as with the
 * b2b-qualified mediator. The constructor and create take the providers in the same order.
 */
package de.selvivo.android.module.lecture.quiz;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.ui.RequestedOrientationActivity_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;

import javax.inject.Named;
import javax.inject.Provider;

public final class QuizActivity_MembersInjector
    implements MembersInjector<QuizActivity> {
  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<ModuleMediator> moduleMediatorProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApplicationDownloadManager> applicationDownloadManagerProvider;

  /**
   * Supplies the b2b-qualified mediator for QuizActivity.mediator; moduleMediatorProvider above
   * serves the base class instead.
   */
  private final Provider<ModuleMediator> mediatorProvider;

  /**
   * Feeds QuizActivity.preferences, while preferencesProvider feeds the base class's injection.
   */
  private final Provider<AppSharedPreferences> preferencesProvider2;

  private final Provider<FirebaseAnalyticsTracker> trackerProvider;

  /**
   * Providers are only stored here, not resolved, so no dependency is obtained until injectMembers
   * runs.
   */
  public QuizActivity_MembersInjector(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<ModuleMediator> mediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider2,
      Provider<FirebaseAnalyticsTracker> trackerProvider) {
    this.applicationProvider = applicationProvider;
    this.moduleMediatorProvider = moduleMediatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationDownloadManagerProvider = applicationDownloadManagerProvider;
    this.mediatorProvider = mediatorProvider;
    this.preferencesProvider2 = preferencesProvider2;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Shorthand for the constructor. Arguments must keep this exact order: two pairs share a type,
   * so a swap would still compile but inject the wrong binding.
   */
  public static MembersInjector<QuizActivity> create(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<ModuleMediator> mediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider2,
      Provider<FirebaseAnalyticsTracker> trackerProvider) {
    return new QuizActivity_MembersInjector(applicationProvider, moduleMediatorProvider, preferencesProvider, sharedPreferencesProvider, applicationDownloadManagerProvider, mediatorProvider, preferencesProvider2, trackerProvider);
  }

  /**
   * Base-class members are injected before the subclass's own. Whether each get() returns a new or
   * a shared instance depends on how the component scopes that binding.
   */
  @Override
  public void injectMembers(QuizActivity instance) {
    RequestedOrientationActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    RequestedOrientationActivity_MembersInjector.injectModuleMediator(instance, moduleMediatorProvider.get());
    RequestedOrientationActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectApplicationDownloadManager(instance, applicationDownloadManagerProvider.get());
    injectMediator(instance, mediatorProvider.get());
    injectPreferences(instance, preferencesProvider2.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * The qualifier mirrors the one on the field, so the b2b binding is the one passed in.
   */
  @Named("b2b")
  public static void injectMediator(QuizActivity instance, ModuleMediator mediator) {
    instance.mediator = mediator;
  }

  /**
   * Sets the field declared on QuizActivity; the base class's preferences are set separately by
   * RequestedOrientationActivity_MembersInjector.
   */
  public static void injectPreferences(QuizActivity instance, AppSharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTracker(QuizActivity instance, FirebaseAnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
