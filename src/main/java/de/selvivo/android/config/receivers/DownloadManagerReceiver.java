/*
 * Handles the system download-complete broadcast for lecture downloads. For a matching intent it
 * posts a finished event, picks the lecture that is downloading or else paused, and looks up that
 * lecture's last download id in the platform DownloadManager. A successful status saves the
 * lecture as completed in Realm, may copy its file, and asks ApplicationDownloadManager to stop
 * and consider resuming. A failed status, a missing row or any exception cancels the lecture's
 * download instead. The injected field is filled inside onReceive on every broadcast.
 */
package de.selvivo.android.config.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.model.DownloadState;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.model.User;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.module.course.download.DownloadConsumer;
import de.selvivo.android.module.lecture.download.DownloadFileProgressEvent;
import de.selvivo.android.module.lecture.download.DownloadManagerState;
import de.selvivo.android.utils.FileUtils;
import de.selvivo.android.utils.VideoEncryptor;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DownloadManagerReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = DownloadManagerReceiver.class.getSimpleName();
    /**
     * Null until the first line of onReceive injects it.
     */
    @Inject
    ApplicationDownloadManager downloadManagerApp;

    private final String ACTION_DOWNLOAD_COMPLETE =
            "android.intent.action.DOWNLOAD_COMPLETE";

    @Override
    public void onReceive(Context context, Intent intent) {
        ((SelvivoApplication) context.getApplicationContext()).component().inject(this);
        final String downloadAction = intent.getAction();

        // Only the download-complete action is handled. Any other intent returns without doing
        // anything.
        if (downloadAction.equals(ACTION_DOWNLOAD_COMPLETE)) {
            // The finished event is posted before the status is read, so listeners receive it even
            // when the download later proves to have failed.
            EventBus.getDefault().post(new DownloadFileProgressEvent("",
                    DownloadManagerState.FINISHED));

            System.gc();

            // The lecture is chosen by stored state, not by the download id carried in the
            // broadcast. A DOWNLOADING lecture wins, a PAUSED one is the fallback, and if neither
            // exists nothing more happens.
            Lecture downloadedLecture = DownloadConsumer.getLectureByState(
                    DownloadState.DOWNLOADING);
            if (downloadedLecture == null) {
                downloadedLecture = DownloadConsumer.getLectureByState(DownloadState.PAUSED);
            }

            if (downloadedLecture != null) {
                Cursor cursor = null;

                try {
                    final DownloadManager.Query query = new DownloadManager.Query();
                    // Filtering on the lecture's own last download id means the row read describes
                    // that lecture's download.
                    query.setFilterById(downloadedLecture.getLastDownloadId());

                    final DownloadManager dm = downloadManagerApp.getDownloadManager();
                    // Returning here skips cancelling. The finally block has nothing to close
                    // because cursor is still null.
                    if (dm == null) {
                        return;
                    }

                    cursor = dm.query(query);
                    // When the query finds no row for that id, the lecture's download is
                    // cancelled, just as for a failed status.
                    if (!cursor.moveToFirst()) {
                        cancelDownload(downloadManagerApp, downloadedLecture);
                        return;
                    }

                    // Statuses other than successful or failed, such as running or pending, fall
                    // through the switch and change nothing.
                    final int status = cursor.getInt(cursor.getColumnIndex(
                            DownloadManager.COLUMN_STATUS));

                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            try (Realm realm = Realm.getDefaultInstance()) {

                                // downloadedLecture is reassigned above, so the lambda cannot
                                // capture it; this effectively final copy can be captured.
                                Lecture lecture = downloadedLecture;

                                // The transaction saves the COMPLETED state and upserts the
                                // lecture. The try-with-resources closes the Realm instance
                                // afterwards, before the file copy runs.
                                realm.executeTransaction(r -> {
                                            lecture.saveDownloadState(DownloadState.COMPLETED);
                                            r.copyToRealmOrUpdate(lecture);
                                        });

                            }

                            Log.d(LOG_TAG, "Download completed for :" +
                                    downloadedLecture.getUId() +
                                    "UID:" +
                                    downloadedLecture.getUId() +
                                    " T:" +
                                    downloadedLecture.getNormalizedTitle());

                            // move the lecture file when external storage is not writable
                            if (!FileUtils.isExternalStorageWritable()) {
                                // transfer file to the right location
                                transferDownloadedFile(context, cursor, downloadedLecture);
                            }

                            Log.d(LOG_TAG, "Stop running download process");
                            // These are the same stop and consider-resuming calls cancelDownload
                            // makes, issued here only after the state is saved and any file copy
                            // has finished.
                            downloadManagerApp.stopRunning();
                            downloadManagerApp.considerResumingDownloads();
                            break;

                        case DownloadManager.STATUS_FAILED:

                            Log.d(LOG_TAG, "Failed download " +
                                    downloadedLecture.getNormalizedTitle());

                            cancelDownload(downloadManagerApp, downloadedLecture);
                            break;
                    }
                } catch (Exception ex) {
                    // This catches any exception, including the UncheckedIOException thrown by
                    // transferDownloadedFile and errors from the Realm write. Each is logged and
                    // the lecture's download is cancelled.
                    Log.e(LOG_TAG, "", ex);

                    cancelDownload(downloadManagerApp, downloadedLecture);
                } finally {
                    // Runs on every exit path, including the early returns, so the query cursor is
                    // always released.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Hands the lecture file, located by the current user's id, the lecture UID and the normalized
     * title, to VideoEncryptor to encrypt in the background.
     */
    private void encryptFile(Context context, Lecture downloadedLecture) {
        // encrypt downloaded file
        VideoEncryptor.encryptFileInBackground(FileUtils.getDownloadedLectureFile(context,
                User.currentUser() != null ? User.currentUser().getUId() : "",
                downloadedLecture.getUId(), downloadedLecture.getNormalizedTitle()));
    }

    /**
     * Does nothing when the manager is null. Otherwise it cancels the lecture by UID, then stops
     * and considers resuming, in the same order as the success path.
     */
    private void cancelDownload(ApplicationDownloadManager downloadManager,
            Lecture downloadedLecture) {
        if (downloadManager != null) {
            downloadManager.cancelDownload(
                    downloadedLecture.getUId());

            downloadManager.stopRunning();
            downloadManager.considerResumingDownloads();

        }
    }

    /**
     * A failed copy is rethrown unchecked, so onReceive cancels the lecture's download.
     */
    private void transferDownloadedFile(Context context, Cursor cursor, Lecture downloadedLecture) {
        // Reads from the cursor's current row, so the cursor must still sit on the lecture's row
        // that onReceive moved to.
        String localFileName = cursor.getString(cursor.getColumnIndex(
                DownloadManager.COLUMN_LOCAL_FILENAME));
        try {
            // The destination path is built from the current user's id, the lecture UID and the
            // normalized title, the same inputs encryptFile uses.
            File downloadedFile = FileUtils.getDownloadedLectureFile(context,
                    User.currentUser() != null ? User.currentUser().getUId() : "",
                    downloadedLecture.getUId(), downloadedLecture.getNormalizedTitle());

            FileUtils.copy(new File(localFileName), downloadedFile);
        } catch (IOException e) {
            Log.d(LOG_TAG, "Error while transfering downloaded file.", e);
            throw new UncheckedIOException(e);
        }
    }
}
