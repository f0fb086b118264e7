/*
 * Sets the preferences field of a DatabaseExtractManager from a single AppSharedPreferences
 * provider. It asks that provider again on every injectMembers call.
 */
package de.selvivo.android.realm.migration;

import dagger.MembersInjector;

import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Provider;

public final class DatabaseExtractManager_MembersInjector implements MembersInjector<DatabaseExtractManager> {
  private final Provider<AppSharedPreferences> preferencesProvider;

  public DatabaseExtractManager_MembersInjector(Provider<AppSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DatabaseExtractManager> create(
      Provider<AppSharedPreferences> preferencesProvider) {
    return new DatabaseExtractManager_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(DatabaseExtractManager instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Assigns the field directly, so DatabaseExtractManager.preferences must stay visible from this
   * package. A null argument is stored as is.
   */
  public static void injectPreferences(DatabaseExtractManager instance,
      AppSharedPreferences preferences) {
    instance.preferences = preferences;
  }
}
