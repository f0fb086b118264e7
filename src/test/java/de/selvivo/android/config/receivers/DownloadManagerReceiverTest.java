/*
 * Sends DownloadManager's completion broadcast through the Robolectric shadow and checks how the
 * receiver updates lectures in the per-user Realm. Each test stores lectures with a download state
 * and a last download id, and enqueues a request with a chosen status in the shadow download
 * manager. It then broadcasts completion and idles the main looper so the receiver runs. The test
 * object registers on the default EventBus to record the progress states the receiver posts. A
 * successful download has its file moved, its lecture marked completed and the paused lecture
 * resumed; a failed or unknown id clears the lecture's download state.
 */
package de.selvivo.android.config.receivers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import de.selvivo.android.RealmConfig;
import de.selvivo.android.model.DownloadState;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.model.User;
import de.selvivo.android.module.lecture.download.DownloadFileProgressEvent;
import de.selvivo.android.module.lecture.download.DownloadManagerState;
import de.selvivo.android.utils.FileUtils;

import io.realm.Realm;
import io.realm.RealmModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the system's DOWNLOAD_COMPLETE broadcast reaches the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerReceiverTest {

    /**
     * Records states in the order the receiver posts them.
     */
    private final List<DownloadManagerState> events = new ArrayList<>();
    private Context app;
    private DownloadManager dm;

    @Before
    public void signIn() {
        app = ApplicationProvider.getApplicationContext();
        dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // User 1001's Realm is selected before it is deleted, so each test starts with an empty
        // store for that user.
        RealmConfig.setDefaultRealmForUser("1001");
        Realm.deleteRealm(Realm.getDefaultConfiguration());
        store(new User("1001", "anna", "anna@example.com", 7));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("user_uid", "1001").commit();
        // Registered in setup and unregistered in teardown, so no test's instance receives events
        // posted during another test.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onProgress(DownloadFileProgressEvent event) {
        events.add(event.getState());
    }

    private static void store(RealmModel model) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // copyToRealmOrUpdate replaces an object with the same primary key, so storing again
            // overwrites it.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(model));
        }
    }

    private static void storeLecture(String uid, DownloadState state, long downloadId) {
        // Builds the lecture from JSON to set its fields directly. For example, uid 5 with state
        // DOWNLOADING and id 3 gives normalizedTitle lecture-5 and lastDownloadId 3.
        store(new Gson().fromJson("{\"uId\":\"" + uid + "\",\"normalizedTitle\":\"lecture-" + uid
                + "\",\"downloadState\":\"" + state + "\",\"lastDownloadId\":" + downloadId + "}", Lecture.class));
    }

    private static DownloadState state(String uid) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // The Realm is closed on return, so only the enum value leaves this method, not a live
            // object.
            return Lecture.getLecture(realm, uid).getDownloadState();
        }
    }

    private long enqueue(int status) {
        long id = dm.enqueue(new DownloadManager.Request(Uri.parse("https://cdn.example.com/video.mp4")));
        if (id == 0) { // the system's ids start at 1, 0 is "no download"
            return enqueue(status);
        }
        // Sets the status the receiver reads when it queries this id.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(status);
        return id;
    }

    private void downloadComplete(long id) {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Robolectric delivers the broadcast through the main looper, and idling runs the receiver
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void successfulDownloadIsCompletedMovedAndTheNextOneResumed() throws Exception {
        long id = enqueue(DownloadManager.STATUS_SUCCESSFUL);
        storeLecture("5", DownloadState.DOWNLOADING, id);
        storeLecture("6", DownloadState.PAUSED, 99);
        // External storage is not writable here, so the file the system downloaded is moved.
        Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(id));
        cursor.moveToFirst();
        // Reads the path where the shadow download manager says the file was saved, then writes
        // three bytes there so the receiver has content to move.
        File downloaded = new File(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME)));
        cursor.close();
        byte[] video = {1, 2, 3};
        Files.write(downloaded.toPath(), video);
        try {
            downloadComplete(id);
        } finally {
            // The source path is deleted whether or not the broadcast throws.
            downloaded.delete();
        }

        assertEquals(DownloadState.COMPLETED, state("5"));
        assertEquals(DownloadState.DOWNLOADING, state("6"));
        // The moved file sits at the per-user lecture path built from user 1001, lecture 5 and its
        // normalized title, and holds the same three bytes.
        assertArrayEquals(video, Files.readAllBytes(FileUtils.getDownloadedLectureFile(app, "1001", "5", "lecture-5").toPath()));
        // Exactly one event was posted, and its state is FINISHED.
        assertEquals(List.of(DownloadManagerState.FINISHED), events);
    }

    @Test
    public void failedAndUnknownDownloadsAreCancelled() {
        long id = enqueue(DownloadManager.STATUS_FAILED);
        storeLecture("5", DownloadState.DOWNLOADING, id);
        storeLecture("6", DownloadState.PAUSED, 99);

        downloadComplete(id);
        // A failed download clears lecture 5's state and removes the request from the download
        // manager, and lecture 6 is resumed all the same.
        assertNull(state("5"));
        assertNull(shadowOf(dm).getRequest(id));
        assertEquals(DownloadState.DOWNLOADING, state("6"));

        // The system has no download with the resumed lecture's id.
        downloadComplete(99);
        // Id 99 was never enqueued, so the receiver finds no download for it and clears lecture
        // 6's state as well.
        assertNull(state("6"));
    }
}
