/*
 * Runs the deletion off the main thread. doInBackground builds the URL from the first id, sends
 * the request and maps the status code to a boolean, and onPostExecute hands that result to the
 * communication service on the main thread. A network error is logged and reported as false.
 */
package de.selvivo.android.module.medicalcourse.service;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.service.CommunicationService;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Removes a self-assigned task on the server: DELETE assignments/{id}. Reports true for a 2xx
 * answer and false otherwise.
 */
public class RemoveSelfAssignmentService extends AsyncTask<Integer, Void, Boolean> {

    private static final String LOG_TAG = RemoveSelfAssignmentService.class.getSimpleName();

    private final CommunicationService<Boolean> communicationService;

    private final Context context;

    public RemoveSelfAssignmentService(CommunicationService<Boolean> communicationService, Activity activity) {
        this.communicationService = communicationService;
        // Only the application context is kept, so the task does not hold the activity while it
        // runs.
        this.context = activity.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Integer... ids) {
        // Only the first id is used, so execute must be given at least one.
        String url = WSConfig.getApiRequestUriForPlatformBy(context, "assignments/" + ids[0]);
        try {
            // Integer division keeps the hundreds digit: 204 / 100 = 2 gives true, and 404 / 100 =
            // 4 gives false.
            return executeHttpDelete(url) / 100 == 2;
        } catch (IOException e) {
            Log.e(LOG_TAG, "Can not remove the self assignment.", e);
            return false;
        }
    }

    /**
     * The session cookie is added by the default CookieHandler.
     */
    private static int executeHttpDelete(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("DELETE");
            return connection.getResponseCode();
        } finally {
            // Runs in finally so the connection is released even when reading the status throws.
            connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // With a null service the result is dropped.
        if (communicationService != null) {
            communicationService.onRequestCompleted(success);
        }
    }
}
