/*
 * Builds an old SQLite file "selvivo.db" holding one user, two courses and one lecture. It then
 * runs SelvivoMigration for a user id and checks what lands in the Realm store and in the per-user
 * flag in default shared preferences. Setup points the default Realm at user "1001" and deletes it
 * first, so each test starts from an empty store. The first test also shows that the flag, not the
 * store's contents, decides whether a second run copies anything.
 */
package de.selvivo.android.realm.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import de.selvivo.android.RealmConfig;
import de.selvivo.android.model.Course;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.model.User;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: the previous app's SQLite database is copied into the store once per signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SelvivoMigrationTest {

    private Context app;

    @Before
    public void shipOldDatabase() {
        app = ApplicationProvider.getApplicationContext();
        RealmConfig.setDefaultRealmForUser("1001");
        // Deleting first keeps objects left by an earlier test out of this one.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        SQLiteDatabase db = app.openOrCreateDatabase("selvivo.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE users (uid TEXT, username TEXT, email TEXT, internal_id INTEGER)");
        db.execSQL("CREATE TABLE courses (uid TEXT, title TEXT, normalized_title TEXT, user_id INTEGER)");
        db.execSQL("CREATE TABLE lectures (uid TEXT, title TEXT, normalized_title TEXT, course_uid TEXT)");
        db.execSQL("INSERT INTO users VALUES ('1001', 'anna', 'anna@example.com', 7)");
        // Anna's internal_id is 7; course c1 has user_id 7 and c2 has 8, so only c1 belongs to
        // her, which the user-area count of one relies on.
        db.execSQL("INSERT INTO courses VALUES ('c1', 'Anatomy', 'anatomy', 7), ('c2', 'Other', 'other', 8)");
        db.execSQL("INSERT INTO lectures VALUES ('l1', 'Heart', 'heart', 'c1')");
        db.close();
    }

    private boolean migrated(String uid) {
        // The key is the prefix followed by the uid; a key that was never written reads as false.
        return PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("has_migrated_database_for_user_" + uid, false);
    }

    @Test
    public void userCoursesAndLecturesAreCopiedOnce() {
        new SelvivoMigration().migrateForUserWithId("1001");

        try (Realm realm = Realm.getDefaultInstance()) {
            User user = realm.where(User.class).equalTo("uId", "1001").findFirst();
            assertEquals("anna@example.com", user.getEmail());
            assertEquals(7, user.getInternalId());
            Course course = Course.getCourse(realm, "c1");
            assertEquals("Anatomy", course.getTitle());
            assertEquals(1, course.getLectures().size());
            assertEquals("heart", Lecture.getLecture(realm, "l1").getNormalizedTitle());
            assertEquals(1, realm.where(Course.class).equalTo("inUserArea", true).count());
        }
        assertTrue(migrated("1001"));

        // The flag stops a second copy.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        // The store is empty, but the flag from the first run is still set, so this run copies
        // nothing and c1 stays absent.
        new SelvivoMigration().migrateForUserWithId("1001");
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(Course.getCourse(realm, "c1"));
        }
    }

    @Test
    public void userMissingFromOldDatabaseOnlySetsTheFlag() {
        assertFalse(migrated("1002"));
        // User 1002 has no row in users, yet the flag still ends up set while nothing is stored.
        new SelvivoMigration().migrateForUserWithId("1002");

        assertTrue(migrated("1002"));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(User.class).count());
            assertEquals(0, realm.where(Course.class).count());
        }
    }
}
