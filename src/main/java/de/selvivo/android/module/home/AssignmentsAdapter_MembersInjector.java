/*
 * Fills the adapter's two injected fields from providers. injectMembers pulls one value from each
 * provider, mediator first and preferences second, and writes them straight into the
 * package-visible fields. The static inject methods set a single field without needing an instance
 * of this class.
 */
package de.selvivo.android.module.home;

import dagger.MembersInjector;

import de.selvivo.android.ModuleMediator;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Named;
import javax.inject.Provider;

public final class AssignmentsAdapter_MembersInjector implements MembersInjector<AssignmentsAdapter> {
  private final Provider<ModuleMediator> moduleMediatorProvider;

  private final Provider<AppSharedPreferences> preferencesProvider;

  public AssignmentsAdapter_MembersInjector(Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider) {
    this.moduleMediatorProvider = moduleMediatorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AssignmentsAdapter> create(
      Provider<ModuleMediator> moduleMediatorProvider,
      Provider<AppSharedPreferences> preferencesProvider) {
    return new AssignmentsAdapter_MembersInjector(moduleMediatorProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AssignmentsAdapter instance) {
    // Each get may return a new or a shared instance, depending on how the provider is scoped.
    injectModuleMediator(instance, moduleMediatorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  @Named("b2b")
  public static void injectModuleMediator(AssignmentsAdapter instance,
      ModuleMediator moduleMediator) {
    instance.moduleMediator = moduleMediator;
  }

  public static void injectPreferences(AssignmentsAdapter instance,
      AppSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
