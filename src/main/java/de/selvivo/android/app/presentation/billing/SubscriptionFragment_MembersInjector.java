/*
 * Fills the injectable fields of a SubscriptionFragment from seven Dagger providers. injectMembers
 * first sets three values through the static setters of BaseAppFragment_MembersInjector. It then
 * sets four more through this class's own static setters. Both groups assign an application and a
 * preferences value, so the provider order in the constructor and in create decides which field
 * each value lands in.
 */
package de.selvivo.android.app.presentation.billing;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.ui.BaseAppFragment_MembersInjector;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.FirebaseAnalyticsTracker;
import de.selvivo.android.utils.UIMessagesHandler;

import javax.inject.Named;
import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
    /**
     * This provider is read only by the BaseAppFragment setter; no setter in this class uses a
     * UIMessagesHandler.
     */
    private final Provider<UIMessagesHandler> uiMessagesHandlerProvider;

    private final Provider<SelvivoApplication> baseApplicationProvider;

    private final Provider<AppSharedPreferences> basePreferencesProvider;

    /**
     * Distinct from baseApplicationProvider. Both yield SelvivoApplication, but each provider
     * fills a different field.
     */
    private final Provider<SelvivoApplication> applicationProvider;

    private final Provider<AppSharedPreferences> preferencesProvider;

    private final Provider<ModuleMediator> moduleMediatorProvider;

    private final Provider<FirebaseAnalyticsTracker> trackerProvider;

    /**
     * The constructor only stores the providers. Nothing is resolved until injectMembers calls
     * get.
     */
    public SubscriptionFragment_MembersInjector(Provider<UIMessagesHandler> uiMessagesHandlerProvider, Provider<SelvivoApplication> baseApplicationProvider, Provider<AppSharedPreferences> basePreferencesProvider, Provider<SelvivoApplication> applicationProvider, Provider<AppSharedPreferences> preferencesProvider, Provider<ModuleMediator> moduleMediatorProvider, Provider<FirebaseAnalyticsTracker> trackerProvider) {
        this.uiMessagesHandlerProvider = uiMessagesHandlerProvider;
        this.baseApplicationProvider = baseApplicationProvider;
        this.basePreferencesProvider = basePreferencesProvider;
        this.applicationProvider = applicationProvider;
        this.preferencesProvider = preferencesProvider;
        this.moduleMediatorProvider = moduleMediatorProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Two pairs of parameters share a type: SelvivoApplication and AppSharedPreferences. A
     * swapped argument compiles silently, so keep the order exactly as in the constructor.
     */
    public static MembersInjector<SubscriptionFragment> create(
        Provider<UIMessagesHandler> uiMessagesHandlerProvider,
        Provider<SelvivoApplication> baseApplicationProvider,
        Provider<AppSharedPreferences> basePreferencesProvider,
        Provider<SelvivoApplication> applicationProvider,
        Provider<AppSharedPreferences> preferencesProvider,
        Provider<ModuleMediator> moduleMediatorProvider,
        Provider<FirebaseAnalyticsTracker> trackerProvider) {
        return new SubscriptionFragment_MembersInjector(uiMessagesHandlerProvider, baseApplicationProvider, basePreferencesProvider, applicationProvider, preferencesProvider, moduleMediatorProvider, trackerProvider);
    }

    @Override
    public void injectMembers(SubscriptionFragment instance) {
        // The BaseAppFragment setters run before the fragment's own setters. If both groups ever
        // wrote the same field, the later call here would win.
        BaseAppFragment_MembersInjector.injectUiMessagesHandler(instance, uiMessagesHandlerProvider.get());
        BaseAppFragment_MembersInjector.injectApplication(instance, baseApplicationProvider.get());
        BaseAppFragment_MembersInjector.injectPreferences(instance, basePreferencesProvider.get());
        // The fragment's own application field comes from applicationProvider, not from
        // baseApplicationProvider, which fed the base setter above.
        injectApplication(instance, applicationProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectModuleMediator(instance, moduleMediatorProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    public static void injectApplication(SubscriptionFragment instance,
        SelvivoApplication application) {
        // The field is assigned directly, so it must stay non-private and visible from this
        // package.
        instance.application = application;
    }

    public static void injectPreferences(SubscriptionFragment instance,
        AppSharedPreferences preferences) {
        instance.preferences = preferences;
    }

    @InjectedFieldSignature("de.selvivo.android.app.presentation.billing.SubscriptionFragment.moduleMediator")
    @Named("b2b")
    public static void injectModuleMediator(SubscriptionFragment instance,
        ModuleMediator moduleMediator) {
        instance.moduleMediator = moduleMediator;
    }

    public static void injectTracker(SubscriptionFragment instance,
        FirebaseAnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}
