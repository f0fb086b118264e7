package de.selvivo.android.realm.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.model.Course;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.model.User;
import de.selvivo.android.utils.AppSharedPreferences;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads the user, courses and lectures of the previous app's SQLite database ("selvivo.db") and
 * copies them into the store. Without that database there is nothing to read.
 */
public class DatabaseExtractManager {

    private static final String DATABASE_NAME = "selvivo.db";

    @Inject
    AppSharedPreferences preferences;

    private SQLiteDatabase database;

    public DatabaseExtractManager() {
        SelvivoApplication application = SelvivoApplication.getInstance();
        application.component().inject(this);

        File databaseFile = application.getDatabasePath(DATABASE_NAME);
        if (databaseFile.exists()) {
            database = SQLiteDatabase.openDatabase(databaseFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        }
    }

    /**
     * @return the old database's user with this uid, stored unless a user with it is stored
     * already; null when there is none
     */
    public User extractUser(String userId) {
        if (database == null || userId == null) {
            return null;
        }
        User user;
        try (Cursor cursor = database.rawQuery(
                "SELECT uid, username, email, internal_id FROM users WHERE uid = ?", new String[]{userId})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            user = new User(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3));
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            if (realm.where(User.class).equalTo("uId", userId).findFirst() == null) {
                realm.executeTransaction(r -> r.insertOrUpdate(user));
            }
        }
        return user;
    }

    /**
     * Stores the user's old courses, with their lectures, into the user's area.
     *
     * @return the stored courses; empty when there are none
     */
    public List<Course> getCoursesAndLecturesIfExists(int internalId) {
        RealmList<Course> storedCourses = new RealmList<>();
        if (database == null) {
            return storedCourses;
        }
        List<Course> courses = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(
                "SELECT uid, title, normalized_title FROM courses WHERE user_id = ?",
                new String[]{String.valueOf(internalId)})) {
            while (cursor.moveToNext()) {
                Course course = new Course();
                course.setUId(cursor.getString(0));
                course.setTitle(cursor.getString(1));
                course.setNormalizedTitle(cursor.getString(2));
                List<Lecture> lectures = getLectures(course.getUId());
                // A course without old lectures keeps the lectures already stored for it.
                if (!lectures.isEmpty()) {
                    course.getLectures().addAll(lectures);
                }
                courses.add(course);
            }
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> Course.updateCourses(courses, storedCourses));
        }
        return storedCourses;
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    private List<Lecture> getLectures(String courseUid) {
        List<Lecture> lectures = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(
                "SELECT uid, title, normalized_title FROM lectures WHERE course_uid = ?", new String[]{courseUid})) {
            while (cursor.moveToNext()) {
                lectures.add(new Lecture(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return lectures;
    }
}
