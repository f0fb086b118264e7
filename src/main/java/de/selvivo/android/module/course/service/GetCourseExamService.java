/*
 * Fetches the exam for one course id on a background thread and hands the parsed Course, or null,
 * to the CommunicationService on the UI thread. Any status other than 200, an empty body or a
 * thrown exception results in null.
 */
package de.selvivo.android.module.course.service;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.GsonBuilder;

import de.selvivo.android.config.WSConfig;
import de.selvivo.android.model.Course;
import de.selvivo.android.service.CommunicationService;
import de.selvivo.android.service.provider.HttpConnectionProvider;
import de.selvivo.android.service.response.RequestResponse;

public class GetCourseExamService extends AsyncTask<String, Void, Course> {

    private static final String LOG_TAG = GetCourseExamService.class.getSimpleName();

    private final Context context;
    private final CommunicationService<Course> communicationService;

    /**
     * Constructor for the {@link GetCourseExamService}.
     * This service will get exam for a given course id.
     *
     * @param communicationService To get the response of the service.
     * @param context The context needed to access the API endpoint.
     */
    public GetCourseExamService(
            CommunicationService<Course> communicationService,
            Context context) {

        this.context = context;
        this.communicationService = communicationService;
    }

    @Override
    protected Course doInBackground(String... params) {

        // Without an argument the empty id is still put into the exam path.
        String courseId = "";

        if (params != null && params.length > 0) {

            courseId = params[0];
        }

        RequestResponse examResponse;
        Course course = null;

        try {

            examResponse =  HttpConnectionProvider.getInstance().executeHttpGet(
                    WSConfig.getApiRequestUriForPlatformBy(context, WSConfig.buildServiceURL("course/exam/%s.json", courseId))
            );

            // The body is parsed only for status 200; Gson returns null for an empty body, which
            // also leaves course null.
            if(examResponse != null  && examResponse.getStatusCode() == 200 ) {

                Log.d(LOG_TAG, "verifyLecturesResponse.getResult():" + examResponse.getResult());
                course = new GsonBuilder().create().fromJson(examResponse.getResult(), Course.class);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Can not execute the API Call.", e);
        }

        return course;
    }

    /**
     * The communicator is called without a null check, so a non-null one must be passed to the
     * constructor, and the callback must handle a null exam.
     */
    @Override
    protected void onPostExecute(Course exam) {

        communicationService.onRequestCompleted(exam);
    }
}
