/*
 * Polls a progress endpoint in the background until the server reports the file ready, then gives
 * its download URL to a callback on the main thread. doInBackground starts requestDownload, which
 * fetches the URL and reads the hasError, progress and url fields. While the job is still running,
 * requestDownload calls itself again after a one-second pause. The counter field counts parsed
 * replies across those nested calls, so one task instance holds one polling run. A failure, a
 * server-side error or a timeout all become null, and onPostExecute passes that on unchanged.
 */
package de.selvivo.android.module.lecture.service;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls the given URL until the download is ready and returns its download URL.
 */
public class DownloadDmlsService extends AsyncTask<String, Void, String> {

    private static final String LOG_TAG = DownloadDmlsService.class.getSimpleName();
    private static final long POLL_INTERVAL_MILLIS = 1000;

    private final Context context;
    private CommunicationService<String> communicationService;

    /**
     * Counts only replies that returned 200 and parsed as JSON; a network failure or another
     * status code ends polling before it is incremented.
     */
    private int maxRequestsCounter;

    public DownloadDmlsService(CommunicationService<String> communicationService, Context context) {
        this.context = context;
        this.communicationService = communicationService;
    }

    @Override
    protected String doInBackground(String... strings) {
        String resultDownloadUrl = null;
        // requestDownload only returns null or a response with status 200, and after a timeout its
        // result is null, so a URL comes back only when the job finished without error.
        RequestResponse response = requestDownload(strings[0]);

        if (response != null) {
            if (response.getStatusCode() != 200) {
                return null;
            }
            resultDownloadUrl = response.getResult();
        }
        return resultDownloadUrl;
    }

    /**
     * Each new poll is a nested call, a second after the previous answer, so the stack grows by
     * one frame per poll, up to 40 deep.
     */
    private RequestResponse requestDownload(String url) {
        RequestResponse response = null;
        try {
            response = HttpConnectionProvider.getInstance()
                    .executeHttpGet(url);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }
        if (response != null) {
            if (response.getStatusCode() == 200) {
                try {
                    JSONObject json = new JSONObject(response.getResult());
                    // Incremented before the checks, so the first reply counts as 1; a ready reply
                    // on the 40th try still wins, because readiness is tested before the limit.
                    maxRequestsCounter++;

                    if (json.has("hasError") && !json.getBoolean("hasError")
                            && json.has("progress") && json.getInt("progress") == 100) {
                        Log.d(LOG_TAG, "Download dlms " + json.getString("url"));
                        return new RequestResponse(200, json.getString("url"));
                    }

                    if (json.has("hasError") && json.getBoolean("hasError")) {
                        return null;
                    }

                    // With the counter at 1 to 39 the method pauses and polls again, so there are
                    // at most 39 pauses; if a nested call returns null, this frame falls through
                    // to the final return null.
                    if (maxRequestsCounter < 40) {
                        SystemClock.sleep(POLL_INTERVAL_MILLIS);
                        RequestResponse recursionResponse = requestDownload(url);

                        if (recursionResponse != null) {
                            return recursionResponse;
                        }
                    } else {
                        // At 40 parsed replies polling stops with a 200 response that holds no
                        // URL, which doInBackground turns into null.
                        return new RequestResponse(200, null);
                    }
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "", e);
                }
            } else {
                Log.e(LOG_TAG, String.format(Locale.US, "User - No access. Status code: %s " +
                                "API reponse: %s",
                        response.getStatusCode(), response.getResult()));
            }
        }

        return null;
    }


    @Override
    protected void onPostExecute(String downloadUrl) {
        // The callback runs on the main thread and gets either the ready URL or null.
        if (this.communicationService != null) {
            communicationService.onRequestCompleted(downloadUrl);
        }
    }
}
