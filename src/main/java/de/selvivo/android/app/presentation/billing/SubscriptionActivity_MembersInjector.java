/*
 * Fills the injectable fields of a SubscriptionActivity from six Dagger providers. The first five
 * values go through the static setters of RequestedOrientationActivity_MembersInjector, and only
 * the last is set by this class's own setter. The constructor and create take the providers in the
 * same order that injectMembers reads them. No provider is queried until injectMembers runs.
 */
package de.selvivo.android.app.presentation.billing;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.ui.RequestedOrientationActivity_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Provider;

public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
    private final Provider<SelvivoApplication> applicationProvider;

    private final Provider<ModuleMediator> moduleMediatorProvider;

    /**
     * Same type as preferencesProvider but a different target: this value goes through the
     * RequestedOrientationActivity setter, while preferencesProvider feeds the activity's own
     * field.
     */
    private final Provider<AppSharedPreferences> basePreferencesProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<ApplicationDownloadManager> applicationDownloadManagerProvider;

    private final Provider<AppSharedPreferences> preferencesProvider;

    /**
     * Two parameters share the type AppSharedPreferences, so swapping them still compiles but puts
     * each value in the other field.
     */
    public SubscriptionActivity_MembersInjector(Provider<SelvivoApplication> applicationProvider, Provider<ModuleMediator> moduleMediatorProvider, Provider<AppSharedPreferences> basePreferencesProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ApplicationDownloadManager> applicationDownloadManagerProvider, Provider<AppSharedPreferences> preferencesProvider) {
        this.applicationProvider = applicationProvider;
        this.moduleMediatorProvider = moduleMediatorProvider;
        this.basePreferencesProvider = basePreferencesProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.applicationDownloadManagerProvider = applicationDownloadManagerProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<SubscriptionActivity> create(
        Provider<SelvivoApplication> applicationProvider,
        Provider<ModuleMediator> moduleMediatorProvider,
        Provider<AppSharedPreferences> basePreferencesProvider,
        Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<ApplicationDownloadManager> applicationDownloadManagerProvider,
        Provider<AppSharedPreferences> preferencesProvider) {
        return new SubscriptionActivity_MembersInjector(applicationProvider, moduleMediatorProvider, basePreferencesProvider, sharedPreferencesProvider, applicationDownloadManagerProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(SubscriptionActivity instance) {
        // The shared RequestedOrientationActivity setters run first and the activity's own field
        // is set last. Each provider is queried exactly once per injection.
        RequestedOrientationActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
        RequestedOrientationActivity_MembersInjector.injectModuleMediator(instance, moduleMediatorProvider.get());
        RequestedOrientationActivity_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
        RequestedOrientationActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        RequestedOrientationActivity_MembersInjector.injectApplicationDownloadManager(instance, applicationDownloadManagerProvider.get());
        // This fills the field declared on SubscriptionActivity itself, not the one set through
        // injectPreferences of RequestedOrientationActivity_MembersInjector just above.
        injectPreferences(instance, preferencesProvider.get());
    }

    public static void injectPreferences(SubscriptionActivity instance,
        AppSharedPreferences preferences) {
        // The field is assigned directly, so it must stay non-private and visible from this
        // package.
        instance.preferences = preferences;
    }
}
