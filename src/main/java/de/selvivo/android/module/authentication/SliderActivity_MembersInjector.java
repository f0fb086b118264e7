/*
 * Fills the injectable fields of a SliderActivity that already exists, using seven providers
 * stored at construction. injectMembers sends five values to the
 * RequestedOrientationActivity-level setters and two to SliderActivity's moduleMediator and
 * application fields. The static injectModuleMediator and injectApplication hold the plain field
 * writes. SliderActivity_Factory.get calls the same setters in the same order, so both paths leave
 * an activity in the same state.
 */
package de.selvivo.android.module.authentication;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.ui.RequestedOrientationActivity_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Named;
import javax.inject.Provider;

public final class SliderActivity_MembersInjector implements MembersInjector<SliderActivity> {
  private final Provider<SelvivoApplication> applicationProvider;

  private final Provider<ModuleMediator> moduleMediatorProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ApplicationDownloadManager> applicationDownloadManagerProvider;

  private final Provider<ModuleMediator> namedModuleMediatorProvider;

  private final Provider<SelvivoApplication> activityApplicationProvider;

  public SliderActivity_MembersInjector(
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

  /**
   * Parameters follow the constructor order. ModuleMediator and SelvivoApplication each appear
   * twice, so passing a pair in swapped order still compiles and injects the wrong object into
   * each field.
   */
  public static MembersInjector<SliderActivity> create(
      Provider<SelvivoApplication> applicationProvider,
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
      Provider<ModuleMediator> namedModuleMediatorProvider,
      Provider<SelvivoApplication> activityApplicationProvider) {
    return new SliderActivity_MembersInjector(applicationProvider, moduleMediatorProvider, preferencesProvider, sharedPreferencesProvider, applicationDownloadManagerProvider, namedModuleMediatorProvider, activityApplicationProvider);
  }

  @Override
  public void injectMembers(SliderActivity instance) {
    // The inherited-level fields are set first and SliderActivity's two fields last. Each
    // provider's get runs exactly once per call.
    RequestedOrientationActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    RequestedOrientationActivity_MembersInjector.injectModuleMediator(instance, moduleMediatorProvider.get());
    RequestedOrientationActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    RequestedOrientationActivity_MembersInjector.injectApplicationDownloadManager(instance, applicationDownloadManagerProvider.get());
    injectModuleMediator(instance, namedModuleMediatorProvider.get());
    injectApplication(instance, activityApplicationProvider.get());
  }

  /**
   * The qualifier mirrors the one on the field it writes. The body only assigns, so a null
   * argument simply leaves the field null.
   */
  @Named("b2b")
  public static void injectModuleMediator(SliderActivity instance,
      ModuleMediator moduleMediator) {
    instance.moduleMediator = moduleMediator;
  }

  /**
   * Assigns the application field reached through the SliderActivity reference. This value comes
   * from activityApplicationProvider in injectMembers.
   */
  public static void injectApplication(SliderActivity instance, SelvivoApplication application) {
    instance.application = application;
  }
}
