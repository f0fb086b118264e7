package de.selvivo.android.module.course.download;

import de.selvivo.android.model.DownloadState;
import de.selvivo.android.model.Lecture;

import io.realm.Realm;

/**
 * Finds the lectures the downloads work on.
 */
public class DownloadConsumer {

    /**
     * @return the first stored lecture in the given download state, or null
     */
    public static Lecture getLectureByState(DownloadState downloadState) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Lecture lecture = realm.where(Lecture.class).equalTo("downloadState", downloadState.name()).findFirst();
            return lecture == null ? null : realm.copyFromRealm(lecture);
        }
    }
}
