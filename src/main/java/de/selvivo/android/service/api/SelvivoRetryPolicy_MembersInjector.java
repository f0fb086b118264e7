/*
 * Holds a ModuleMediator provider and an AppSharedPreferences provider. injectMembers sets
 * moduleMediator and then preferences on a SelvivoRetryPolicy, asking each provider again on each
 * call.
 */
package de.selvivo.android.service.api;

import dagger.MembersInjector;

import de.selvivo.android.ModuleMediator;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Sets both injected fields of SelvivoRetryPolicy. Both fields must remain non-private.
 */
public final class SelvivoRetryPolicy_MembersInjector implements MembersInjector<SelvivoRetryPolicy> {
  /**
   * Must supply the ModuleMediator bound under the name "b2b" so that it matches the qualifier on
   * the field. This class does not check which binding it receives.
   */
  private final Provider<ModuleMediator> moduleMediatorProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  public SelvivoRetryPolicy_MembersInjector(Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider) {
    this.moduleMediatorProvider = moduleMediatorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SelvivoRetryPolicy> create(
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider) {
    return new SelvivoRetryPolicy_MembersInjector(moduleMediatorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SelvivoRetryPolicy instance) {
    // Runs before the preferences line, so if this provider throws, preferences stays unset.
    injectModuleMediator(instance, moduleMediatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Carries the same "b2b" qualifier as the field, so a direct caller of this setter is expected
   * to pass that binding.
   */
  @Named("b2b")
  public static void injectModuleMediator(SelvivoRetryPolicy instance,
      ModuleMediator moduleMediator) {
    instance.moduleMediator = moduleMediator;
  }

  public static void injectPreferences(SelvivoRetryPolicy instance,
      AppSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
