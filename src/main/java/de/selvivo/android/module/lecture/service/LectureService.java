/*
 * Loads one lecture by numeric id, merges it into local data through Course.updateLocalLecture and
 * delivers it to a callback on the main thread. doInBackground maps each outcome to a Lecture
 * carrying a ResponseStatusCode. That lets the caller tell success, malformed data and denied
 * access apart. A network failure, a null body or an unlisted status code yields null instead.
 */
package de.selvivo.android.module.lecture.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.Course;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;
import de.selvivo.android.service.response.ResponseStatusCode;

import io.realm.Realm;

import java.util.Locale;

public class LectureService extends AsyncTask<Integer, Integer, Lecture> {

    private static final String LOG_TAG = LectureService.class.getSimpleName();

    private final Context context;

    /**
     * Must be non-null, since onPostExecute calls it without a check.
     */
    private final CommunicationService<Lecture> communicationService;

    public LectureService(CommunicationService<Lecture> communicationService, Context context,
                          boolean isSimpleMode) {
        this.communicationService = communicationService;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Lecture doInBackground(Integer... lectureIds) {
        // Without an argument the id defaults to 0, so lecture 0 is requested.
        int lectureId = 0;

        if (lectureIds != null && lectureIds.length > 0) {
            lectureId = lectureIds[0];
        }

        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        RequestResponse response = null;
        try {
            response = HttpConnectionProvider.getInstance().executeHttpGet(
                    WSConfig.getApiRequestUriForPlatformBy(context,
                            WSConfig.buildServiceURL("lectures/%s", String.valueOf(lectureId))));
        } catch (Exception e) {
            Log.e(LOG_TAG, "", e);
        }

        Lecture tempLec = null;
        if (response != null) {
            switch (response.getStatusCode()) {
                case 200:
                    String jsonToParse = response.getResult();
                    if (jsonToParse != null) {
                        try {
                            // Convert the services response from json to the Lecture object
                            tempLec = new Gson()
                                    .fromJson(jsonToParse, Lecture.class);

                            // Gson returns null for an empty body, so a 200 reply with no content
                            // is reported as inaccessible rather than as a parse error.
                            if (tempLec == null) {
                                return new Lecture(ResponseStatusCode.NO_CONTENT_ACCESSIBLE);
                            }

                            // A one-element array lets the lambda replace the lecture, because a
                            // captured local must be effectively final; the object the merge
                            // returns, which may differ from the parsed one, is what the caller
                            // receives.
                            final Lecture[] updatedLec = {tempLec};
                            try (Realm realm = Realm.getDefaultInstance()) {
                                // The merge runs inside a write transaction on this thread's
                                // default Realm, which is closed after the commit.
                                realm.executeTransaction(realmL ->
                                        updatedLec[0] = Course.updateLocalLecture(updatedLec[0]));
                            }
                            tempLec = updatedLec[0];
                            // The success status is set on the merged object after the transaction
                            // has finished.
                            tempLec.setRequestStatusCode(ResponseStatusCode.CONTENT_ACCESSIBLE);
                        } catch (JsonSyntaxException e) {
                            Log.e(LOG_TAG, "Can not parse the JSON response", e);
                            // Malformed JSON gets its own status, so the caller can tell it apart
                            // from denied access.
                            tempLec = new Lecture(ResponseStatusCode.NO_CONTENT_ACCESSIBLE_SERVER_ACCESS_BLOCKED);
                        }
                    }
                    break;
                case 401:
                case 403:
                case 404:
                case 500:
                case 501:
                    Log.e(LOG_TAG, String.format(Locale.US, "Lecture service error has occur. " +
                                    "Code: %d. Lecture: %s Result: %s",
                            response.getStatusCode(), lectureId, response.getResult()));
                    // Each listed error status becomes an empty lecture marked as not accessible,
                    // and the log records the requested id.
                    tempLec = new Lecture(ResponseStatusCode.NO_CONTENT_ACCESSIBLE);
                    break;
            }
        }

        return tempLec;
    }

    @Override
    protected void onPostExecute(Lecture result) {
        // Receives null or a Lecture whose status code tells how the request ended.
        communicationService.onRequestCompleted(result);
    }
}
