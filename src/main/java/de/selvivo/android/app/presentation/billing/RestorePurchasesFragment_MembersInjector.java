/*
 * Fills the injectable fields of a RestorePurchasesFragment from four Dagger providers. create
 * builds the injector from those providers, and injectMembers takes one value from each provider
 * and hands it to a static setter that assigns the matching field. Each static setter can also be
 * called alone to set just one field.
 */
package de.selvivo.android.app.presentation.billing;

import dagger.MembersInjector;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;

import javax.inject.Named;
import javax.inject.Provider;

public final class RestorePurchasesFragment_MembersInjector implements MembersInjector<RestorePurchasesFragment> {
    private final Provider<SelvivoApplication> applicationProvider;

    private final Provider<AppSharedPreferences> preferencesProvider;

    private final Provider<ModuleMediator> moduleMediatorProvider;

    private final Provider<FirebaseAnalyticsTracker> trackerProvider;

    public RestorePurchasesFragment_MembersInjector(Provider<SelvivoApplication> applicationProvider, Provider<AppSharedPreferences> preferencesProvider, Provider<ModuleMediator> moduleMediatorProvider, Provider<FirebaseAnalyticsTracker> trackerProvider) {
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.moduleMediatorProvider = moduleMediatorProvider;
        this.trackerProvider = trackerProvider;
    }

    public static MembersInjector<RestorePurchasesFragment> create(Provider<SelvivoApplication> applicationProvider, Provider<AppSharedPreferences> preferencesProvider, Provider<ModuleMediator> moduleMediatorProvider, Provider<FirebaseAnalyticsTracker> trackerProvider) {
        return new RestorePurchasesFragment_MembersInjector(applicationProvider, preferencesProvider, moduleMediatorProvider, trackerProvider);
    }

    @Override
    public void injectMembers(RestorePurchasesFragment instance) {
        // Each get call happens on every injection, so the binding behind the provider decides
        // whether the fragment gets a shared or a new object.
        injectApplication(instance, applicationProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectModuleMediator(instance, moduleMediatorProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    public static void injectApplication(RestorePurchasesFragment instance,
            SelvivoApplication application) {
        // The field is assigned directly, so it must stay non-private and visible from this
        // package.
        instance.application = application;
    }

    public static void injectPreferences(RestorePurchasesFragment instance,
            AppSharedPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * The qualifier records which ModuleMediator binding feeds this field, so the provider passed
     * in for it must be the one bound under that name.
     */
    @Named("b2b")
    public static void injectModuleMediator(RestorePurchasesFragment instance,
            ModuleMediator moduleMediator) {
        instance.moduleMediator = moduleMediator;
    }

    public static void injectTracker(RestorePurchasesFragment instance,
            FirebaseAnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}
