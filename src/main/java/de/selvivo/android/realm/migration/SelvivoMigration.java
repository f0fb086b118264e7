package de.selvivo.android.realm.migration;

import android.util.Log;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.model.User;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Inject;

public class SelvivoMigration {
    /**
     * Per-user "done" flag key. For example, userId "42" gives
     * "has_migrated_database_for_user_42", and a null userId gives the suffix "null".
     */
    private static final String MIGRATION_DONE_KEY_FORMAT = "has_migrated_database_for_user_%s";

    @Inject
    AppSharedPreferences preferences;

    /**
     * Injection runs in the constructor, so preferences is set before any migration call. This
     * needs the SelvivoApplication instance to exist already.
     */
    public SelvivoMigration() {
        SelvivoApplication.getInstance().component().inject(this);
    }

    public void migrateForUserWithId(String userId) {
        if (preferences.getBoolean(String.format(MIGRATION_DONE_KEY_FORMAT, userId), false)) {
            // We have already migrated!
            return;
        }

        DatabaseExtractManager extractManager = new DatabaseExtractManager();
        // A null user means there is nothing to migrate.
        User user = extractManager.extractUser(userId);
        if (user != null) {
            if (preferences.getBoolean(String.format(MIGRATION_DONE_KEY_FORMAT, userId), false)) {
                Log.d(SelvivoMigration.class.getSimpleName(), "The migration for the current user is DONE.");
                return;
            }

            // Migrate the previous database
            extractManager.getCoursesAndLecturesIfExists(user.getInternalId());
            // The flag is written only after the courses were copied. If that step throws, the
            // flag stays unset and migration is retried next time.
            preferences.writePreference(String.format(MIGRATION_DONE_KEY_FORMAT, userId), true);

            // Close the old database
            extractManager.closeDatabase();

        } else {
            // The flag is also set when no user was found, so the extraction is not attempted
            // again for this id.
            preferences.writePreference(String.format(MIGRATION_DONE_KEY_FORMAT, userId), true);
        }

    }
}
