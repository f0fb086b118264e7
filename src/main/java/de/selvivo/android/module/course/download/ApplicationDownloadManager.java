/*
 * Gates resumption with a single running flag. considerResumingDownloads marks the first paused
 * lecture as downloading and sets the flag, and the flag stays set until stopRunning clears it, so
 * stopRunning has to be called before another paused lecture can resume. cancelDownload removes a
 * lecture's system download and clears its stored state. Both write through saveDownloadState,
 * which stores a detached lecture copy inside a Realm transaction.
 */
package de.selvivo.android.module.course.download;

import android.app.DownloadManager;

import de.selvivo.android.model.DownloadState;
import de.selvivo.android.model.Lecture;

import io.realm.Realm;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the lecture video downloads of the system DownloadManager one at a time: a paused lecture
 * is resumed only when no download is running.
 */
@Singleton
public class ApplicationDownloadManager {

    private final DownloadManager downloadManager;
    private boolean running;

    @Inject
    public ApplicationDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public void stopRunning() {
        running = false;
    }

    public void considerResumingDownloads() {
        if (running) {
            return;
        }
        // Returns a detached copy, which can be changed outside a transaction before
        // saveDownloadState writes it back.
        Lecture pausedLecture = DownloadConsumer.getLectureByState(DownloadState.PAUSED);
        if (pausedLecture == null) {
            return;
        }
        saveDownloadState(pausedLecture, DownloadState.DOWNLOADING);
        running = true;
    }

    /**
     * Removes the lecture's download from the DownloadManager and clears its download state.
     */
    public void cancelDownload(String lectureUid) {
        Lecture lecture;
        try (Realm realm = Realm.getDefaultInstance()) {
            lecture = Lecture.getLecture(realm, lectureUid);
            if (lecture == null) {
                return;
            }
            // Detaches the lecture before the Realm closes, since a managed object cannot be read
            // once its Realm is closed.
            lecture = realm.copyFromRealm(lecture);
        }
        // Only a positive id is passed to the DownloadManager; the stored state is cleared either
        // way.
        if (downloadManager != null && lecture.getLastDownloadId() > 0) {
            downloadManager.remove(lecture.getLastDownloadId());
        }
        saveDownloadState(lecture, null);
    }

    private void saveDownloadState(Lecture lecture, DownloadState downloadState) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // copyToRealmOrUpdate writes the detached copy over the stored row with the same
            // primary key.
            realm.executeTransaction(r -> {
                lecture.saveDownloadState(downloadState);
                r.copyToRealmOrUpdate(lecture);
            });
        }
    }
}
