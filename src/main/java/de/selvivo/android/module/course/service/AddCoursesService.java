/*
 * Posts a list of course ids to the trial-courses endpoint on a background thread and reduces the
 * server's answer to a ResponseStatusCode for the CommunicationService. doInBackground builds a
 * JSON body, sends it, and maps the HTTP status plus the body's status field to a code.
 * onPostExecute then delivers that code on the UI thread. A thrown request, an unparsable body or
 * an unlisted status code all leave the default NO_CONTENT_ACCESSIBLE.
 */
package de.selvivo.android.module.course.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;
import de.selvivo.android.service.response.ResponseStatusCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCoursesService extends AsyncTask<List<String>, Void, ResponseStatusCode> {

    private static final String LOG_TAG = AddCoursesService.class.getSimpleName();

    /**
     * Used only to resolve the platform-specific API URI.
     */
    private final Context context;

    // service communicator
    private final CommunicationService<ResponseStatusCode> communicationService;

    /**
     * Constructor for the {@link AddCoursesService}.
     *
     * @param communicationService The communicator service to pass the given response
     *                             from the server.
     * @param context The context needed to access the API endpoint.
     */
    public AddCoursesService(
            CommunicationService<ResponseStatusCode> communicationService,
            Context context) {

        this.communicationService = communicationService;
        this.context = context;
    }

    /**
     * Only the first list passed to execute is read; a null varargs array falls back to an empty
     * list, which still posts {"courses":[]}.
     */
    @Override
    protected ResponseStatusCode doInBackground(List<String>... courses) {

        //get the course list
        List<String> coursesIds = courses != null ? courses[0] : new ArrayList<>();
        // Default for every outcome not matched below, including a thrown request (response stays
        // null) and status codes other than 200, 403, 404 and 500.
        ResponseStatusCode responseStatusCode = ResponseStatusCode.NO_CONTENT_ACCESSIBLE;
        RequestResponse response = null;

        // build the request body and call the service
        try {

            JsonObject postObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();

            // Ids are sent as JSON strings in the given order, e.g. a1 and b2 give
            // {"courses":["a1","b2"]}; duplicates are kept.
            for (String courseId : coursesIds) {

                jsonArray.add(new JsonPrimitive(courseId));
            }

            postObject.add("courses", jsonArray);

            response = HttpConnectionProvider.getInstance().executeHttpPost(
                    WSConfig.getApiRequestUriForPlatformBy(context, "personal-area/courses/try.json"),
                    postObject.toString()
            );

        } catch (Exception e) {

            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }

        if (response != null) {

            switch (response.getStatusCode()) {

                case 200:

                    try {

                        JSONObject jsonObject = new JSONObject(response.getResult());

                        // Success needs both HTTP 200 and a body field status equal to "OK"; a 200
                        // with other status text or no status field stays NO_CONTENT_ACCESSIBLE.
                        if (jsonObject.has("status")) {

                            if(((String) jsonObject.get("status")).equals("OK")) {

                                responseStatusCode = ResponseStatusCode.CONTENT_ACCESSIBLE;
                            }
                        }
                    } catch (JSONException e) {

                        Log.e(LOG_TAG, "Can not parse the result.", e);
                    }

                    break;

                case 403:

                    // server response is Forbidden
                    responseStatusCode = ResponseStatusCode.NO_CONTENT_ACCESSIBLE;

                    break;

                case 404:

                    // server response is Not Found
                    responseStatusCode = ResponseStatusCode.NO_CONTENT_ACCESSIBLE;

                    break;

                // 500 is the only status that produces SERVER_INTERNAL_ERROR.
                case 500:

                    Log.e(LOG_TAG, "Internal server error while requesting the add course for testing service.");

                    responseStatusCode = ResponseStatusCode.SERVER_INTERNAL_ERROR;

                    break;
            }
        }

        return responseStatusCode;
    }

    /**
     * The communicator is called without a null check, so a non-null CommunicationService must be
     * given to the constructor.
     */
    @Override
    protected void onPostExecute(ResponseStatusCode responseStatusCode) {

        communicationService.onRequestCompleted(responseStatusCode);
    }
}
