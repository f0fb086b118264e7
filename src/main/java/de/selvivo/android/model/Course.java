package de.selvivo.android.model;

import de.selvivo.android.service.response.ResponseStatusCode;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * A course with its lectures, child courses and exam questions. inUserArea marks the courses of
 * the user's own area; inAccessibleArea those the user may open now.
 */
public class Course extends RealmObject {

    @PrimaryKey
    private String uId;
    private String title;
    private String normalizedTitle;
    private RealmList<Lecture> lectures;
    private RealmList<Course> courses;
    private RealmList<Question> questions;
    private boolean inAccessibleArea;
    private boolean inUserArea;
    @Ignore
    private transient ResponseStatusCode requestStatusCode;

    public Course() {
    }

    public Course(ResponseStatusCode requestStatusCode) {
        this.requestStatusCode = requestStatusCode;
    }

    public static Iterable<Course> getUserCourses(Realm realm) {
        return realm.where(Course.class).equalTo("inUserArea", true).findAll();
    }

    public static Course getCourse(Realm realm, String uId) {
        return realm.where(Course.class).equalTo("uId", uId).findFirst();
    }

    /**
     * Stores each server course into the user's area, merged into the stored one if any, and
     * collects the stored courses into updatedCourses. Must run inside a transaction.
     */
    public static void updateCourses(List<Course> serverCourses, RealmList<Course> updatedCourses) {
        if (serverCourses == null) {
            return;
        }
        for (Course serverCourse : serverCourses) {
            Course course = updateCourse(serverCourse);
            course.inUserArea = true;
            updatedCourses.add(course);
        }
    }

    public static void updateLocalLectures(List<Lecture> lectures) {
        if (lectures == null) {
            return;
        }
        for (Lecture lecture : lectures) {
            updateLocalLecture(lecture);
        }
    }

    /**
     * Merges the server lecture into the stored one, keeping its download data, or stores it when
     * none is stored. Must run inside a transaction.
     *
     * @return the stored lecture
     */
    public static Lecture updateLocalLecture(Lecture lecture) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Lecture storedLecture = Lecture.getLecture(realm, lecture.getUId());
            if (storedLecture == null) {
                return realm.copyToRealmOrUpdate(lecture);
            }
            storedLecture.update(lecture);
            return realm.copyToRealmOrUpdate(storedLecture);
        }
    }

    /**
     * Merges the course into the stored one with its uid, or stores it when none is stored. Must
     * run inside a transaction.
     *
     * @return the stored course
     */
    public static Course updateCourse(Course course) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Course storedCourse = getCourse(realm, course.uId);
            Course target = storedCourse != null ? storedCourse : course;
            target.update(realm, course);
            return realm.copyToRealmOrUpdate(target);
        }
    }

    /**
     * Takes the titles of the given course and the lists it carries; its lectures and child
     * courses are merged into the stored ones, so their local data stays.
     */
    public void update(Realm realm, Course course) {
        title = course.title;
        normalizedTitle = course.normalizedTitle;
        if (course.lectures != null) {
            RealmList<Lecture> storedLectures = new RealmList<>();
            for (Lecture lecture : course.lectures) {
                storedLectures.add(updateLocalLecture(lecture));
            }
            lectures = storedLectures;
        }
        if (course.courses != null) {
            RealmList<Course> storedCourses = new RealmList<>();
            for (Course childCourse : course.courses) {
                storedCourses.add(updateCourse(childCourse));
            }
            courses = storedCourses;
        }
        if (course.questions != null) {
            questions = course.questions;
        }
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNormalizedTitle() {
        return normalizedTitle;
    }

    public void setNormalizedTitle(String normalizedTitle) {
        this.normalizedTitle = normalizedTitle;
    }

    public RealmList<Lecture> getLectures() {
        if (lectures == null) {
            lectures = new RealmList<>();
        }
        return lectures;
    }

    public boolean hasLectures() {
        return lectures != null && !lectures.isEmpty();
    }

    public RealmList<Course> getCourses() {
        if (courses == null) {
            courses = new RealmList<>();
        }
        return courses;
    }

    public boolean hasCourses() {
        return courses != null && !courses.isEmpty();
    }

    public RealmList<Question> getQuestions() {
        if (questions == null) {
            questions = new RealmList<>();
        }
        return questions;
    }

    public void setQuestions(RealmList<Question> questions) {
        this.questions = questions;
    }

    public boolean isInAccessibleArea() {
        return inAccessibleArea;
    }

    public void setInAccessibleArea(boolean inAccessibleArea) {
        this.inAccessibleArea = inAccessibleArea;
    }

    public boolean isInUserArea() {
        return inUserArea;
    }

    public ResponseStatusCode getRequestStatusCode() {
        return requestStatusCode;
    }

    public void setRequestStatusCode(ResponseStatusCode requestStatusCode) {
        this.requestStatusCode = requestStatusCode;
    }
}
