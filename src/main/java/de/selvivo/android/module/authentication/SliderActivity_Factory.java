/*
 * Builds a ready SliderActivity for Dagger. get creates a bare instance through newInstance, then
 * fills it from seven providers stored in fields by the constructor. The first five values go
 * through RequestedOrientationActivity_MembersInjector to the fields set at that level. The last
 * two go through SliderActivity_MembersInjector to SliderActivity's moduleMediator and application
 * fields. Each get call asks each provider once more, so whether activities share objects depends
 * on how each provider is bound.
 */
package de.selvivo.android.module.authentication;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.ui.RequestedOrientationActivity_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Provider;

public final class SliderActivity_Factory implements Factory<SliderActivity> {
  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<ModuleMediator> moduleMediatorProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApplicationDownloadManager> applicationDownloadManagerProvider;

  private final Provider<ModuleMediator> namedModuleMediatorProvider;

  /**
   * This is a second SelvivoApplication source. It feeds
   * SliderActivity_MembersInjector.injectApplication, while applicationProvider feeds the
   * RequestedOrientationActivity-level setter.
   */
  private final Provider<SelvivoApplication> activityApplicationProvider;

  public SliderActivity_Factory(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<ModuleMediator> namedModuleMediatorProvider,
      Provider<SelvivoApplication> activityApplicationProvider) {
    this.applicationProvider = applicationProvider;
    this.moduleMediatorProvider = moduleMediatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationDownloadManagerProvider = applicationDownloadManagerProvider;
    this.namedModuleMediatorProvider = namedModuleMediatorProvider;
    this.activityApplicationProvider = activityApplicationProvider;
  }

  @Override
  public SliderActivity get() {
    // The instance is constructed first and then injected. The RequestedOrientationActivity-level
    // setters run before the two SliderActivity setters. If any provider throws, the exception
    // propagates and no activity is returned.
    SliderActivity instance = newInstance();
    RequestedOrientationActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    RequestedOrientationActivity_MembersInjector.injectModuleMediator(instance, moduleMediatorProvider.get());
    RequestedOrientationActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectApplicationDownloadManager(instance, applicationDownloadManagerProvider.get());
    SliderActivity_MembersInjector.injectModuleMediator(instance, namedModuleMediatorProvider.get());
    SliderActivity_MembersInjector.injectApplication(instance, activityApplicationProvider.get());
    return instance;
  }

  /**
   * Arguments follow the constructor order. ModuleMediator and SelvivoApplication each appear
   * twice, so swapping two of them still compiles but wires the wrong object.
   */
  public static SliderActivity_Factory create(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<ModuleMediator> namedModuleMediatorProvider,
      Provider<SelvivoApplication> activityApplicationProvider) {
    return new SliderActivity_Factory(applicationProvider, moduleMediatorProvider, preferencesProvider, sharedPreferencesProvider, applicationDownloadManagerProvider, namedModuleMediatorProvider, activityApplicationProvider);
  }

  /**
   * Only calls the constructor and injects nothing; get adds the seven assignments afterwards.
   */
  public static SliderActivity newInstance() {
    return new SliderActivity();
  }
}
