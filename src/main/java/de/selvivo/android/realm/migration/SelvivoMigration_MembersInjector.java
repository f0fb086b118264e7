/*
 * Holds one AppSharedPreferences provider and writes its value into a SelvivoMigration, either
 * through injectMembers or through the static setter.
 */
package de.selvivo.android.realm.migration;

import dagger.MembersInjector;

import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Provider;

/**
 * Sets the preferences field of SelvivoMigration. The field must remain non-private.
 */
public final class SelvivoMigration_MembersInjector implements MembersInjector<SelvivoMigration> {
  private final Provider<AppSharedPreferences> preferencesProvider;

  public SelvivoMigration_MembersInjector(Provider<AppSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Returns the same kind of object as the constructor, and the provider is kept for every later
   * injectMembers call.
   */
  public static MembersInjector<SelvivoMigration> create(
      Provider<AppSharedPreferences> preferencesProvider) {
    return new SelvivoMigration_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(SelvivoMigration instance) {
    // Runs during the SelvivoMigration constructor, through the application component.
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Does no null check. A null stored here fails at the first preferences read in
   * migrateForUserWithId.
   */
  public static void injectPreferences(SelvivoMigration instance,
      AppSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
