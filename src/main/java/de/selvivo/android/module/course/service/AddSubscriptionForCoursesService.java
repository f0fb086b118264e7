/*
 * Requests a trial subscription for one course id with a GET on the platform API and reports the
 * outcome as a ResponseStatusCode. doInBackground builds the service URL from the id, sends the
 * request and maps the HTTP status plus the body's status field to a code. onPostExecute forwards
 * that code on the UI thread when a communicator is set. The mapping matches AddCoursesService:
 * 200 with status "OK" gives CONTENT_ACCESSIBLE, 500 gives SERVER_INTERNAL_ERROR, and anything
 * else gives NO_CONTENT_ACCESSIBLE.
 */
package de.selvivo.android.module.course.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;
import de.selvivo.android.service.response.ResponseStatusCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service for requesting a trial subscription for a course.
 */
public class AddSubscriptionForCoursesService extends AsyncTask<String, Void, ResponseStatusCode> {

    private static final String LOG_TAG = AddSubscriptionForCoursesService.class.getSimpleName();

    private final Context context;

    // service communicator
    private final CommunicationService<ResponseStatusCode> communicationService;

    /**
     * Constructor for the {@link AddSubscriptionForCoursesService}.
     *
     * @param communicationService The communicator service to pass the given response
     *                             from the server.
     * @param context The context needed to access the API endpoint.
     */
    public AddSubscriptionForCoursesService(
            CommunicationService<ResponseStatusCode> communicationService,
            Context context) {

        this.communicationService = communicationService;
        this.context = context;
    }

    /**
     * Expects at least one argument; only the first id is used.
     */
    @Override
    protected ResponseStatusCode doInBackground(String... courses) {

        ResponseStatusCode responseStatusCode = ResponseStatusCode.NO_CONTENT_ACCESSIBLE;
        String course = courses[0];
        RequestResponse response = null;

        // A null id returns null rather than a status code, so the callback must accept a null
        // result.
        if (course == null) {

            // no course id
            return null;
        }

        try {

            // The path template and the id are combined by WSConfig.buildServiceURL, then resolved
            // against the platform by getApiRequestUriForPlatformBy.
            response = HttpConnectionProvider.getInstance().executeHttpGet(
                    WSConfig.getApiRequestUriForPlatformBy(
                            context,
                            WSConfig.buildServiceURL("personal-area/try/subscription/%s.json", courses[0])
                    )
            );
        } catch (Exception e) {

            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }

        // A thrown request leaves response null, so the result stays NO_CONTENT_ACCESSIBLE.
        if (response != null) {

            switch (response.getStatusCode()) {

                case 200:

                    try {

                        JSONObject jsonObject = new JSONObject(response.getResult());

                        // Both HTTP 200 and a body status of "OK" are required; a JSON parse
                        // failure is only logged and keeps the default.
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

                case 500:

                    Log.e(LOG_TAG, "Internal server error while requesting the add course for testing service.");

                    responseStatusCode = ResponseStatusCode.SERVER_INTERNAL_ERROR;

                    break;
            }
        }

        return responseStatusCode;
    }

    @Override
    protected void onPostExecute(ResponseStatusCode responseStatusCode) {

        if (communicationService != null) {

            communicationService.onRequestCompleted(responseStatusCode);
        }
    }
}
